/*
 * Emits the first entry unequal to DefaultStatusValue, else DefaultStatusValue itself, even for an
 * empty array.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

suspend fun firstValidSuspend(collector: FlowCollector<StatusValue>, flows: Array<StatusValue>) {
    val first = flows.firstOrNull { it != DefaultStatusValue } ?: DefaultStatusValue
    collector.emit(first)
}
