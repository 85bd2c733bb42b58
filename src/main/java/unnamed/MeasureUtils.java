package unnamed;

import android.os.Build;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

/**
 * 为 View 测量相关提供一些常用方法。
 * @see MeasureSpec
 */
public final class MeasureUtils
{
  private static final String TAG = "\u217d";
  public static final int UNSPECIFIED = -1;

  private MeasureUtils() {}

  /**
   * 获取 View 测量值的实际大小
   *
   * @param measureSpec 测量值。
   *
   */
  public static int getSize(final int measureSpec)
  {
    return MeasureSpec.getSize(measureSpec);
  }

  /**
   * 获取实际的尺寸。
   *
   * @param size        默认值。
   * @param minimumSize 最小值。
   * @param maximumSize 最大值。
   *
   */
  public static int clampSize(final int size, final int minimumSize, final int maximumSize)
  {
    return clampSize(size, minimumSize, maximumSize, UNSPECIFIED);
  }

  /**
   * 测量 {@code view} 的宽度，并设置 view 的前后左右四条边坐标。
   *
   * @param view  设置属性的 {@link View} 对象。
   * @param width 尺寸值。
   *
   */
  public static boolean measureAndLayoutWidth(final View view, final int width)
  {
    return measureAndLayout(view, width, 0);
  }

  /**
   * 获取 View 的实际测量值，并定义最小尺寸以及不确定的尺寸值。
   *
   * @param view 设置属性的 {@link View} 对象。
   *
   */
  public static int[] resolveSizeWithMinimum(final View view,
                                             final int widthMeasureSpec,
                                             final int heightMeasureSpec,
                                             final int maximumWidth,
                                             final int maximumHeight,
                                             final int defaultValue)
  {
    int minimumWidth = 0;
    int minimumHeight = 0;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      minimumWidth = view.getMinimumWidth();
      minimumHeight = view.getMinimumHeight();
    }

