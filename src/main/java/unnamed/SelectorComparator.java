/*
 * Orders two objects by applying each selector to both and comparing the keys in selector order;
 * the first selector whose keys differ decides the result.
 */
package unnamed;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/** Compares by each selector's key in turn (kind 0, the only one). */
public final class SelectorComparator implements Comparator<Object> {
    public final UnaryFunction[] selectors;
    /**
     * compare does not read kind.
     */
    public final byte kind;

    public SelectorComparator(UnaryFunction[] selectors, byte kind) {
        this.selectors = selectors;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compare(Object a, Object b) {
        return ComparisonsKt.compareValuesBy(a, b, (kotlin.jvm.functions.Function1[]) this.selectors);
    }
}
