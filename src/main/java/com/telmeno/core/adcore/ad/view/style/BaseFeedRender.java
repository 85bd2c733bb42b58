/*
 * Fills a feed ad into a layout that a subclass supplies, and the subclass also names the views
 * inside it. The constructor inflates the container once. Each call to render() puts that
 * container into the parent if it is not attached yet, then writes the texts, icon, ad tag and big
 * picture. It then binds the close view and registers the container with the ad for impressions
 * and clicks. Any view getter may return null, and that part is then skipped.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.core.adcore.ad.data.result.NativeAd;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

/**
 * A feed ad drawn in the app's own layout: the subclass names its layout and views; this fills in the title,
 * description, button, icon, ad tag and big picture, binds the close button and registers the click.
 */
public abstract class BaseFeedRender implements INativeAdRender {

    protected final Context mContext;
    protected final ViewGroup mParent;
    protected final ViewGroup mAdContainer;
    /**
     * Null unless initBannerRender() calls setBannerRender(). While null, render() loads the first
     * image URL into getBannerIV() instead.
     */
    private INativeAdRender mBannerRender;

    public BaseFeedRender(Context context, ViewGroup viewGroup) {
        mContext = context;
        mParent = viewGroup;
        // The constructor calls the abstract getAdContainerLayout(), so a subclass must return a
        // fixed layout id that does not read its own fields, which are not initialised yet.
        // Passing false inflates with the parent's layout params but leaves the view detached;
        // render() attaches it later.
        mAdContainer = (ViewGroup) LayoutInflater.from(context).inflate(getAdContainerLayout(), viewGroup, false);
    }

    public abstract int getAdContainerLayout();

    public abstract TextView getAdTitleTV();

    public abstract TextView getDesTV();

    public abstract TextView getBtnTV();

    public abstract ImageView getIconIV();

    public abstract ImageView getAdTagIV();

    public abstract ImageView getBannerIV();

    public abstract ViewGroup getBannerContainer();

    public abstract View getCloseBtn();

    public abstract View getClickView();

    /** Chooses the render of the big picture (setBannerRender). */
    public abstract void initBannerRender();

    public void setBannerRender(INativeAdRender bannerRender) {
        mBannerRender = bannerRender;
    }

    @Override
    public ViewGroup getAdContainer() {
        return mAdContainer;
    }

    private static void setText(TextView view, String text) {
        // A null view means the layout lacks that element, so it is skipped. A null or empty text
        // is written as "" so nothing from an earlier ad stays on screen.
        if (view != null) view.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    @Override
    public void render(NativeAd<?> nativeAd) {
        if (nativeAd == null) return;
        // The container is added only while it has no parent, so rendering a second ad reuses the
        // attached view. removeAllViews() clears whatever the parent showed before, so the ad
        // replaces it rather than sitting beside it.
        if (mParent != null && mAdContainer.getParent() == null) {
            mParent.removeAllViews();
            mParent.addView(mAdContainer);
        }
        setText(getAdTitleTV(), nativeAd.getTitle());
        setText(getDesTV(), nativeAd.getDescription());
        setText(getBtnTV(), nativeAd.getBtnText());
        AdvancedBannerRender.loadImage(getIconIV(), nativeAd.getIconUrl());
        ImageView tag = getAdTagIV();
        // A tag of 0 counts as "no tag resource", and the tag view is left as it was.
        if (tag != null && nativeAd.getAdTag() != 0) tag.setImageResource(nativeAd.getAdTag());
        // Called on every render before mBannerRender is checked, so a subclass can choose a
        // picture render per ad.
        initBannerRender();
        if (mBannerRender != null) {
            mBannerRender.render(nativeAd);
        } else if (getBannerIV() != null && nativeAd.getImageUrlList() != null && !nativeAd.getImageUrlList().isEmpty()) {
            AdvancedBannerRender.loadImage(getBannerIV(), nativeAd.getImageUrlList().get(0));
        }
        View close = getCloseBtn();
        if (close != null) {
            close.setOnClickListener(v -> {
                // GONE hides the container but keeps it in the parent, and render() never changes
                // its visibility.
                mAdContainer.setVisibility(View.GONE);
                if (nativeAd.getAdListener() != null) nativeAd.getAdListener().onAdClosed();
            });
        }
        View click = getClickView();
        // The whole container is the ad's view. The click area is getClickView(), or the whole
        // container when that returns null.
        nativeAd.registerView(mAdContainer, click != null ? click : mAdContainer);
    }
}
