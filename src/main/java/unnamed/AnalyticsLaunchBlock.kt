package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The analytics start-up coroutine (kind 0): follows the school and device codes of the settings
 * store (the dispatcher's lazily built source) and hands each pair to every provider as its identity, on the
 * dispatcher's executor.
 */
class AnalyticsLaunchBlock(
    @JvmField val manager: AnalyticsDispatcher,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        (manager.logger.get() as Flow<StateValue>).collect { (school, device) ->
            manager.execute(NullaryFunction {
                for (entry in manager.providers) (entry as ProviderEntry).provider.setIdentity(school, device)
                UnitValue.INSTANCE
            })
        }
    }
}
