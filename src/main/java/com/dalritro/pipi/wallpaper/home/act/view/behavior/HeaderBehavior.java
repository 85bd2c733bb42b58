/*
 * Slides a header inside a CoordinatorLayout by changing its translationY, which runs from 0
 * (expanded) down to collapseThreshold (collapsed). Upward nested scrolls are taken first by
 * onNestedPreScroll, which moves the header until it reaches the threshold. Downward scroll the
 * target could not use is applied by onNestedScroll, clamped at 0. Fast upward flings from a
 * NestedLinearLayout go to a lazily created SpringHelper, whose callbacks set the settling flag
 * that blocks new nested scrolls. Offset changes reach the listener through dispatchOffset.
 * layoutChild must run before isCollapsed, collapse or expand.
 */
package com.dalritro.pipi.wallpaper.home.act.view.behavior;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.dalritro.pipi.wallpaper.home.act.view.behavior.base.ViewOffsetBehavior;
import com.dalritro.pipi.wallpaper.home.act.view.behavior.widget.NestedLinearLayout;

import java.lang.ref.WeakReference;

import unnamed.SpringHelper;
import unnamed.StringDecoder;

public class HeaderBehavior extends ViewOffsetBehavior {
	private static final String TAG = StringDecoder.decode("");

	public static final int DURATION_SHORT = 300;
	public static final int DURATION_LONG = 600;

	private Context context;
	/**
	 * Set from the sign of dragDistance on each intercepted touch event and read by
	 * onNestedPreFling and dispatchOffset.
	 */
	private boolean scrollingUp;
	private OnHeaderStateListener listener;
	private WeakReference<CoordinatorLayout> parentRef;
	private WeakReference<View> headerRef;
	private boolean enabled = true;

	private int touchSlop;
	private int minFlingVelocity;

	/**
	 * Expected to be zero or negative, since canMoveBy only allows translations between it and 0;
	 * at the default 0 the header cannot move.
	 */
	private int collapseThreshold;
	private long lastTouchTime;
	private float lastRawY;
	private int dragDistance;
	private int lastOffset;
	private boolean collapsed;
	private SpringHelper springHelper;
	private boolean settling;
	public SpringHelper.Callback callback;

	public HeaderBehavior() {
		super();
		initTouchConfig();
	}

