/*
 * A single function object whose kind byte selects one of many unrelated conversions applied to
 * its argument. Most kinds rebuild text-styling values from saved forms: single numbers become
 * value wrappers, and fixed-position lists are split into fields, restored through StateSavers
 * savers and passed to constructors. Other kinds filter PROCESS_TEXT activities, set semantics
 * properties, refresh an attached view, test a local item or configure rotation keyframes. The
 * owner constructor always picks kind 8, whose call throws.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Saved entries use Boolean.FALSE as the marker for an absent value
public final class TypeConverter implements UnaryFunction {
    /**
     * Fixed at construction and read on every invoke to pick the branch. Values with no branch of
     * their own reach the final FontSynthesisValue case.
     */
    public final byte kind;

    public TypeConverter(ConverterOwner owner) {
        this.kind = 8;
    }

    public TypeConverter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object v) {
        byte kind = this.kind;
        if (kind == 9) {
            PlacementScope scope = (PlacementScope) v;
            // Kind 9 ignores its placement scope and only returns Unit.
            return UnitValue.VALUE;
        } else if ((kind == 10)) {
            Map it = (Map) v;
            // Kind 10 wraps the saved map in a RestoredStateMap.
            return new RestoredStateMap(it);
        } else if ((kind == 11)) {
            List list = (List) v;
            // Kinds 11 and 12 both wrap the list's first item and differ only in the flag byte
            // given to ItemWrapper, 0 or 1.
            ListItem id = (ListItem) CollectionHelpers.firstItem(list);
            return new ItemWrapper(id, (byte) 0);
        } else if (kind == 12) {
            List list = (List) v;
            ListItem id = (ListItem) CollectionHelpers.firstItem(list);
            return new ItemWrapper(id, (byte) 1);
        } else if ((kind == 5)) {
            Context it = (Context) v;
            // Finds activities that handle the PROCESS_TEXT action for plain text, with no extra
            // query flags.
            List<ResolveInfo> list =
                    it.getPackageManager()
                            .queryIntentActivities(
                                    new Intent()
                                            .setAction("android.intent.action.PROCESS_TEXT")
                                            .setType("text/plain"),
                                    0);
            // Sized for every match, so filtered entries simply leave the list shorter.
            ArrayList result = new ArrayList(list.size());
            int size = list.size();
            for (int i = 0; i < size; i += 1) {
                ResolveInfo resolveInfo = list.get(i);
                String packageName = it.getPackageName();
                // Own activities are kept; others only when exported and permitted
                if (!packageName.equals(resolveInfo.activityInfo.packageName)) {
                    ActivityInfo activityInfo = resolveInfo.activityInfo;
                    if (!activityInfo.exported) {
                        continue;
                    }
                    String permission = activityInfo.permission;
                    // A granted permission returns 0 (PackageManager.PERMISSION_GRANTED). For
                    // example, an exported activity of another package that is guarded by a
                    // permission this app lacks is skipped, while one with no permission is kept.
                    if (permission != null && it.checkSelfPermission(permission) != 0) {
                        continue;
                    }
                }
                result.add(resolveInfo);
            }

            return result;
        } else if ((kind == 13)) {
            // Kind 13 returns its argument unchanged.
            return v;
        } else if ((kind == 1)) {
            LocalItem it = (LocalItem) v;
            // True only when the item is required and downloaded and its local path is non-null
            // and not reported blank by StringChecks.
            return it.getRequired()
                    && it.getStatus() == DownloadStatus.DOWNLOADED
                    && it.getLocalPath() != null
                    && !StringChecks.isBlank(it.getLocalPath());
        } else if ((kind == 2)) {
            LocalItem it = (LocalItem) v;
            // Kind 2 extracts the item's id.
            return it.getId();
        } else if ((kind == 0)) {
            SemanticsReceiver it = (SemanticsReceiver) v;
            ResultMarker[] properties = SemanticsDelegates.properties;
            SemanticsKey key = SemanticsKeys.contentDescription;
            // Kind 0 sets the content description to a one-element list.
            it.set(key, ListUtils.listOf("Loading content"));
            return UnitValue.VALUE;
        } else if ((kind == 7)) {
            SemanticsReceiver it = (SemanticsReceiver) v;
            RoleValue role = RoleValue.INSTANCE;
            ResultMarker[] properties = SemanticsDelegates.properties;
            SemanticsKey key = SemanticsKeys.role;
            ResultMarker element = SemanticsDelegates.properties[1];
            key.getClass();
            // Kind 7 stores RoleValue.INSTANCE under the role key.
            it.set(key, role);
            return UnitValue.VALUE;
        } else if ((kind == 3)) {
            HostView it = (HostView) v;
            // The view is refreshed only when attached to a window; a detached view is left alone
            // and Unit is still returned.
            if (it.isAttachedToWindow()) {
                it.refresh();
            }

            return UnitValue.VALUE;
        } else if ((kind == 14)) {
            List list = (List) v;
            Object data = list.get(0);
            // There are four style slots in fixed order, and each slot that is Boolean.FALSE or
            // null restores to null. Example: [FALSE, s1, null, s2] gives LinkStylesValue(null,
            // r(s1), null, r(s2)), where r is the spanStyleSaver restore. A list shorter than four
            // throws IndexOutOfBoundsException.
            UnaryFunction restore = StateSavers.spanStyleSaver.restore;
            Boolean noValue = Boolean.FALSE;
            SpanStyleValue a =
                    ComparisonKt.areEqual(data, noValue) || data == null
                    ? null
                    : (SpanStyleValue) restore.invoke(data);
            data = list.get(1);
            SpanStyleValue b =
                    ComparisonKt.areEqual(data, noValue) || data == null
                    ? null
                    : (SpanStyleValue) restore.invoke(data);
            data = list.get(2);
            SpanStyleValue c =
                    ComparisonKt.areEqual(data, noValue) || data == null
                    ? null
                    : (SpanStyleValue) restore.invoke(data);
            data = list.get(3);
            SpanStyleValue d =
                    ComparisonKt.areEqual(data, noValue) || data == null
                    ? null
                    : (SpanStyleValue) restore.invoke(data);
            return new LinkStylesValue(a, b, c, d);
        } else if ((kind == 15)) {
            List list = (List) v;
            // Index 1 holds the ranges, which are read first and are optional. Index 0 holds the
            // name, which must be non-null or getClass() throws.
            Object rangesData = list.get(1);
            SaverImpl reader = StateSavers.rangeListSaver;
            List ranges = ComparisonKt.areEqual(rangesData, Boolean.FALSE) || rangesData == null
                    ? null
                    : (List) reader.restore.invoke(rangesData);
            Object data = list.get(0);
            String name = data != null ? (String) data : null;
            name.getClass();
            return new AnnotatedTextValue(ranges, name);
        } else if ((kind == 16)) {
            int it = (Integer) v;
            // Kinds 16, 19, 20, 23, 25, 26 and 28 each wrap one unboxed Integer (a Float for kind
            // 20) in its value type. A null argument throws NullPointerException on unboxing.
            return new TextDecorationValue(it);
        } else if ((kind == 17)) {
            List list = (List) v;
            // Both entries may be any Number and are read as floats in index order.
            float a = ((Number) list.get(0)).floatValue();
            return new GeometricTransformValue(a, ((Number) list.get(1)).floatValue());
        } else if ((kind == 18)) {
            List list = (List) v;
            Object noIndent = TextIndentValue.NONE;
            Object data = list.get(0);
            TextUnitType[] unitTypes = TextUnitValue.TYPES;
            UnaryFunction restore = StateSavers.textUnitSaver.restore;
            Boolean noValue = Boolean.FALSE;
            ComparisonKt.areEqual(data, noValue);
            // The text units at indexes 0 and 1 become the two indent values. A null entry throws
            // NullPointerException at getClass().
            TextUnitValue first = data != null ? (TextUnitValue) restore.invoke(data) : null;
            first.getClass();
            long start = first.packedValue;
            data = list.get(1);
            ComparisonKt.areEqual(data, noValue);
            TextUnitValue rest = data != null ? (TextUnitValue) restore.invoke(data) : null;
            rest.getClass();
            long b = rest.packedValue;
            return new TextIndentValue(start, b);
        } else if ((kind == 22)) {
            List list = (List) v;
            Object noShadow = ShadowValue.NONE;
            Object data = list.get(0);
            int unspecifiedInt = ColorValue.UNSPECIFIED_INT;
            Boolean noValue = Boolean.FALSE;
            ComparisonKt.areEqual(data, noValue);
            ColorValue color;
            if (data != null) {
                // A FALSE colour slot means an unspecified colour rather than no colour, and an
                // Integer is converted with colorOf. A null slot leaves color null, which throws
                // at getClass() below.
                if (ComparisonKt.areEqual(data, Boolean.FALSE)) {
                    color = new ColorValue(ColorValue.UNSPECIFIED);
                } else {
                    color = new ColorValue(ComparisonKt.colorOf((Integer) data));
                }
            } else {
                color = null;
            }
            color.getClass();
            long colorValue = color.packedValue;
            Object offsetData = list.get(1);
            NonNullSaver offsetSaver = StateSavers.offsetSaver;
            ComparisonKt.areEqual(offsetData, noValue);
            // The list order is colour, offset, blur, while ShadowValue takes blur first. Offset
            // and blur must both be present.
            OffsetValue offset = offsetData != null ? (OffsetValue) offsetSaver.restore.invoke(offsetData) : null;
            offset.getClass();
            long offsetValue = offset.packedValue;
            Object blurData = list.get(2);
            Float blur = blurData != null ? (Float) blurData : null;
            blur.getClass();
            return new ShadowValue(blur.floatValue(), colorValue, offsetValue);
        } else if ((kind == 21)) {
            List list = (List) v;
            Object startData = list.get(0);
            Number start = startData != null ? (Integer) startData : null;
            start.getClass();
            int startValue = start.intValue();
            Object endData = list.get(1);
            Integer end = endData != null ? (Integer) endData : null;
            end.getClass();
            // Start and end, both required Integers, are packed into one long.
            long packed = IntPacking.packInts(startValue, end.intValue());
            return new TextRangeValue(packed);
        } else if ((kind == 19)) {
            Object normal = FontWeightValue.NORMAL;
            int it = (Integer) v;
            return new FontWeightValue(it);
        } else if ((kind == 20)) {
            float value = (Float) v;
            return new BaselineShiftValue(value);
        } else if ((kind == 24)) {
            List list = (List) v;
            Object urlData = list.get(0);
            String url = urlData != null ? (String) urlData : null;
            url.getClass();
            Object stylesData = list.get(1);
            SaverImpl stylesSaver = StateSavers.linkStylesSaver;
            // The URL is required. The styles slot is optional, and FALSE or null gives null
            // styles.
            LinkStylesValue styles = !ComparisonKt.areEqual(stylesData, Boolean.FALSE) && stylesData != null
                    ? (LinkStylesValue) stylesSaver.restore.invoke(stylesData)
                    : null;
            return new UrlLinkValue(url, styles);
        } else if (kind == 25) {
            int it = ((Integer) v).intValue();
            return new TextDirectionValue(it);
        } else if (kind == 23) {
            int it = (Integer) v;
            return new TextAlignValue(it);
        } else if (kind == 27) {
            List list = (List) v;
            ArrayList result = new ArrayList(list.size());

            for (Object item : list) {
                SaverImpl rangeSaver = StateSavers.rangeSaver;
                AnnotationRangeValue range;
                // Absent entries become null and then fail getClass(), so every element must be a
                // saved range. The result keeps input order.
                if (ComparisonKt.areEqual(item, Boolean.FALSE) || item == null) {
                    range = null;
                } else {
                    range = (AnnotationRangeValue) rangeSaver.restore.invoke(item);
                }
                range.getClass();
                result.add(range);
            }

            return result;
        } else if (kind == 28) {
            Integer value = (Integer) v;
            return new FontStyleValue(value.intValue());
        } else if ((kind == 26)) {
            int it = (Integer) v;
            return new LineBreakValue(it);
        } else if (kind == 4) {
            ((Context) v).getClass();
            // Kind 4 only null-checks the context and returns an empty list.
            return EmptyListValue.INSTANCE;
        } else if (kind == 8) {
            ((ScopeArgument) v).getClass();
            // Kind 8, chosen by the owner constructor, checks its argument for null and then
            // always throws.
            throw new UnsupportedCallError(0);
        } else if (kind == 6) {
            KeyframesConfig it = (KeyframesConfig) v;
            // This is a 6000 ms cycle whose keyframes come in pairs with the same angle: 90 at 300
            // and 1500, 180 at 1800 and 3000, 270 at 3300 and 4500, and 360 at 4800 and 6000. Only
            // the first keyframe gets an easing set here.
            it.durationMillis = 6000;
            Float temp = 90.0F;
            it.at(temp, 300).easing = EasingCurves.STANDARD;
            it.at(temp, 1500);
            temp = 180.0F;
            it.at(temp, 1800);
            it.at(temp, 3000);
            temp = 270.0F;
            it.at(temp, 3300);
            it.at(temp, 4500);
            temp = 360.0F;
            it.at(temp, 4800);
            it.at(temp, 6000);
            return UnitValue.VALUE;
        } else {
            // Every kind without its own branch lands here and must receive a non-null Integer.
            Integer value = (Integer) v;
            return new FontSynthesisValue(value.intValue());
        }
    }
}
