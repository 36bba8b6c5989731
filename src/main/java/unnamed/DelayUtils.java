package unnamed;

import android.content.Context;

import java.util.Collection;
import kotlin.jvm.internal.CollectionToArray;

/** Shared static helpers. */
public final class DelayUtils {
    private DelayUtils() {}

    // Collection.toArray() for collections written in Kotlin style: the runtime's copy.
    public static Object[] collectionToArray(Collection collection) {
        return CollectionToArray.toArray(collection);
    }

    // Collection.toArray(T[]): fills array when it is large enough (null after the last element),
    // else a new array of its type.
    public static Object[] collectionToTypedArray(Collection collection, Object[] array) {
        return CollectionToArray.toArray(collection, array);
    }

    // The component of the application the context belongs to.
    public static Object componentOf(Context context) {
        return EntryPointAccess.get(context.getApplicationContext(), Object.class);
    }
}
