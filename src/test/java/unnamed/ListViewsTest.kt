/*
 * Tests list and map views. SubListTest runs once per SubList mode, 0 and 1, over the window from
 * 2 up to 5 of an eight-element parent. It checks that writes land in the parent, that every
 * insertion or removal moves end, and that iterator removal follows the usual list-iterator rules.
 * ListViewsTest covers WindowedList, MergedEntryIterator over an ArrayBackedMap's list and map
 * parts, and the CollectionMutablesKt helpers.
 */
package unnamed

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.Parameterized
import java.util.AbstractMap.SimpleEntry

@RunWith(Parameterized::class)
class SubListTest(mode: Byte) {
    companion object {
        @JvmStatic
        @Parameterized.Parameters
        fun modes() = listOf<Byte>(0, 1)
    }

    private val parent = MutableList<Any?>(8) { it }
    /**
     * The start is inclusive and the end exclusive, so the view starts as 2, 3, 4.
     */
    private val sub = SubList(parent, 2, 5, mode)
    private val view = sub as MutableList<Any?>

    @Test
    fun viewReadsAndWritesItsRangeOfTheParent() {
        assertEquals(listOf(2, 3, 4), view)
        view.add(0, "a")
        view.add("z")
        view[1] = "s"
        // add(0) goes in at parent index 2. add without an index goes in at the view's end, just
        // before the parent's 5.
        assertEquals(listOf(0, 1, "a", "s", 3, 4, "z", 5, 6, 7), parent)
        // Index 5 and value 5 are in the parent, not in the view.
        assertEquals(-1, view.indexOf(5))
        assertThrows(IndexOutOfBoundsException::class.java) { view[5] }
    }

    @Test
    fun everyMutationMovesTheEnd() {
        assertTrue(view.addAll(listOf(2, 9)))
        // An empty addAll changes nothing and returns false.
        assertFalse(view.addAll(0, emptyList<Any?>()))
        assertTrue(view.remove(2)) // the first 2 only
        assertEquals(listOf(3, 4, 2, 9), view)
        assertTrue(view.removeAll(listOf(9, 7)))
        assertFalse(view.removeAll(listOf(7)))
        assertTrue(view.retainAll(listOf(4, 2)))
        // The view is now 4, 2, so end is 2 + 2 = 4.
        assertEquals(4, sub.end)
        // Index 2 is past the view's size of 2, even though the parent has that index.
        assertThrows(IndexOutOfBoundsException::class.java) { view.removeAt(2) }
        assertEquals(2, view.removeAt(1))
        // A child view's changes go through this view, so both ends follow.
        val child = view.subList(0, 1)
        child.add("c")
        assertEquals(listOf(4, "c"), view)
        child.clear()
        // The view is empty again, so end has fallen back to start, 2.
        assertEquals(2, sub.end)
        assertEquals(listOf(0, 1, 5, 6, 7), parent)
    }

    @Test
    fun iteratorRemovesOnlyWhatItLastReturned() {
        val it = view.listIterator()
        assertThrows(IllegalStateException::class.java) { it.remove() }
        it.next()
        it.remove()
        assertThrows(IllegalStateException::class.java) { it.remove() }
        assertEquals(3, it.next())
        // previous returns the element next just gave, so the following remove deletes that 3.
        assertEquals(3, it.previous())
        it.remove()
        // add inserts at the cursor, where the removed 3 had been.
        it.add("n")
        assertEquals(listOf(0, 1, "n", 4, 5, 6, 7), parent)
    }
}

class ListViewsTest {
    @Test
    fun windowsShareTheirSource() {
        val source = object : ReadOnlyListBase(0) {
            override fun elementCount() = 6
            override fun get(index: Int): Any = index * 10
        }
        val window = WindowedList(source, 1, 5)
        assertEquals(listOf(10, 20, 30, 40), window)
        val inner = window.subList(1, 3) as WindowedList
        assertEquals(listOf(20, 30), inner)
        // A window of a window points at the original source, with offsets added: 1 + 1 = 2.
        assertTrue(inner.source === source && inner.offset == 2)
        assertThrows(IndexOutOfBoundsException::class.java) { window[4] }
        // A start after the end is rejected when the window is built.
        assertThrows(IllegalArgumentException::class.java) { WindowedList(source, 3, 2) }
    }

    private fun map() = ArrayBackedMap().apply {
        list.addAll(listOf(SimpleEntry("a", 1), SimpleEntry("b", 2)))
        map["c"] = 3
    }

    private fun Iterator<*>.key() = (next() as Map.Entry<*, *>).key

    @Test
    fun mergedIteratorGivesListThenMapEntriesOneRemovePerNext() {
        val map = map()
        val it = MergedEntryIterator(map)
        assertEquals("remove() was called before next()", assertThrows(IllegalStateException::class.java) { it.remove() }.message)
        it.next()
        it.remove()
        assertThrows(IllegalStateException::class.java) { it.remove() }
        // The successor moved into the removed entry's place.
        assertEquals(listOf("b", "c"), List(2) { _ -> it.key() })
        it.remove()
        // Removing c took it from the map, so only b is left in the list.
        assertEquals(listOf(SimpleEntry("b", 2)), map.list)
        assertTrue(map.map.isEmpty() && !it.hasNext())
        map.immutable = true
        val frozen = MergedEntryIterator(map)
        frozen.next()
        // On an immutable map the iterator refuses remove even right after next.
        assertThrows(UnsupportedOperationException::class.java) { frozen.remove() }
    }

    @Test
    fun mutableHelpersChangeListsInPlace() {
        val list = ArrayList<Any?>(listOf(1))
        // addAllIterable takes the source first and the list second, the reverse of addAllArray.
        // It accepts a plain Iterable or a collection.
        CollectionMutablesKt.addAllIterable(Iterable { listOf(2, 3).iterator() }, list)
        CollectionMutablesKt.addAllIterable(setOf(4), list)
        CollectionMutablesKt.addAllArray(list, arrayOf(5, 6))
        CollectionMutablesKt.removeMatching(list) { (it as Int) % 2 == 0 }
        // removeMatching dropped 2, 4 and 6. removeLastOrNull then pops from the end and gives
        // null once the list is empty.
        assertEquals(listOf(5, 3, 1, null), List(4) { _ -> CollectionMutablesKt.removeLastOrNull(list) })
        assertEquals("List is empty.", assertThrows(NoSuchElementException::class.java) { CollectionMutablesKt.removeLast(list) }.message)
    }
}
