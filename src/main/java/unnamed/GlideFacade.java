package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

/**
 * Static entry points that delegate to {@link ImageLoader}.
 */
public final class GlideFacade {
  private GlideFacade() { }

  /**
   * Returns the {@link ImageLoader} instance for the given context.
   */
  @NonNull
  public static ImageLoader getGlide(@NonNull Context context) {
    return ImageLoader.get(context);
  }

  /**
   * Returns a {@link SessionImpl} for the given context.
   */
  @NonNull
  public static SessionImpl withContext(@NonNull Context context) {
    return (SessionImpl) ImageLoader.with(context);
  }

  /**
   * Returns a {@link SessionImpl} for the given activity.
   */
  @NonNull
  public static SessionImpl withActivity(@NonNull Activity activity) {
    return (SessionImpl) ImageLoader.with(activity);
  }

  /**
   * Returns a {@link SessionImpl} for the given view.
   */
  @NonNull
  public static SessionImpl withView(@NonNull View view) {
    return (SessionImpl) ImageLoader.with(view);
  }

  /**
   * Returns a {@link SessionImpl} for the given support fragment.
   */
  @NonNull
  public static SessionImpl withFragment(@NonNull Fragment fragment) {
    return (SessionImpl) ImageLoader.with(fragment);
  }

  /**
   * Returns a {@link SessionImpl} for the given framework fragment.
   *
   * @deprecated Use {@link #withFragment(Fragment)} instead.
   */
  @NonNull
  @Deprecated
  public static SessionImpl withLegacyFragment(@NonNull android.app.Fragment fragment) {
    return (SessionImpl) ImageLoader.with(fragment);
  }

  /**
   * Returns a {@link SessionImpl} for the given fragment activity.
   */
  @NonNull
  public static SessionImpl withFragmentActivity(@NonNull FragmentActivity activity) {
    return (SessionImpl) ImageLoader.with(activity);
  }

  /**
   * @see ImageLoader#getPhotoCacheDir(Context)
   */
  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
    return ImageLoader.getPhotoCacheDir(context);
  }

  /**
   * @see ImageLoader#getPhotoCacheDir(Context, String)
   */
  @Nullable
  public static File getDiskCacheDir(@NonNull Context context, @NonNull String imageCacheSubDirectory) {
    return ImageLoader.getPhotoCacheDir(context, imageCacheSubDirectory);
  }

  /**
   * Tears down the {@link ImageLoader} instance.
   */
  @VisibleForTesting
  @SuppressLint("VisibleForTests")
  public static void tearDown() {
    ImageLoader.tearDown();
  }

  /**
   * Sets the {@link ImageLoader} instance to use.
   */
  @Deprecated
  @VisibleForTesting
  @SuppressLint("VisibleForTests")
  public static void setGlideInstance(ImageLoader glide) {
    ImageLoader.init(glide);
  }

  /**
   * Initializes {@link ImageLoader} with the given builder.
   */
  @VisibleForTesting
  @SuppressLint("VisibleForTests")
  public static void initGlide(@NonNull Context context, @NonNull ImageLoaderBuilder builder) {
    ImageLoader.init(context, builder);
  }
}
