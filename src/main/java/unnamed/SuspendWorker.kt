/*
 * Implements a FlowCollector whose emit behaviour is picked by the byte tag fixed at construction.
 * The three untyped fields are cast back to whatever the chosen branch expects, so a tag paired
 * with mismatched fields fails with ClassCastException on the first emit. The context constructor
 * fixes tag 6 and the selection constructor fixes tag 5. The general constructor accepts any tag,
 * and any tag outside 0 to 5 takes the context-switching else branch.
 */
package unnamed

import androidx.collection.MutableObjectFloatMap
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that covers several collecting steps: [state] selects the step, while
 * [target], [input] and [holder] carry the values that step works with.
 */
class SuspendWorker : FlowCollector<Any?> {
    @JvmField
    val state: Byte

    @JvmField
    val input: Any?

    @JvmField
    val target: Any?

    @JvmField
    val holder: Any?

    constructor(downstream: FlowCollector<Any?>, context: CoroutineContext) {
        // Tag 6 has no branch of its own. It reaches the else case, which emits through
        // withContextUndispatched using this context, the captured thread-context elements and the
        // downstream emit lambda.
        state = 6
        target = context
        input = ThreadContexts.threadContextElements(context)
        val emitBlock: suspend (Any?) -> Unit = { downstream.emit(it) }
        holder = emitBlock
    }

    constructor(target: Any?, input: Any?, holder: Any?, state: Byte) {
        this.state = state
        this.target = target
        this.input = input
        this.holder = holder
    }

    constructor(
        input: SelectionHolder,
        target: SnapshotStateMap<SelectionKey, *>,
        holder: MutableObjectFloatMap<SelectionKey>
    ) {
        state = 5
        this.input = input
        this.target = target
        this.holder = holder
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (state) {
            0.toByte() -> {
                // When enabled, the state gets the holder's predicate applied to the scope's
                // current value and the selection. Otherwise it is set to false without calling
                // the predicate.
                val enabled = value as Boolean
                val source = input as SelectionHolder
                (target as MutableState).value =
                    if (enabled) (holder as State<(Any?, Any?) -> Boolean>).value(source.scope.currentValue(), source.selection.value) else false
            }
            1.toByte() -> {
                // InProgress publishes a Downloading state with byte counts and speed. Completed
                // only stores the file in the shared ref, for the collector's owner to read after
                // collection. A null value reaches the else branch and throws.
                when (val downloadState = value as DownloadProgress?) {
                    is DownloadProgress.InProgress -> (target as UpdateManager).progress.updateState(
                        null,
                        Downloading(
                            input as DownloadRequest,
                            downloadState.downloadedBytes,
                            downloadState.totalBytes,
                            downloadState.bytesPerSecond
                        )
                    )
                    is DownloadProgress.Completed -> (holder as ObjectRef<Any?>).element = downloadState.file
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            2.toByte() -> {
                // Skips values while the predicate holds; after its first failure every value is forwarded.
                val downstream = input as FlowCollector<Any?>
                val matched = target as BooleanRef
                if (matched.element) {
                    downstream.emit(value)
                } else if (!(holder as suspend (Any?) -> Boolean)(value)) {
                    matched.element = true
                    downstream.emit(value)
                }
            }
            3.toByte() -> {
                // Once the counter reaches one, the value goes through emitAbort with the owner marker.
                val counter = target as IntRef
                // The counter is incremented before the check, so a counter starting at 0 becomes
                // 1 on the first value and that value already goes through emitAbort.
                val consumed = ++counter.element
                val downstream = input as FlowCollector<Any?>
                if (consumed >= 1) {
                    FlowLimits.emitAbort(downstream, value, holder)
                } else {
                    downstream.emit(value)
                }
            }
            4.toByte() -> {
                // Runs the read-only database block for each change notification and emits its result.
                val downstream = target as FlowCollector<Any?>
                val database = input as RoomDatabase
                // Each emitted value only triggers the query; the value itself is not passed to
                // the block.
                val block = holder as (Any?) -> Any?
                downstream.emit(RoomUtil.performSuspending(database, true, false, block))
            }
            5.toByte() -> {
                // Drops every entry whose key differs from the current selection.
                val current = SelectionKey((input as SelectionHolder).selection.value as Selection)
                val map = target as SnapshotStateMap<SelectionKey, *>
                // Keys are copied to a list first so entries can be removed without changing the
                // map while its key view is iterated.
                for (key in map.keys.toList()) {
                    if (key != current) {
                        map.remove(key)
                    }
                }
                (holder as MutableObjectFloatMap<SelectionKey>).removeIf { key, _ -> key != current }
            }
            else -> {
                FlowContexts.withContextUndispatched(
                    target as CoroutineContext,
                    value,
                    input,
                    holder as suspend (Any?) -> Unit
                )
            }
        }
    }
}
