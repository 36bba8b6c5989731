package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharingCommand;
import kotlinx.coroutines.flow.Flow;

/** The flow of the single command START: sharing starts at once and never stops. */
public final class StartCommandFlow implements Flow {
    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return collector.emit(SharingCommand.START, continuation);
    }
}
