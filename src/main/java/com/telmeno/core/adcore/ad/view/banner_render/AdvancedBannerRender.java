/*
 * Renders a native ad's main visual into the container it was constructed with. If the ad has its
 * own view, that view fills the container. Otherwise a new ImageView shows the first image URL,
 * scaled by the chosen style. loadImage downloads and decodes on a background executor and sets
 * the bitmap on the main thread. It applies the bitmap only if the view's tag still holds that
 * URL.
 */
package com.telmeno.core.adcore.ad.view.banner_render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telmeno.core.adcore.ad.data.result.NativeAd;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.base.net.imageLoader.ImageOptionUtils;
import com.telmeno.core.base.utils.thread.CommonCachedExecutors;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Draws a native ad's big picture into a container: the network's own view (video, express) when it has one, else its
 * first image. Image styles: 1 fit inside, 2 crop to fill.
 */
public class AdvancedBannerRender implements INativeAdRender {

    public static final int IMAGE_STYLE_FIT = 1;
    public static final int IMAGE_STYLE_CROP = 2;
    /**
     * Static main-thread handler: views may only be touched on the main thread, and the decode
     * finishes on a worker thread.
     */
    private static final Handler sMain = new Handler(Looper.getMainLooper());

    private final ViewGroup mContainer;
    private int mImageStyle = IMAGE_STYLE_FIT;

    public AdvancedBannerRender(ViewGroup container) {
        mContainer = container;
    }

    public void setImageStyle(int imageStyle) {
        mImageStyle = imageStyle;
    }

    @Override
    public ViewGroup getAdContainer() {
        return mContainer;
    }

    @Override
    public void render(NativeAd<?> nativeAd) {
        if (mContainer == null || nativeAd == null) return;
        // Each render replaces whatever the container showed before.
        mContainer.removeAllViews();
        View advanced = nativeAd.getAdvancedView();
        if (advanced != null) {
            // A view can have only one parent, and addView throws if it still has one, so the view
            // is first detached from any earlier container.
            if (advanced.getParent() instanceof ViewGroup) ((ViewGroup) advanced.getParent()).removeView(advanced);
            mContainer.addView(advanced, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return;
        }
        List<String> images = nativeAd.getImageUrlList();
        // With no images the container is left empty, since it was already cleared.
        if (images == null || images.isEmpty()) return;
        ImageView imageView = new ImageView(mContainer.getContext());
        // Any style other than 2 gives FIT_CENTER.
        imageView.setScaleType(mImageStyle == IMAGE_STYLE_CROP ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        mContainer.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Only the first URL is shown; the others are ignored.
        loadImage(imageView, images.get(0));
    }

    /** Loads a picture from the net into the view (decoded off the main thread with the SDK's decode options). */
    public static void loadImage(ImageView imageView, String url) {
        if (imageView == null || TextUtils.isEmpty(url)) return;
        // The tag marks the latest request. If URL A is loaded, then URL B, and A finishes last,
        // the tag is B, so A's bitmap is dropped.
        imageView.setTag(url);
        CommonCachedExecutors.runInThread(() -> {
            Bitmap bitmap = null;
            // Any download or decode error is swallowed. The bitmap stays null, nothing is posted,
            // and the view keeps its previous content.
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in, null, ImageOptionUtils.getDefaultOptions());
            } catch (Exception ignored) {
            }
            final Bitmap result = bitmap;
            if (result != null) {
                sMain.post(() -> {
                    // The check runs on the main thread at post time, so it sees the tag as it is
                    // when the bitmap arrives.
                    if (url.equals(imageView.getTag())) imageView.setImageBitmap(result);
                });
            }
        });
    }
}
