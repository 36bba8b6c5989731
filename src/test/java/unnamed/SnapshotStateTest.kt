package unnamed

import android.app.Application
import android.os.Parcel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SnapshotStateTest {
    @Test
    fun intState() {
        val state = ParcelableMutableIntState(5)
        val global = h43.h() as u01
        val writes = mutableListOf<Any?>()
        global.writeObserver = { it: Any? -> writes.add(it) }
        try {
            // A record of a later snapshot (id 2) is not seen by the global one (id 1).
            state.d(k43(2L, 9).apply { b = state.a() })
            assertEquals(5, state.intValue)
            state.intValue = 7
            state.value = 7
            assertEquals(listOf<Any>(7, state), listOf(state.value) + writes)
        } finally {
            global.writeObserver = null
        }
        val parcel = Parcel.obtain()
        state.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(7, ParcelableMutableIntState.CREATOR.createFromParcel(parcel).intValue)
        // Concurrent writes merge only when equal.
        val current = k43(2L, 4)
        assertSame(current, state.c(k43(1L, 3), current, k43(3L, 4)))
        assertNull(state.c(k43(1L, 3), current, k43(3L, 5)))
    }

    @Test
    fun nestedReadOnlyState() {
        val parent = u01(5L, IdSet())
        val seen = mutableListOf<String>()
        val nested = SharedStateFlow(5L, parent.invalid, { it: Any? -> seen.add("outer $it") }, parent)
        val inner = nested.takeNested { it: Any? -> seen.add("inner $it") } as SharedStateFlow
        inner.readObserver.invoke("x")
        assertEquals(listOf("inner x", "outer x"), seen)
        assertEquals(2, parent.retained)
        inner.dispose()
        inner.dispose()
        // Sharing the parent's id, it leaves that id open; one of its own is closed.
        assertEquals(1 to true, parent.retained to StateRegistry.open.get(5L))
        SharedStateFlow(6L, IdSet(), null, parent).dispose()
        assertFalse(StateRegistry.open.get(6L))
    }

    @Test
    fun valueStore() {
        val writer = SlotTableWriter(3)
        ValueStoreOp.INSTANCE.execute(OperationArgs(ValueHolder("v"), SlotAnchor(2)), null, writer, null, null)
        assertEquals(listOf(null, null, "v", false), writer.slots.toList() + writer.open)
        assertTrue(runCatching { ValueStoreOp.INSTANCE.execute(OperationArgs(null, SlotAnchor(1)), null, writer, null, null) }
            .exceptionOrNull() is NullPointerException)
        assertNull(writer.slots[1])
    }
}
