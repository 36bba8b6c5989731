package unnamed;

import java.util.List;

/**
 * The savers of the text values. Saved forms, Boolean.FALSE or null standing for an absent value:
 * a text unit [Float value, TextUnitType] (FALSE: unspecified); an offset [Float x, Float y]
 * (FALSE: unspecified); an annotation range [marker, item, start, end, tag], the marker "Span"
 * (a saved span style), "Link" (a saved url link) or "String" (the item itself); a span style
 * [color, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily (not kept),
 * fontFeatureSettings, letterSpacing, baselineShift, textGeometricTransform, localeList (not kept),
 * background, textDecoration, shadow], colours as ARGB ints and each other entry as its own
 * restore (TypeConverter's kind) takes it. This class's kinds restore: 0 a span style, 1 an
 * annotation range, 2 a text unit, 3 an offset.
 */
public final class StateSavers implements UnaryFunction {
    public static final SaverImpl spanStyleSaver = new SaverImpl(new StateSavers((byte) 0));
    public static final SaverImpl rangeSaver = new SaverImpl(new StateSavers((byte) 1));
    public static final NonNullSaver textUnitSaver = new NonNullSaver(new StateSavers((byte) 2));
    public static final NonNullSaver offsetSaver = new NonNullSaver(new StateSavers((byte) 3));
    public static final SaverImpl linkStylesSaver = new SaverImpl(new TypeConverter((byte) 14));
    public static final SaverImpl rangeListSaver = new SaverImpl(new TypeConverter((byte) 27));

    public final byte kind;

    public StateSavers(byte kind) {
        this.kind = kind;
    }

    private static boolean absent(Object saved) {
        return saved == null || Boolean.FALSE.equals(saved);
    }

    // An absent entry restores as null; any other goes through TypeConverter's kind.
    private static Object restore(Object saved, int kind) {
        return absent(saved) ? null : new TypeConverter((byte) kind).invoke(saved);
    }

    private static long color(Object saved) {
        return absent(saved) ? ColorValue.UNSPECIFIED : ComparisonKt.colorOf((Integer) saved);
    }

    private static long textUnit(Object saved) {
        return ((TextUnitValue) textUnitSaver.restore.invoke(saved)).packedValue;
    }

    @Override
    public Object invoke(Object saved) {
        if (kind == 2) {
            if (absent(saved)) {
                return TextUnitValue.UNSPECIFIED;
            }
            List list = (List) saved;
            return new TextUnitValue((Float) list.get(0), (TextUnitType) list.get(1));
        } else if (kind == 3) {
            if (absent(saved)) {
                return new OffsetValue(OffsetValue.UNSPECIFIED);
            }
            List list = (List) saved;
            return new OffsetValue(IntPacking.packInts(
                    Float.floatToRawIntBits((Float) list.get(0)), Float.floatToRawIntBits((Float) list.get(1))));
        }
        List list = (List) saved;
        if (kind == 0) {
            // Kind 29 is TypeConverter's last branch, the font synthesis.
            return new SpanStyleValue(color(list.get(0)), textUnit(list.get(1)),
                    (FontWeightValue) restore(list.get(2), 19), (FontStyleValue) restore(list.get(3), 28),
                    (FontSynthesisValue) restore(list.get(4), 29), (String) list.get(6), textUnit(list.get(7)),
                    (BaselineShiftValue) restore(list.get(8), 20), (GeometricTransformValue) restore(list.get(9), 17),
                    color(list.get(11)), (TextDecorationValue) restore(list.get(12), 16),
                    (ShadowValue) restore(list.get(13), 22));
        }
        Object marker = list.get(0);
        Object item = list.get(1);
        if ("Span".equals(marker)) {
            item = spanStyleSaver.restore.invoke(item);
        } else if ("Link".equals(marker)) {
            item = new TypeConverter((byte) 24).invoke(item);
        }
        return new AnnotationRangeValue(item, (Integer) list.get(2), (Integer) list.get(3), (String) list.get(4));
    }
}
