package unnamed;

import java.util.Comparator;

/**
 * Comparators picked by kind; kind 5 orders analytics providers by their type's declared order.
 */
public final class ProviderComparator implements Comparator<Object> {
    public final byte kind;

    public ProviderComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        return ((AnalyticsProvider) a).getId().compareTo(((AnalyticsProvider) b).getId());
    }
}
