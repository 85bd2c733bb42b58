/*
 * Supplies one feed ad style with its layout resource and the views inside it, each found by id
 * within mAdContainer at the time of the call. It offers no button text or icon view and uses the
 * whole container as the click view. The banner image is drawn through an AdvancedBannerRender
 * that is built in initBannerRender.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.telmeno.core.adcore.ad.view.style.BaseFeedRender;
import com.dalritro.pipi.wallpaper.R;

public class FeedImageRender extends BaseFeedRender {


    public FeedImageRender(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }



    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.adTag);
    }

    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.adTitle);
    }

    /**
     * Null because this layout has no button text view.
     */
    @Override
    public TextView getBtnTV() {
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.adContainer);
    }

    @Override
    public ImageView getBannerIV() {
        return mAdContainer.findViewById(R.id.imgAdBanner);
    }

    @Override
    public ImageView getIconIV() {
        return null;
    }

    @Override
    @NonNull
    public View getClickView() {
        // The full container is returned, so the whole ad area, not a single child, is the click
        // view.
        return mAdContainer;
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.adDes);
    }

    @Override
    public void initBannerRender() {
        // The banner render works on the view found by getBannerContainer, so the layout needs a
        // view with that id.
        AdvancedBannerRender bannerRender = new AdvancedBannerRender(getBannerContainer());
        bannerRender.setImageStyle(2);
        setBannerRender(bannerRender);
    }

    @Override
    public View getCloseBtn() {
        return mAdContainer.findViewById(R.id.adClose);
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.layout_home_list_ad_custom_style;
    }


}