    return resolveSize(widthMeasureSpec, heightMeasureSpec, minimumWidth, maximumWidth, minimumHeight, maximumHeight, defaultValue);
  }

  /**
   * 获取 View 的测量值，并定义最小尺寸以及不确定的尺寸值。
   */
  public static int[] resolveSize(final int widthMeasureSpec,
                                  final int heightMeasureSpec,
                                  final int minimumWidth,
                                  final int maximumWidth,
                                  final int minimumHeight,
                                  final int maximumHeight,
                                  final int defaultValue)
  {
    int width = getSize(widthMeasureSpec);
    int widthMode = getMode(widthMeasureSpec);
    int height = getSize(heightMeasureSpec);
    int heightMode = getMode(heightMeasureSpec);

    width = clampSize(width, minimumWidth, maximumWidth, defaultValue);
    height = clampSize(height, minimumHeight, maximumHeight, defaultValue);

    return new int[] {MeasureSpec.makeMeasureSpec(width, widthMode),
                      MeasureSpec.makeMeasureSpec(height, heightMode),};
  }

  /**
   * 获取 View 的测量值，并定义最小尺寸以及不确定的尺寸值。
   * @see MeasureUtils#resolveSize(int, int, int, int, int, int, int)
   */
  public static int[] resolveSize(final int widthMeasureSpec,
                                  final int heightMeasureSpec,
                                  final int minimumWidth,
                                  final int maximumWidth,
                                  final int minimumHeight,
                                  final int maximumHeight)
  {
    return resolveSize(widthMeasureSpec, heightMeasureSpec, minimumWidth,
                       maximumWidth, minimumHeight, maximumHeight, UNSPECIFIED);
  }

  /**
   * 获取尺寸的模式。
   *
   * @param measureSpec {@link MeasureSpec}
   *
   */
  public static int getMode(final int measureSpec)
  {
    return MeasureSpec.getMode(measureSpec);
  }

  /**
   * 获取 View 的高度，将会调用 {@link View#measure(int, int)} 方法。
   *
   * 如果 view 对象为 null ，则会返回 {@code 0}。
   *
   * @param view 测量的 View 对象。
   *
   */
  public static int measureHeight(final View view)
  {
    int ret = 0;
    if (view != null) {
      measure(view);
      ret = view.getMeasuredHeight();
    }

    return ret;
  }

  /**
   * 获取 View 的宽度，将会调用 {@link View#measure(int, int)} 方法。
   *
   * 如果 view 对象为 null ，则会返回 {@code 0}。
   *
   * @param view 测量的 View 对象。
   *
   */
  public static int measureWidth(final View view)
  {
    int ret = 0;
    if (view != null) {
      measure(view);
      ret = view.getMeasuredWidth();
    }

    return ret;
  }

  /**
   * 测量 View 的宽度和高度。
   *
   * @param view 测量的 View 对象。
   * @return 测量的 View 宽度和高度。
   */
  public static int[] measure(final View view)
  {
    if (view != null) {
      try {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
          params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int heightSpec = params.height > 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        view.measure(widthSpec, heightSpec);
        return new int[] {view.getMeasuredWidth(), view.getMeasuredHeight()};
      } catch (Exception exception) {
        ErrorLogger.logError(TAG, exception, "measureView");
      }
    }

    return new int[] {0, 0};
  }

  /**
   * 获取 View 的实际测量值，并定义最小尺寸以及不确定的尺寸值。
   *
   * @param view 设置属性的 {@link View} 对象。
   *
   */
  public static int[] resolveSizeWithMinimum(final View view,
                                             final int widthMeasureSpec,
                                             final int heightMeasureSpec,
                                             final int maximumWidth,
                                             final int maximumHeight)
  {
    return resolveSizeWithMinimum(view, widthMeasureSpec, heightMeasureSpec, maximumWidth, maximumHeight, UNSPECIFIED);
  }


  /**
   * 测量布局并修正参数。同时设置视图的前后左右四条边坐标。
   *
   * @param view   设置属性的 {@link View} 对象。
   * @param width  默认宽度
   * @param height 默认高度
   */
  public static boolean measureAndLayout(final View view, final int width, final int height)
  {
    boolean result;
    try {
      ViewGroup.LayoutParams params = view.getLayoutParams();

      int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
      int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

      if (width > 0) {
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
      }

      if (height > 0) {
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
      }

      if (params != null) {
        final int paramWidth = params.width;
        final int paramHeight = params.height;

        if (paramWidth > 0 && paramHeight > 0) {
          widthMeasureSpec = MeasureSpec.makeMeasureSpec(paramWidth, MeasureSpec.EXACTLY);
          heightMeasureSpec = MeasureSpec.makeMeasureSpec(paramHeight, MeasureSpec.EXACTLY);
        } else if (paramWidth > 0) {
          widthMeasureSpec = MeasureSpec.makeMeasureSpec(paramWidth, MeasureSpec.EXACTLY);
        } else if (paramHeight > 0) {
          heightMeasureSpec = MeasureSpec.makeMeasureSpec(paramHeight, MeasureSpec.EXACTLY);
        }
      }

      view.measure(widthMeasureSpec, heightMeasureSpec);

      final int left = 0;
      final int top = 0;
      final int right = left + view.getMeasuredWidth();
      final int bottom = top + view.getMeasuredHeight();
      view.layout(left, top, right, bottom);
      result = true;
    } catch (Exception exception) {
      result = false;
      ErrorLogger.logError(TAG, exception, "measureView");
    }

    return result;
  }

  /**
   * 获取实际的尺寸。
   *
   * @param size           默认值。
   * @param minimumSize    最小值。
   * @param maximumSize    最大值。
   * @param unspecifiedSize 不确定的尺寸。
   **/
  public static int clampSize(final int size,
                              final int minimumSize,
                              final int maximumSize,
                              final int unspecifiedSize)
  {
    int ret;

    if (maximumSize == unspecifiedSize) {
      ret = (minimumSize >= size) ? minimumSize : size;
    } else {
      if (size >= maximumSize) {
        ret = maximumSize;
      } else {
        ret = (minimumSize >= size) ? minimumSize : size;
      }
    }

    return ret;
  }

}
