package unnamed;

/** A measure policy given the measuring delegate and the inner measurable; measure answers a packed size. */
public interface MeasurePolicyNode {
    int minIntrinsicWidth(LayoutDelegate self, LayoutDelegate inner, int height);

    int maxIntrinsicWidth(LayoutDelegate self, LayoutDelegate inner, int height);

    int minIntrinsicHeight(LayoutDelegate self, LayoutDelegate inner, int width);

    int maxIntrinsicHeight(LayoutDelegate self, LayoutDelegate inner, int width);

    long measure(LayoutDelegate self, LayoutDelegate inner, long constraints);
}
