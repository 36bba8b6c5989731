/*
 * Static helpers that change collections in place: bulk-adding from an iterable or array, dropping
 * list elements that match a predicate, and popping the last element. Each works only on its
 * arguments and shares no state.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function1;

public abstract class CollectionMutablesKt extends MutableCollectionBase
{
    public static void addAllIterable(final Iterable iterable, final AbstractCollection target) {
        // The getClass calls act only as null checks and throw NullPointerException for a null
        // argument.
        target.getClass();
        iterable.getClass();
        if (!(iterable instanceof Collection)) {
            final Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                target.add(iterator.next());
            }
            return;
        }
        target.addAll((Collection)iterable);
    }
    
    public static void addAllArray(final Collection collection, final Object[] array) {
        collection.getClass();
        array.getClass();
        final List<Object> list = Arrays.asList(array);
        list.getClass();
        collection.addAll(list);
    }
    
    // Removes in place every element for which the predicate returns true.
    public static void removeMatching(final ArrayList list, final Function1 predicate) {
        list.getClass();
        // Two-pointer compaction: kept elements slide down to writeIndex, so after the scan the
        // first writeIndex slots hold the survivors in their original order.
        int last = list.size() - 1;
        int readIndex = 0;
        int writeIndex = 0;
        if (last >= 0) {
            while (true) {
                final Object value = list.get(readIndex);
                if (!(boolean)predicate.invoke(value)) {
                    if (writeIndex != readIndex) {
                        list.set(writeIndex, value);
                    }
                    ++writeIndex;
                }
                if (readIndex == last) {
                    break;
                }
                ++readIndex;
            }
        }
        // The leftover tail is then removed from the last index down to writeIndex, so no element
        // is shifted. Example: [1,2,3,4] with an even test becomes [1,3,3,4] with writeIndex 2,
        // then indexes 3 and 2 go, leaving [1,3].
        if (writeIndex < list.size() && writeIndex <= (last = list.size() - 1)) {
            while (true) {
                list.remove(last);
                if (last == writeIndex) {
                    break;
                }
                --last;
            }
        }
    }
    
    public static Object removeLast(final List list) {
        if (!list.isEmpty()) {
            return list.remove(list.size() - 1);
        }
        // An empty list is reported through ErrorHelper.noSuchElement; the null return is reached
        // only if that call returns normally.
        ErrorHelper.noSuchElement("List is empty.");
        return null;
    }
    
    /**
     * Same as removeLast, except that an empty list gives null instead of an error.
     */
    public static Object removeLastOrNull(final List list) {
        list.getClass();
        if (list.isEmpty()) {
            return null;
        }
        return list.remove(list.size() - 1);
    }
}
