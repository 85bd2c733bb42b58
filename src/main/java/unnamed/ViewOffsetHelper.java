/*
 * Keeps a view shifted from a saved layout position by a top offset and a left offset.
 * saveLayoutPosition records the view's top and left and applies the current offsets again. Each
 * setter stores an offset that has changed and moves the view by the gap between the shift it
 * wants and the shift the view already has.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;

public class ViewOffsetHelper {

  private final View view;

  private int layoutTop;
  private int layoutLeft;
  private int offsetTop;
  private int offsetLeft;

  public ViewOffsetHelper(View view) {
    this.view = view;
  }

  public void saveLayoutPosition() {
    layoutTop = view.getTop();
    layoutLeft = view.getLeft();
    applyOffsets();
  }

  private static void nudgeTranslation(View view) {
    // Shift translationY by one pixel and back again
    final float Y = ViewCompat.getTranslationY(view);
    ViewCompat.setTranslationY(view, Y + 1);
    ViewCompat.setTranslationY(view, Y);
  }

  /**
   * Returns true only when the offset changed and the view was moved.
   */
  public boolean setTopOffset(int offsetTop) {
    if (this.offsetTop != offsetTop) {
      this.offsetTop = offsetTop;
      applyOffsets();
      return true;
    }
    return false;
  }

  public boolean setLeftOffset(int offsetLeft) {
    if (this.offsetLeft != offsetLeft) {
      this.offsetLeft = offsetLeft;
      applyOffsets();
      return true;
    }
    return false;
  }

  private void applyOffsets() {
    // The move subtracts the shift already applied. With layoutTop 100, offsetTop 20 and getTop
    // 110, the view moves by 10 and its top ends at 120.
    ViewCompat.offsetTopAndBottom(view, offsetTop - (view.getTop() - layoutTop));
    ViewCompat.offsetLeftAndRight(view, offsetLeft - (view.getLeft() - layoutLeft));

    if (Build.VERSION.SDK_INT < 23) {
      // Below API 23, also nudge the view and its parent
      nudgeTranslation(view);
      final ViewParent P = view.getParent();
      if (P instanceof View) {
        nudgeTranslation((View) P);
      }
    }
  }

  public int getTopOffset() {
    return offsetTop;
  }

  public int getLeftOffset() {
    return offsetLeft;
  }
}
