/*
 * One function object whose mode byte picks one of three behaviours, reading first, second, third
 * and extent as mode-specific values. Mode 0 tracks state objects read during a derived-state
 * calculation and keeps the smallest generation for each object. Mode 1 places a horizontally
 * scrolling text field so the cursor rectangle drives the scroll offset. Any other mode, which the
 * typed constructor selects, places a row of items at given horizontal positions with vertical
 * alignment taken from a bias.
 */
package unnamed;

public final class LayoutStepFunction implements UnaryFunction {
    public final Object first;

    public final Object second;

    public final Object third;

    /**
     * Mode 0 subtracts it from the current generation. Mode 1 passes it to the scroller update.
     * The row mode uses it as the available height.
     */
    public final int extent;
    public final byte mode;

    public LayoutStepFunction(Object first, Object second, Object third, int extent, byte mode) {

        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.extent = extent;
    }

    public LayoutStepFunction(PlaceableItem[] first, RowPolicy second, int extent, int[] third ) {
        // Mode 2 falls into the default branch of invoke.
        mode = 2;
        this.first = first;
        this.second = second;
        this.extent = extent;
        this.third = third;
    }

    @Override
    public final Object invoke(Object v1) {
        Object second = this.second;
        Object first = this.first;
        int extent = this.extent;
        Object third = this.third;
        byte mode = this.mode;
        kotlin.Unit unit = UnitValue.VALUE;
        Object unsafeCompute;

        switch (mode) {
            case 0:
                DerivedState derivedState = (DerivedState) first;
                ObjectIntMap notifiedIndices = (ObjectIntMap) third;
                IntHolder state0 = (IntHolder) second;
                unsafeCompute = unit;
                // A derived state that reads itself is reported as an illegal state, and the
                // call throws, so nothing is returned.
                if (v1 == derivedState) {
                    ErrorReporter.illegalState("A derived state calculation cannot read itself");
                    unsafeCompute = null;
                } else if (v1 instanceof StateObjectRef) {
                    int currentGeneration = state0.value;
                    int frameData = notifiedIndices.findIndex(v1);
                    // Example: generation 10 and extent 3 give 7. An earlier stored 5 wins and 5
                    // is kept. An object not yet present (index below 0) is compared against
                    // Integer.MAX_VALUE and gets 7.
                    int minSet = Math.min(currentGeneration - extent, frameData >= 0 ? notifiedIndices.values[frameData] : Integer.MAX_VALUE);
                    notifiedIndices.set(minSet, v1);
                }

                return unsafeCompute;
            case 1:
                HorizontalScrollModifier measurable = (HorizontalScrollModifier) first;
                PlacementScope placeable = (PlacementScope) v1;
                MeasureScopeRef nameProvider = (MeasureScopeRef) second;
                PlaceableItem layoutDirection = (PlaceableItem) third;
                int padding0 = measurable.cursorOffset;
                ScrollerPosition crossAxisSize = measurable.scrollerPosition;
                TransformedTextValue orientation = measurable.transformedText;
                TextLayoutProxy cacheLookup = (TextLayoutProxy) measurable.textLayoutProvider.invoke();
                // The layout result is null when the text layout provider returns no proxy.
                TextLayoutResultValue insets = cacheLookup != null ? cacheLookup.layoutResult : null;
                boolean isMirror = nameProvider.getLayoutDirection() == LayoutDirectionKind.Rtl;
                int width = layoutDirection.width;
                RectValue scrollState = CommonUtils.cursorRectInScroller(placeable, padding0, orientation, insets, isMirror, width);
                // The scroller is updated with the cursor rectangle, the extent and the
                // placeable's width before its offset is read below.
                crossAxisSize.update(OrientationKind.Horizontal, scrollState, extent, width);
                // Content is shifted left by the rounded scroll offset; an offset of 12.4 places
                // it at x = -12.
                PlacementScope.placeRelative(placeable, layoutDirection, Math.round(-crossAxisSize.offsetState.getFloatValue()), 0);
                return unit;
            default:
                PlaceableItem[] items = (PlaceableItem[]) first;
                PlacementScope scope = (PlacementScope) v1;
                RowPolicy scroller = (RowPolicy) second;
                int[] positions = (int[]) third;
                int i = 0;
                int positionIndex = 0;

                // i and positionIndex advance together, so positions needs at least as many
                // entries as there are items.
                for (int count = items.length; i < count; ++positionIndex) {
                    PlaceableItem currentItem = items[i];
                    currentItem.getClass();
                    currentItem.measuredHeight();
                    BiasValue vertical = scroller.verticalBias;
                    // Centred offset scaled by (1 + bias)
                    float offset = (extent - currentItem.height) / 2.0F;
                    // With extent 100 and item height 40 the base offset is 30, so bias -1 gives
                    // 0, bias 0 gives 30 and bias 1 gives 60. The result is passed to place after
                    // the item's position.
                    int availabilityX = Math.round(offset * (1 + vertical.bias));
                    PlacementScope.place(scope, currentItem, positions[positionIndex], availabilityX);
                    ++i;
                }

                return unit;
        }
    }
}
