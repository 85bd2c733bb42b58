/*
 * Adapts an IHdData ad object to the NativeAd contract so renderers can read its content the same
 * way as for other sources. Content comes from just two getters of the wrapped object: its label
 * serves as both title and source, and its single image serves as both icon and the only gallery
 * entry. Registration hands the clicked view to the wrapped object and reports a show at once. The
 * list form of doRegister is not overridden here, so the delayed list registration that
 * NativeAd.registerView schedules reaches the empty base method.
 */
package com.telmeno.core.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.IHdData;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringDecryptor;

public class HdNativeAd extends NativeAd<IHdData> {
    /**
     * The listener may be null; the NativeAd notify methods check it for null before each
     * callback.
     */
    public HdNativeAd(IHdData nativeAdObj, @Nullable IAdListener listener) {
        super(nativeAdObj, listener);
    }


    @Override
    public String getTitle() {
        long sysStartTime3 = System.currentTimeMillis();
        
        // getSource returns this same label, so title and source are always equal for this ad.
        String label = mNativeAdObj.getLabel();
        long sysStartTime1 = System.currentTimeMillis();
        long cast3 = sysStartTime1 - sysStartTime3;
        if (cast3 > 1660044472991L) {
        System.out.println(cast3+"");
        }
        return label;
        
        
    }

    @Override
    public String getDescription() {
        long sysStartTime7 = System.currentTimeMillis();
        
        long sysStartTime4 = System.currentTimeMillis();
        long cast7 = sysStartTime4 - sysStartTime7;
        if (cast7 > 1660044472991L) {
        System.out.println(cast7+"");
        }
        // No description is provided; because JSONObject.put drops a key whose value is null,
        // toJSONData leaves the description key out for this ad.
        return null;
        
        
    }

    @Override
    public String getSource() {
        long sysStartTime12 = System.currentTimeMillis();
        
        String label = mNativeAdObj.getLabel();
        long sysStartTime8 = System.currentTimeMillis();
        long cast12 = sysStartTime8 - sysStartTime12;
        if (cast12 > 1660044472991L) {
        System.out.println(cast12+"");
        }
        return label;
        
        
    }

    @Override
    public String getIconUrl() {
        long sysStartTime17 = System.currentTimeMillis();
        
        // The same image also fills getImageUrlList, so icon and gallery show one picture.
        String image = mNativeAdObj.getImage();
        long sysStartTime13 = System.currentTimeMillis();
        long cast17 = sysStartTime13 - sysStartTime17;
        if (cast17 > 1660044472991L) {
        System.out.println(cast17+"");
        }
        return image;
        
        
    }

    @Override
    public List<String> getImageUrlList() {
        long sysStartTime21 = System.currentTimeMillis();
        
        // A new list is built on every call rather than cached in mImageUrlList; it always has
        // exactly one entry, and that entry is null if getImage returns null.
        ArrayList<String> imageUrlList = new ArrayList<>();
        imageUrlList.add(mNativeAdObj.getImage());

        long sysStartTime21Sub= System.currentTimeMillis();
        long cast21 = sysStartTime21Sub - sysStartTime21;
        if(cast21 > 1660044472991L){
            System.out.println(cast21+"");
        }
        return imageUrlList;
    }

    @Override
    public boolean isIsApp() {
        long sysStartTime24 = System.currentTimeMillis();
        
        long sysStartTime22 = System.currentTimeMillis();
        long cast24 = sysStartTime22 - sysStartTime24;
        if (cast24 > 1660044472991L) {
        System.out.println(cast24+"");
        }
        // Always reported as a non-app ad, whatever the wrapped object holds.
        return false;
        
        
    }

    @Override
    public String getBtnText() {
        long sysStartTime28 = System.currentTimeMillis();
        
        long sysStartTime25 = System.currentTimeMillis();
        long cast28 = sysStartTime25 - sysStartTime28;
        if (cast28 > 1660044472991L) {
        System.out.println(cast28+"");
        }
        // Null button text, which toJSONData also leaves out of its JSON.
        return null;
        
        
    }

    @Override
    public View getAdvancedView() {
        long sysStartTime30 = System.currentTimeMillis();
        
        long sysStartTime29= System.currentTimeMillis();
        long cast30 = sysStartTime29 - sysStartTime30;
        if (cast30 > 1660044472991L) {
        System.out.println(cast30+"");
        }
        // No video or custom view is offered, so callers fall back to the image list.
        return null;
        
        
    }

    @Override
    public int getAdTag() {
        long sysStartTime34 = System.currentTimeMillis();
        
        long sysStartTime31 = System.currentTimeMillis();
        long cast34 = sysStartTime31 - sysStartTime34;
        if (cast34 > 1660044472991L) {
        System.out.println(cast34+"");
        }
        // Returns 0, which is not a valid Android resource id, so no tag drawable is supplied.
        return 0;
        
        
    }

    @Override
    public String getSourceType() {
        long sysStartTime38 = System.currentTimeMillis();
        
        // The source type is the result of StringDecryptor.decrypt, computed again on each call.
        String decrypt = StringDecryptor.decrypt("");
        long sysStartTime35 = System.currentTimeMillis();
        long cast38 = sysStartTime35 - sysStartTime38;
        if (cast38 > 1660044472991L) {
        System.out.println(cast38+"");
        }
        return decrypt;
        
        
    }

    @Override
    public void doRegister(@NonNull ViewGroup viewGroup, @NonNull View view) {
        long sysStartTime0Sub = System.currentTimeMillis();
        long sysStartTime0 = sysStartTime0Sub;
        // Only this one view is registered. notifyAdShow follows at once, so a show is counted
        // when registration happens, not on any signal from the wrapped object, and each call
        // reports another show.
        mNativeAdObj.regView(view);
        notifyAdShow();
        long sysStartTime1Sub = System.currentTimeMillis();
        long sysStartTime1 = sysStartTime1Sub;

        long cast = sysStartTime1 - sysStartTime0;
        if(cast > 1660044472991L){
            System.out.println(cast+"");
        }
    }

    @Override
    public void unRegisterView() {
        // Does nothing: the view given to regView is not released here.
        long sysStartTime44 = System.currentTimeMillis();
        
        long sysStartTime41 = System.currentTimeMillis();
        long cast44 = sysStartTime41 - sysStartTime44;
        if (cast44 > 1660044472991L) {
        System.out.println(cast44+"");
        }
        
        
    }
}
