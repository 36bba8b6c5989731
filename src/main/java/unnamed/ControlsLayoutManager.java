package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Shows and hides the control panel's parts: the extra controls slide in and out through the
 * overflow animations, and the panel hides itself when no click came for SHOW_TIMEOUT_MS.
 */
public final class ControlsLayoutManager {
    public static final long SHOW_TIMEOUT_MS = 5000;
    private static final long ANIMATION_MS = 250;

    public final View controls;
    public final ValueAnimator overflowShowAnimator;
    public final ValueAnimator overflowHideAnimator;
    private final Runnable hideAction;

    public ControlsLayoutManager(View controls, View extraControls) {
        this.controls = controls;
        this.hideAction = () -> controls.setVisibility(View.GONE);
        overflowShowAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        overflowShowAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                extraControls.setVisibility(View.VISIBLE);
            }
        });
        overflowHideAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        overflowHideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                extraControls.setVisibility(View.GONE);
            }
        });
        for (ValueAnimator animator : new ValueAnimator[] {overflowShowAnimator, overflowHideAnimator}) {
            animator.setDuration(ANIMATION_MS);
            animator.addUpdateListener(update -> extraControls.setAlpha((Float) update.getAnimatedValue()));
        }
    }

    /** Hides the controls SHOW_TIMEOUT_MS after this call, not after an earlier one. */
    public void resetHideTimer() {
        controls.removeCallbacks(hideAction);
        controls.postDelayed(hideAction, SHOW_TIMEOUT_MS);
    }
}
