/*
 * Tests a ViewNode against a stored index, choosing the check by kind. Kinds 0 to 3 call accepts,
 * and any other kind calls acceptsAlternate. The result is returned boxed as a Boolean.
 */
package unnamed;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ComposeViewPredicate implements UnaryFunction {

    public final byte kind;
    public final int index;

    public ComposeViewPredicate(int index, byte kind) {
        this.kind = kind;
        this.index = index;
    }

    @Override public final Object invoke(Object obj) {
        ViewNode v = (ViewNode)obj;
        final byte k = this.kind;
        final int i = index;
        boolean res;
        switch (k) {
        case 0: {
            final Class composeViewClass = AndroidComposeView.Q0;
            res = v.accepts(i);
            break;
        }
        case 1: {
            final Class composeViewClass = AndroidComposeView.Q0;
            res = v.accepts(i);
            break;
        }
        case 2:
            res = v.accepts(i);
            break;
        case 3:
            res = v.accepts(i);
            break;
        // Every kind above 3 takes this branch; for example, kind 4 with index 2 returns
        // v.acceptsAlternate(2).
        default:
            res = v.acceptsAlternate(i);
        }
        return res;
    }
}
