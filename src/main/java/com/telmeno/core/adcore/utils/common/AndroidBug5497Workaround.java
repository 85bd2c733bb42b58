/*
 * Keeps the first child of the activity's content frame sized to the window area the soft keyboard
 * leaves visible. The constructor registers a global-layout listener on that child. On every
 * layout pass the listener compares the visible display-frame height with the last value it
 * handled. When the height changes, it rewrites the child's layout-params height and requests a
 * new layout. clean() unregisters the listener and should be called when the workaround is no
 * longer needed.
 */
package com.telmeno.core.adcore.utils.common;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.telmeno.core.utils.StatusBarUtil;

/**
 * 解决 当adjustResize不生效时，布局上推软件盘遮挡的bug
 */
public class AndroidBug5497Workaround {
	private View mChildOfContent;
	/**
	 * Starts at 0, so the first layout pass with a nonzero visible height always applies a height.
	 */
	private int mUsableHeightPrevious;
	private FrameLayout.LayoutParams mFrameLayoutParams;
	private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;

	private final FrameLayout mContentView;

	public AndroidBug5497Workaround(Activity activity) {
		mContentView = (FrameLayout)activity.findViewById(android.R.id.content);
		mChildOfContent = mContentView.getChildAt(0);
		mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				possiblyResizeChildOfContent();
			}
		};
		mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
		// Assumes the child sits directly in the FrameLayout. These params are changed in place
		// later, so the child picks up each new height on requestLayout.
		mFrameLayoutParams = (FrameLayout.LayoutParams)mChildOfContent.getLayoutParams();
	}

	/**
	 * 计算布局中当前可用的高度（主要计算遮挡区域显示高度）
	 */
	private int computeUsableHeight() {
		Rect r = new Rect();
		mChildOfContent.getWindowVisibleDisplayFrame(r);
		// Height of the window's visible display frame; it shrinks when the keyboard covers part
		// of the window.
		return (r.bottom - r.top);  // 返回当前屏幕中显示高度
	}

	private void possiblyResizeChildOfContent() {
		int usableHeight = computeUsableHeight();
		if (usableHeight != mUsableHeightPrevious) {
			// The full measured height of the content frame stands for the height with no
			// keyboard.
			int usableHeightSansKeyboard		= 	mContentView.getMeasuredHeight();
			int heightDifference			= 	usableHeightSansKeyboard - usableHeight;

			// 高度差超过四分之一时视为软键盘弹出
			if (heightDifference > (usableHeightSansKeyboard/4)) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					// usableHeightSansKeyboard - heightDifference equals usableHeight. Example:
					// content height 2000 and visible height 1200 give a difference of 800, which
					// is over 500, so the height becomes 1200, plus the status bar height on API
					// 19 and above.
					mFrameLayoutParams.height = usableHeightSansKeyboard - heightDifference + StatusBarUtil.getStatusBarHeight(mContentView.getResources());
				} else {
					mFrameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
				}
			} else {
				// With no keyboard, or a difference of a quarter or less, the child goes back to
				// the full content height.
				mFrameLayoutParams.height = usableHeightSansKeyboard;
			}
			
			mChildOfContent.requestLayout();
			// Stored only after a change, so the layout pass that requestLayout triggers sees the
			// same height and does nothing.
			mUsableHeightPrevious = usableHeight;
		}
	}
	
	/**
	 * 	释放当前解决bug资源
	 */
	public void clean(){
		// Nulling the listener makes repeated calls do nothing.
		if(mOnGlobalLayoutListener != null && mChildOfContent != null){
			mChildOfContent.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
			mOnGlobalLayoutListener = null;
		}
	}
}
