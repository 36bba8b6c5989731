/*
 * Holds one mutable value in logSessionId: a Boolean.FALSE mutable state for kind 1, and
 * SessionIds.none() for any other kind. setLogSessionId replaces it only while it still equals
 * none. collectScrollCaptureTargets gathers scroll candidates from the semantics root, takes the
 * last one after sorting, and hands the consumer one ScrollCaptureTarget built from that
 * candidate, with a callback bound to a new coroutine scope.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.media.metrics.LogSessionId;
import android.view.ScrollCaptureTarget;

import androidx.compose.ui.platform.AndroidComposeView;

import java.util.Arrays;
import java.util.function.Consumer;

import kotlin.coroutines.CoroutineContext;

public final class SessionHolder {
    public Object logSessionId;

    public SessionHolder(byte kind) {
        switch (kind) {
            case 1:
                this.logSessionId = StateFactory.createMutableState(Boolean.FALSE);
                break;
            default:
                this.logSessionId = SessionIds.none();
                break;
        }
    }

    public void collectScrollCaptureTargets(final AndroidComposeView androidComposeView, SemanticsRootProvider rootProvider, final CoroutineContext coroutineContext, Consumer consumer) {
        ObjectVector candidates = new ObjectVector(new ScrollCandidate[16]);
        // Each visited candidate is appended to the vector through the reference to
        // ObjectVector.add.
        Checks.visitScrollCandidates(rootProvider.getRootNode(), 0, new MethodReference(1, candidates, ObjectVector.class, "add", "add(Ljava/lang/Object;)Z", 8));
        UnaryFunction[] selectors = {new CandidateSelector((byte) 20), new CandidateSelector((byte) 21)};
        SelectorComparator comparator = new SelectorComparator(selectors, (byte) 0);
        // Sorts only the filled part [0, size) using the two selectors; the last element after
        // sorting is the one used.
        Arrays.sort(candidates.content, 0, candidates.size, comparator);
        int size = candidates.size;
        ScrollCandidate candidate = (ScrollCandidate) (size == 0 ? null : candidates.content[size - 1]);
        // With no candidates, the consumer is never called.
        if (candidate == null) {
            return;
        }
        final IntBounds viewport = candidate.bounds;
        final ContextScope scope = FlowUtils.createScope(coroutineContext);

        ScrollCaptureCallbackImpl callback = new ScrollCaptureCallbackImpl(candidate.node, viewport, scope, this, androidComposeView);

        final NodeCoordinates coordinates = candidate.coordinates;
        // Bounding box of the candidate within its root coordinates, later rounded to an int rect
        // for the target.
        BoundsRect bounds = LayoutUtils.findRootCoordinates(coordinates).localBoundingBoxOf(coordinates, true);

        // Packs left and top into one long: left in the high 32 bits, top in the low 32 bits.
        long dst = (long) viewport.left << 32 | (viewport.top & 4294967295L);

        // The packed long is split back apart, so the Point is (viewport.left, viewport.top); e.g.
        // left 10 and top 20 give Point(10, 20).
        ScrollCaptureTarget scrollCaptureTarget = new ScrollCaptureTarget(androidComposeView, LayoutUtils.toAndroidRect(RectUtils.toIntRect(bounds)), new Point((int) (dst >> 32), (int) (dst & 4294967295L)), callback);
        scrollCaptureTarget.setScrollBounds(LayoutUtils.toAndroidRect(viewport));
        consumer.accept(scrollCaptureTarget);
    }

    public void setLogSessionId(LogSessionId logSessionId) {
        // The current value must still equal SessionIds.none(), so only one id can be set; a
        // holder built with kind 1 holds a state object, not a LogSessionId, and fails this cast.
        Checks.checkState(((LogSessionId) this.logSessionId).equals(SessionIds.none()));
        this.logSessionId = logSessionId;
    }
}
