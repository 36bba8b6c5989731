package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/** A value a collector keeps between emissions. */
class MemoState(@JvmField var value: Any?)

object Launcher {
    /** Marks a [MemoState] that holds no value yet. */
    @JvmField
    val UNSET = Any()
}

/** The upstream's values without consecutive repeats. */
class DistinctFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(CollectorWrapper(this, MemoState(Launcher.UNSET), collector))
    }
}

/** Whether the work is underway. */
typealias BusyState = MutableStateFlow<Boolean>

/** Clears what a finished piece of work left behind. */
fun interface Cleaner {
    fun clean()
}
