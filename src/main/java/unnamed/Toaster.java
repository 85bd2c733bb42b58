/*
 * Static entry point for toasts that forwards every call unchanged to one shared
 * DefaultToastStrategy built when the class loads. It holds no state of its own, so settings such
 * as style, filter, view or handler use are stored by that strategy and apply to every later call.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

public final class Toaster {

    /**
     * The single strategy behind all static calls; being final, it cannot be swapped at runtime.
     */
    private static final ToastApi.ToastStrategy impl;

    static {
        impl = new DefaultToastStrategy();
    }

    /**
     * Private so the class is only used through its static methods.
     */
    private Toaster() {
    }

    public static void init(final Context context) {
        impl.init(context);
    }

    public static void cancel() {
        impl.cancel();
    }

    public static void setUseHandler(final boolean isHandler) {
        impl.setUseHandler(isHandler);
    }

    public static void reset() {
        impl.reset();
    }

    /**
     * Returns whatever the strategy reports, not necessarily the impl field itself.
     */
    public static ToastApi.ToastStrategy getToast() {
        return impl.getToast();
    }

    public static void setNullText(final String nullText) {
        impl.setNullText(nullText);
    }

    public static void showResource(@StringRes final int resId, final Object... formatArgs) {
        impl.showResource(resId, formatArgs);
    }

    public static void showText(final String text, final Object... formatArgs) {
        impl.showText(text, formatArgs);
    }

    public static void setTextLengthConvertDuration(final int textLengthConvertDuration) {
        impl.setTextLengthConvertDuration(textLengthConvertDuration);
    }

    public static void showLayout(@LayoutRes final int layoutId) {
        impl.showLayout(layoutId);
    }

    public static void setFilter(final ToastApi.ToastFilter toastFilter) {
        impl.setFilter(toastFilter);
    }

    public static void setView(final View view) {
        impl.setView(view);
    }

    public static void showView(final View view) {
        impl.showView(view);
    }

    public static void showViewWithDuration(final View view, final int duration) {
        impl.showViewWithDuration(view, duration);
    }

    /**
     * Returns a strategy from the shared one, unlike setStyle, which changes the style and returns
     * nothing.
     */
    public static ToastApi.ToastStrategy withStyle(final ToastApi.ToastStyle toastStyle) {
        return impl.withStyle(toastStyle);
    }

    public static void setStyle(final ToastApi.ToastStyle toastStyle) {
        impl.setStyle(toastStyle);
    }

    public static ToastApi.ToastStyle getStyle() {
        return impl.getStyle();
    }
}
