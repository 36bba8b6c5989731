package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharingCommand;

/** The flow of the single command START: sharing starts at once and never stops. */
public final class StartCommandFlow implements ys0 {
    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return collector.emit(SharingCommand.START, continuation);
    }
}
