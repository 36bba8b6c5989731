/*
 * Covers snapshot state pieces and session handling under Robolectric. The int state is read and
 * written through the global snapshot while its writes are observed, then round-tripped through a
 * parcel and merged. Nested read-only snapshots chain their read observers and count retains on
 * the parent, and a slot operation writes into a slot table. Scroll capture walks a semantics tree
 * to pick one target, and a log session id may be set only once.
 */
package unnamed

import android.app.Application
import android.graphics.*
import android.media.metrics.LogSessionId
import android.os.Parcel
import android.view.ScrollCaptureTarget
import androidx.compose.ui.platform.AndroidComposeView
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StateAndSessionTest {
    @Test
    fun intState() {
        val state = ParcelableMutableIntState(5)
        // The write observer is cleared again after the writes, so later code sees no leftover
        // hook.
        val global = Snapshots.currentSnapshot() as GlobalSnapshot
        val writes = mutableListOf<Any?>()
        global.writeObserver = { it: Any? -> writes.add(it) }
        // A record of a later snapshot (id 2) is not seen by the global one (id 1).
        state.prependStateRecord(IntStateRecord(2L, 9).apply { next = state.getFirstStateRecord() })
        assertEquals(5, state.intValue)
        // Setting intValue records the state once; setting value to the same 7 records nothing
        // more, so writes ends up holding one entry.
        state.intValue = 7
        state.value = 7
        global.writeObserver = null
        assertEquals(listOf<Any>(7, state), listOf(state.value) + writes)
        val parcel = Parcel.obtain()
        state.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // The parcel round trip keeps the current value, 7.
        assertEquals(7, ParcelableMutableIntState.CREATOR.createFromParcel(parcel).intValue)
        val current = IntStateRecord(2L, 4)
        // When the applied record's value equals the current one (4 and 4) merge returns current;
        // when they differ (4 and 5) it returns null.
        assertSame(current, state.mergeRecords(IntStateRecord(1L, 3), current, IntStateRecord(3L, 4)))
        assertNull(state.mergeRecords(IntStateRecord(1L, 3), current, IntStateRecord(3L, 5)))
    }

    @Test
    fun nestedReadOnlyState() {
        val parent = GlobalSnapshot(5L, IdSet())
        val seen = mutableListOf<String>()
        val nested = SharedStateFlow(5L, parent.invalid, { it: Any? -> seen.add("outer $it") }, parent)
        // The nested snapshot chains observers: the inner one runs first, then the outer one.
        val inner = nested.takeNested { it: Any? -> seen.add("inner $it") } as SharedStateFlow
        inner.readObserver.invoke("x")
        assertEquals(listOf("inner x", "outer x"), seen)
        // The parent is retained once by nested and once by inner.
        assertEquals(2, parent.retained)
        inner.dispose()
        // A second dispose has no effect: the count drops only to 1, and id 5 stays open in the
        // registry.
        inner.dispose()
        assertEquals(1 to true, parent.retained to StateRegistry.open.get(5L))
        // Disposing snapshot 6 marks its id as no longer open.
        SharedStateFlow(6L, IdSet(), null, parent).dispose()
        assertFalse(StateRegistry.open.get(6L))
    }

    @Test
    fun valueStore() {
        val writer = SlotTableWriter(3)
        // The holder's value goes into slot 2 of a three-slot writer, and open ends false.
        ValueStoreOp.INSTANCE.execute(OperationArgs(ValueHolder("v"), SlotAnchor(2)), null, writer, null, null)
        assertEquals(listOf(null, null, "v", false), writer.slots.toList() + writer.open)
        // A null holder throws NullPointerException before slot 1 is written.
        assertTrue(runCatching { ValueStoreOp.INSTANCE.execute(OperationArgs(null, SlotAnchor(1)), null, writer, null, null) }
            .exceptionOrNull() is NullPointerException)
        assertNull(writer.slots[1])
    }

    @Test
    fun scrollCaptureReportsTheDeepestTallestCandidate() {
        val view = AndroidComposeView(RuntimeEnvironment.getApplication()).apply { layout(0, 0, 100, 200) }
        val root = SemanticsNodeInfo(NodeCoordinates(null, 0, 0, 100, 200))
        fun child(parent: SemanticsNodeInfo, y: Int, h: Int, scroll: Float) =
            SemanticsNodeInfo(NodeCoordinates(parent.coordinates, 5, y, 90, h)).apply { verticalScrollMax = scroll; parent.children.add(this) }
        val list = child(root, 10, 150, 50f)
        // The list's child scrolls 0, and its two children of heights 50 and 40 each scroll 10;
        // the zero-height child of root scrolls 10 too.
        child(list, 20, 60, 0f).let { child(it, 0, 50, 10f); child(it, 0, 40, 10f) }
        child(root, 0, 0, 10f)
        val targets = mutableListOf<ScrollCaptureTarget>()
        SessionHolder(1).collectScrollCaptureTargets(view, { root }, EmptyCoroutineContext) { targets.add(it as ScrollCaptureTarget) }
        // The taller list at depth 1 wins: at (15, 30), clipped to the root's 100 px.
        val target = targets.single()
        // The rect is the 50 px node: x is 5+5+5, y is 10+20+0, its width of 90 is clipped at 100,
        // and it spans 30 to 80; the 40 px sibling and the zero-height node are not reported.
        assertEquals(listOf<Any>(Rect(15, 30, 100, 80), Point(15, 30), Rect(15, 30, 100, 80)), listOf(target.localVisibleRect, target.positionInWindow, target.scrollBounds))
        // A root with no children yields no target, so the callback must never run.
        SessionHolder(1).collectScrollCaptureTargets(view, { SemanticsNodeInfo(root.coordinates) }, EmptyCoroutineContext) { fail() }
    }

    @Test
    fun logSessionIdIsSetOnceWhileNone() {
        val holder = SessionHolder(0)
        val id = LogSessionId("a")
        holder.setLogSessionId(id)
        assertSame(id, holder.logSessionId)
        // While an id is held a second set throws IllegalStateException, and the first id is kept.
        assertTrue(runCatching { holder.setLogSessionId(LogSessionId("b")) }.exceptionOrNull() is IllegalStateException)
    }
}
