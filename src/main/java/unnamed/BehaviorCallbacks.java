package unnamed;

import android.view.View;

/** What a screen hears of its collapsing header's drags. */
public final class BehaviorCallbacks {

    /** The header's drag: started, ended, flung (its release) and settled. */
    public interface Listener extends SpringHelper.Callback {
        void onDragStart();

        void onDragEnd();

        void onFling(View parent, View child, float velocityX, float velocityY);

        @Override
        default void onRelease(View parent, View target, float xVelocity, float yVelocity) {
            onDragEnd();
            onFling(parent, target, xVelocity, yVelocity);
        }

        @Override
        default void onCollapsed() {
        }

        @Override
        default void onExpanded() {
        }
    }
}
