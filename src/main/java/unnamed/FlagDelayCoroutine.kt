/*
 * Waits delayMillis unless busy is already set, then sets busy and runs cleaner.clean() only when
 * a callback exists and skipCleanup is false.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class FlagDelayCoroutine(
    private val delayMillis: Long,
    private val callback: Provider?,
    private val skipCleanup: Boolean,
    private val cleaner: Cleaner,
    private val busy: BusyState,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (busy.value) return

        delay(delayMillis)

        busy.value = true
        if (callback != null && !skipCleanup) {
            cleaner.clean()
        }
    }
}
