/*
 * Animates a header view's translationY toward a target over 300 ms with deceleration. fling,
 * collapse and expand all go through animateTo, which replaces any running animation; when an
 * animation ends, the callback hears onCollapsed or onExpanded, then onSettled. fling first
 * reports the release velocities together with the scroll target set earlier.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Springs a collapsing header to its place: a fling moves it by the given distance, collapse() to the collapsed
 * offset, expand() back to 0, each animated on the header's translation; the callback hears the release, the
 * collapsed or expanded end, and when it has settled.
 */
public class SpringHelper {

    private static final long DURATION = 300L;

    private final CoordinatorLayout parent;
    private final View child;
    private View scrollTarget;
    private Callback callback;
    private ValueAnimator animator;

    public interface Callback {
        void onCollapsed();

        void onExpanded();

        void onRelease(View parent, View target, float xVelocity, float yVelocity);

        void onSettled();
    }

    public SpringHelper(CoordinatorLayout parent, View child) {
        this.parent = parent;
        this.child = child;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setScrollTarget(View target) {
        scrollTarget = target;
    }

    public void fling(int dy, float xVelocity, float yVelocity) {
        if (callback != null) callback.onRelease(parent, scrollTarget, xVelocity, yVelocity);
        // The target is relative: with translationY -40 and dy -60 the header goes to -100, which
        // counts as collapsing; a dy of 0 or more counts as expanding.
        float to = child.getTranslationY() + dy;
        animateTo(to, to < child.getTranslationY() || dy < 0);
    }

    public void collapse(int offset) {
        // Here offset is an absolute translationY, not a distance.
        animateTo(offset, true);
    }

    public void expand() {
        animateTo(0, false);
    }

    private void animateTo(float to, boolean collapsing) {
        // Listeners come off before cancel, so the old animation's end, which cancel triggers,
        // calls back nothing.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        // Starts from the current translation, so an interrupted move goes on from where it
        // stopped.
        animator = ValueAnimator.ofFloat(child.getTranslationY(), to);
        animator.setDuration(DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> child.setTranslationY((float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback == null) return;
                if (collapsing) callback.onCollapsed();
                else callback.onExpanded();
                callback.onSettled();
            }
        });
        animator.start();
    }
}
