/*
 * Gathers small implementations of several interfaces in one class, with the byte field kind
 * choosing the text that toString returns. The typeface methods map a font weight to an Android
 * sans-serif family name. They fall back to plain "sans-serif" when the named family gives nothing
 * distinct. The protocol helpers turn HttpProtocol lists into wire names and parse names back. The
 * hit-test methods route a pointer position into a layout node's outer coordinator, and the other
 * overrides return fixed values or do nothing.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;

import androidx.compose.ui.node.LayoutNode;

import com.jalralix.signage.R;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import okio.Buffer;
import kotlinx.coroutines.flow.Flow;
import kotlin.text.CharsKt;

public final class AndroidFontResolver implements PlatformTypefaces, HitTestSource, SharingStartPolicy, ModifierNodePredicate, ViewTreeOwnerTag, StreamSeeker, MessageTarget, jj3 {
    public static AndroidFontResolver instance;
    /**
     * Selects the toString text: 15, 16 and 27 give a CreationExtras key label, 19 gives
     * "SharingStarted.Eagerly", and any other value falls through to Object.toString. The Context
     * constructor stores 28 here.
     */
    public final byte kind;

    /**
     * The context argument is neither stored nor used.
     */
    public AndroidFontResolver(Context context) {
        this.kind = 28;
    }

    @Override
    public long read(InputSource input) {
        return -1L;
    }

    @Override
    public void handleMessage(int i, Object obj) {
    }

    @Override
    public void startSeek(long j) {
    }

    @Override
    public void h() {
    }

    @Override
    public int entityType() {
        return 8;
    }

    @Override
    public int getTagId() {
        return R.id.view_tree_navigation_event_dispatcher_owner;
    }

    /**
     * Converts the pointer position from the parent's space into the outer coordinator's space,
     * then hit-tests that coordinator with semanticsSource. The caller's i argument is not passed
     * on; 1 is passed in its place.
     */
    @Override
    public void childHitTest(LayoutNode layoutNode, long pointerPosition, HitTestResult hitTestResult, int i, boolean isInLayer) {
        OuterNodeCoordinator coordinator = layoutNode.getOuterCoordinator$ui();
        NodeCoordinatorCompanion companion = OuterNodeCoordinator.c0;
        long position = coordinator.fromParentPosition(pointerPosition);
        layoutNode.getOuterCoordinator$ui().hitTest(OuterNodeCoordinator.semanticsSource, position, hitTestResult, 1, isInLayer);
    }

    @Override
    public boolean endsHitTest(HitTestResult hitTestResult, LayoutNode layoutNode) {
        return false;
    }

    /**
     * Children are searched unless the node has a semantics configuration with isClearingSemantics
     * set; a node whose configuration is null lets the search go on.
     */
    @Override
    public boolean shouldHitTestChildren(LayoutNode layoutNode) {
        SemanticsConfiguration configuration = layoutNode.w();
        return !(configuration != null && configuration.isClearingSemantics);
    }

    public AndroidFontResolver(byte b) {
        this.kind = b;
    }

    @Override
    public String toString() {
        // For kinds 15, 16 and 27 this passes t52.k the prefix, the hash code written in base 16
        // and the simple name of ju2, Bundle or Application. For example, a hash of 255
        // contributes the text "ff".
        switch (this.kind) {
            case 15: {
                int hashCode = hashCode();
                CharsKt.checkRadix(16);
                String string = Integer.toString(hashCode, 16);
                string.getClass();
                return t52.k("CreationExtras.Key@", string, "<", Reflection.getOrCreateKotlinClass(ju2.class).getSimpleName(), ">");
            }
            case 16: {
                int hashCode = hashCode();
                CharsKt.checkRadix(16);
                String string2 = Integer.toString(hashCode, 16);
                string2.getClass();
                return t52.k("CreationExtras.Key@", string2, "<", Reflection.getOrCreateKotlinClass(Bundle.class).getSimpleName(), ">");
            }
            case 17:
            case 18:
            default:
                return super.toString();
            case 19:
                return "SharingStarted.Eagerly";
            case 27: {
                int hashCode = hashCode();
                CharsKt.checkRadix(16);
                String string3 = Integer.toString(hashCode, 16);
                string3.getClass();
                return t52.k("CreationExtras.Key@", string3, "<", Reflection.getOrCreateKotlinClass(Application.class).getSimpleName(), ">");
            }
        }
    }

    @Override
    public Flow command(IntState subscriptionCount) {
        return new StartCommandFlow();
    }

    @Override
    public boolean test(ModifierNode node) {
        return SemanticsChecks.isMergingDescendants(LayoutNodeSemantics.semanticsOf(RuntimeHelpers.requireLayoutNode(node), false));
    }

    @Override
    public boolean interceptOutOfBoundsChildEvents(ModifierNode node) {
        return false;
    }

    @Override
    public Typeface createDefault(FontWeight fontWeight, int i) {
        return createTypeface(null, fontWeight, i);
    }

    /**
     * Maps weight / 100 to a family: 0–1 thin, 2–3 light, 4 plain, 5 medium, 8–10 black, and any
     * other value, 6 and 7 included, plain "sans-serif". For example, weight 500 gives 5 and
     * "sans-serif-medium", 900 gives 9 and "sans-serif-black", and 700 gives 7 and "sans-serif".
     */
    @Override
    public Typeface createNamed(GenericFontFamily fontFamily, FontWeight fontWeight, int i) {
        String familyName;
        fontFamily.getClass();
        int i2 = fontWeight.weight / 100;
        if (i2 < 0 || i2 >= 2) {
            familyName = 2 <= i2 && i2 < 4 ? "sans-serif-light" : i2 != 4 ? i2 != 5 ? (i2 < 6 || i2 >= 8) && 8 <= i2 && i2 < 11 ? "sans-serif-black" : "sans-serif" : "sans-serif-medium" : "sans-serif";
        } else {
            familyName = "sans-serif-thin";
        }
        Typeface typefaceCreateTypeface = null;
        if (familyName.length() != 0) {
            Typeface typefaceCreateTypeface2 = createTypeface(familyName, fontWeight, i);
            // The named typeface is kept only when it differs both from the default typeface for
            // this weight and style and from the unnamed createTypeface result. When it equals
            // either one, typefaceCreateTypeface stays null.
            if (!ComparisonKt.areEqual(typefaceCreateTypeface2, Typeface.create(Typeface.DEFAULT, FontAndLocalHelpers.typefaceStyle(fontWeight, i))) && !ComparisonKt.areEqual(typefaceCreateTypeface2, createTypeface(null, fontWeight, i))) {
                typefaceCreateTypeface = typefaceCreateTypeface2;
            }
        }
        // A null result falls back to the "sans-serif" family with the same weight and style.
        return typefaceCreateTypeface == null ? createTypeface("sans-serif", fontWeight, i) : typefaceCreateTypeface;
    }

    /**
     * Null or empty names with normal weight and style 0 return Typeface.DEFAULT. Other unnamed
     * requests use defaultFromStyle, and named ones use Typeface.create, both with the style from
     * FontAndLocalHelpers.typefaceStyle.
     */
    public static Typeface createTypeface(String str, FontWeight fontWeight, int i) {
        if (i == 0 && ComparisonKt.areEqual(fontWeight, FontWeight.NORMAL) && (str == null || str.length() == 0)) {
            return Typeface.DEFAULT;
        }
        int typefaceStyle = FontAndLocalHelpers.typefaceStyle(fontWeight, i);
        if (str == null || str.length() == 0) {
            return Typeface.defaultFromStyle(typefaceStyle);
        }
        return Typeface.create(str, typefaceStyle);
    }

    /**
     * Writes each kept protocol name as one length byte followed by its UTF-8 text, then returns
     * every buffered byte. For example, a two-character name such as "h2" becomes the byte 2
     * followed by its two bytes.
     */
    public static byte[] encodeProtocols(List list) throws EOFException {
        Buffer buffer = new Buffer();
        for (String str : (ArrayList<String>) filterProtocols(list)) {
            buffer.writeByte(str.length());
            buffer.writeUtf8(str);
        }
        return buffer.readByteArray(buffer.size());
    }

    /**
     * Drops every HTTP_1_0 entry, keeps the order of the rest and returns their wire names; an
     * empty input gives an empty list. Each element is cast to HttpProtocol, so an element of
     * another type fails with ClassCastException.
     */
    public static ArrayList filterProtocols(List list) {
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if ((HttpProtocol) next != HttpProtocol.HTTP_1_0) {
                arrayList.add(next);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionUtils.sizeOrDefault(arrayList, 10));
        for (HttpProtocol protocol : (ArrayList<HttpProtocol>) arrayList) {
            arrayList2.add(protocol.wireName);
        }
        return arrayList2;
    }

    /**
     * Exact names are tried first; any name starting with "h3" maps to HTTP_3, so "h3-29" does
     * too.
     */
    public static HttpProtocol parseProtocol(String protocol) {
        if (protocol.equals("http/1.0")) {
            return HttpProtocol.HTTP_1_0;
        }
        if (protocol.equals("http/1.1")) {
            return HttpProtocol.HTTP_1_1;
        }
        if (protocol.equals("h2_prior_knowledge")) {
            return HttpProtocol.H2_PRIOR_KNOWLEDGE;
        }
        if (protocol.equals("h2")) {
            return HttpProtocol.HTTP_2;
        }
        if (protocol.equals("spdy/3.1")) {
            return HttpProtocol.SPDY_3;
        }
        if (protocol.equals("quic")) {
            return HttpProtocol.QUIC;
        }
        if (StringsKt.startsWith(protocol, "h3", false)) {
            return HttpProtocol.HTTP_3;
        }
        // When no case matches, this reports the name through CoroutineLog.fail, and the method returns null
        // if that call returns.
        CoroutineLog.fail("Unexpected protocol: ".concat(protocol));
        return null;
    }

    @Override
    public SeekMapInfo createSeekMap() {
        return new UnseekableDurationMap(MediaTime.TIME_UNSET);
    }
}