	public HeaderBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initTouchConfig();
	}


	/**
	 * Builds the helper only once, so it stays tied to the parent and child of the first call. Its
	 * callback forwards each event to callback first and then to listener. onRelease and onSettled
	 * also toggle settling, which onStartNestedScroll and onNestedScroll check.
	 */
	private void ensureHelper(@NonNull CoordinatorLayout parent, @NonNull View child) {
		if (springHelper == null) {
			springHelper = new SpringHelper(parent, child);
			springHelper.setCallback(new SpringHelper.Callback() {
				@Override
				public void onCollapsed() {
					if (callback != null) {
						callback.onCollapsed();
					}
					if (listener != null) {
						listener.onCollapsed();
					}
				}

				@Override
				public void onExpanded() {
					if (callback != null) {
						callback.onExpanded();
					}
					if (listener != null) {
						listener.onExpanded();
					}
				}

				@Override
				public void onRelease(View parent, View target, float xVelocity, float yVelocity) {
					settling = true;
					if (callback != null) {
						callback.onRelease(parent, target, xVelocity, yVelocity);
					}
				}

				@Override
				public void onSettled() {
					settling = false;
					if (callback != null) {
						callback.onSettled();
					}
				}
			});
		}
	}

	/**
	 * With the no-argument constructor the context is null here, so touchSlop and minFlingVelocity
	 * stay 0 until layoutChild supplies a context.
	 */
	private void initTouchConfig() {
		if (context == null) {
			return;
		}
		ViewConfiguration vc = ViewConfiguration.get(context);
		touchSlop = vc.getScaledTouchSlop();
		minFlingVelocity = vc.getScaledMinimumFlingVelocity();
	}

	/**
	 * lastOffset only advances while a listener is set, and repeated offsets are dropped. Example
	 * with threshold -200: offset -150 gives only onScrolled, while -200 also gives onCollapsed
	 * and sets collapsed.
	 */
	private void dispatchOffset(int type, final int offset) {
		if (listener == null) {
			return;
		}
		if (lastOffset == offset) {
			return;
		}
		log(TAG, StringDecoder.decode("") + offset + StringDecoder.decode("") + lastOffset);
		if (offset == 0) {
			listener.onExpanded();
		}
		listener.onScrolled(scrollingUp, offset, type);
		lastOffset = offset;
		if (offset > getCollapseThreshold()) {
			return;
		}
		listener.onCollapsed();
		collapsed = true;
	}

	private int getCollapseThreshold() {
		return collapseThreshold;
	}


	/**
	 * Example with threshold -200: translation -50 and dy 30 give gap -80, so it returns true.
	 * Translation -190 gives -220, below the threshold, so it returns false.
	 */
	private boolean canMoveBy(View target, float dy) {
		int gap = (int) (target.getTranslationY() - dy);
		return gap >= getCollapseThreshold() && gap <= 0;
	}

	private boolean isNestedLayout(@NonNull View child) {
		return child instanceof NestedLinearLayout;
	}

	private boolean isAtCollapsedOffset(View target) {
		return target.getTranslationY() <= getCollapseThreshold();
	}

	/**
	 * The references are refreshed on every layout. They are weak, so the behavior does not keep
	 * the views from being garbage-collected.
	 */
	@Override
	public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
		super.layoutChild(parent, child, layoutDirection);
		if (context == null) {
			context = parent.getContext();
			initTouchConfig();
		}
		parentRef = new WeakReference<>(parent);
		headerRef = new WeakReference<>(child);
	}

	/**
	 * dragDistance is measured from the ACTION_DOWN position, not from the previous move.
	 * currentThreadTimeMillis counts thread time, not wall time. An ACTION_UP within 10 of it
	 * returns false without reaching the superclass.
	 */
	@Override
	public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
		log(TAG, StringDecoder.decode("") + isCollapsed());

		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchTime = SystemClock.currentThreadTimeMillis();
				lastRawY = ev.getRawY();
				log(TAG, StringDecoder.decode(""));
				break;
			case MotionEvent.ACTION_MOVE:
				dragDistance = (int) (ev.getRawY() - lastRawY);
				log(TAG, StringDecoder.decode(""));
				break;
			case MotionEvent.ACTION_CANCEL:
				log(TAG, StringDecoder.decode(""));
				break;
			case MotionEvent.ACTION_UP:
				log(TAG, StringDecoder.decode(""));
				long clickDuration = SystemClock.currentThreadTimeMillis() - lastTouchTime;
				log(TAG, StringDecoder.decode("") + clickDuration);
				if (clickDuration < 10L) {
					return false;
				}
				break;
			default:
				break;
		}

		scrollingUp = dragDistance < 0;

		log(TAG, StringDecoder.decode("") + dragDistance + StringDecoder.decode("") + scrollingUp);

		if (ev.getAction() == MotionEvent.ACTION_UP && Math.abs(dragDistance) <= touchSlop) {
		}

		return super.onInterceptTouchEvent(parent, child, ev);
	}

	@Override
	public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
		log(TAG, StringDecoder.decode("") + velocityY);
		return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
	}

	/**
	 * Only a fast upward fling from a NestedLinearLayout is taken over. For example, threshold
	 * -200 and translation -50 ask the spring to travel -150, and true consumes the fling.
	 * Otherwise false leaves the fling to the target.
	 */
	@Override
	public boolean onNestedPreFling(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View target, float velocityX, float velocityY) {
		boolean canMove = !isAtCollapsedOffset(child);
		log(TAG, StringDecoder.decode("") + canMove + StringDecoder.decode("") + scrollingUp
				+ StringDecoder.decode("") + velocityY + StringDecoder.decode("") + minFlingVelocity);
		if (scrollingUp && Math.abs(velocityY) > minFlingVelocity && isNestedLayout(target)) {
			ensureHelper(parent, child);
			springHelper.setScrollTarget(target);
			springHelper.fling((int) (getCollapseThreshold() - child.getTranslationY()), velocityX, velocityY);
			return true;
		}
		if (scrollingUp) {
		}
		return false;
	}

	@Override
	public void onNestedPreScroll(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
		log(TAG, StringDecoder.decode("") + child + StringDecoder.decode("") + target);
		// Negative dy is left entirely to the scrolling target; the header only moves down in
		// onNestedScroll.
		if (dy < 0) {
			return;
		}

		log(TAG, StringDecoder.decode("") + dy + StringDecoder.decode("") + child.getTranslationY());
		// When the step would pass the threshold, the header snaps to it and nothing is marked
		// consumed. For example, translation -190 with dy 30 snaps to -200 while the target still
		// scrolls the full 30.
		if (!canMoveBy(child, dy)) {
			int collapseOffset = getCollapseThreshold();
			if (child.getTranslationY() != collapseOffset) {
				log(TAG, StringDecoder.decode("") + dy + StringDecoder.decode("") + child.getTranslationY() + StringDecoder.decode("") + collapseOffset);
				child.setTranslationY(collapseOffset);
				dispatchOffset(type, collapseOffset);
			}
			return;
		}
		float translationY = child.getTranslationY();
		translationY -= dy;
		child.setTranslationY(translationY);
		dispatchOffset(type, (int) translationY);
		// Marking all of dy consumed keeps the target still while the header moves.
		consumed[1] = dy;

		log(TAG, StringDecoder.decode("") + translationY + StringDecoder.decode("") + dy + StringDecoder.decode("") + translationY);
	}

	@Override
	public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
		// A disabled behavior still lets the header come back down unless it sits at the collapsed
		// offset.
		if (!enabled && isAtCollapsedOffset(child)) {
			return;
		}
		// While the spring is settling, scroll events are ignored so they do not fight the
		// animation.
		if (!settling) {
			if (dyUnconsumed > 0) {
				return;
			}
			log(TAG, StringDecoder.decode("") + dyConsumed + StringDecoder.decode("") + dyUnconsumed + StringDecoder.decode("") + settling);

			float translationY = child.getTranslationY();
			// Negative unconsumed dy means the target is at its top, so the header moves down. For
			// example, -200 with -30 gives -170, and the result is clamped at 0.
			translationY -= dyUnconsumed;
			if (translationY > 0) {
				translationY = 0;
			}
			log(TAG, StringDecoder.decode("") + translationY);
			if (child.getTranslationY() != translationY) {

				// The listener is notified before the view moves, so inside the callback the
				// header still shows the old translation.
				dispatchOffset(type, (int) translationY);
				child.setTranslationY(translationY);
			}
		}
	}

	@Override
	public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
		boolean vertical = (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
		log(TAG, StringDecoder.decode("") + vertical);
		// Refusing nested scrolls while settling keeps touch-driven movement out until onSettled
		// clears the flag.
		return vertical && !settling;
	}

	@Override
	public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int type) {
		super.onStopNestedScroll(coordinatorLayout, child, target, type);
		log(TAG, StringDecoder.decode("") + child.getTranslationY());
		// dispatchOffset may already have fired onCollapsed and set collapsed; the check below
		// fires it only on a transition into the collapsed state.
		dispatchOffset(type, (int) child.getTranslationY());
		boolean collapse = isCollapsed();
		if (!collapsed && collapse && listener != null) {
			listener.onCollapsed();
		}
		collapsed = collapse;
	}

	private void log(String s1, String s2) {
	}


	/**
	 * Depends on headerRef, which stays null until layoutChild has run.
	 */
	public boolean isCollapsed() {
		return isAtCollapsedOffset(headerRef.get());
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setListener(OnHeaderStateListener listener) {
		this.listener = listener;
	}

	public void setCollapseThreshold(int collapseThreshold) {
		this.collapseThreshold = collapseThreshold;
	}

	/**
	 * Clearing the scroll target makes the spring move only the header, toward collapseThreshold.
	 * It needs a prior layout for both references.
	 */
	public void collapse() {
		ensureHelper(parentRef.get(), headerRef.get());
		springHelper.setScrollTarget(null);
		springHelper.collapse(collapseThreshold);
	}

	public void expand() {
		ensureHelper(parentRef.get(), headerRef.get());
		springHelper.setScrollTarget(null);
		springHelper.expand();
	}


	public void setCallback(SpringHelper.Callback callback) {
		this.callback = callback;
	}

	/**
	 * dispatchOffset passes the offset as scrollTop and the nested-scroll type as scrollTo.
	 */
	public interface OnHeaderStateListener {
		void onExpanded();

		void onCollapsed();

		void onScrolled(boolean scrollingUp, int scrollTop, int scrollTo);
	}

}
