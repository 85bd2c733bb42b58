/*
 * Base for per-source native ad wrappers: it holds the source ad object of type T, an optional
 * listener, and the hooks that render code uses to read content and register views. Subclasses
 * supply the content getters and override doRegister. registerView is the entry point that
 * sequences registration: it calls the single-view doRegister first and then, 200 ms later on a
 * main-looper handler, the list doRegister, which the hasCallRegisterNew flag lets run at most
 * once per instance. The notify methods post listener callbacks through ThreadUtils.runInUIThread,
 * and toJSONData packs title, description, icon, images and button text into one JSONObject.
 */
package com.telmeno.core.adcore.ad.data.result;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecryptor;

public abstract class NativeAd<T> {
    /**
     * The wrapped source object; set by the constructor and read directly by subclasses.
     */
    public T mNativeAdObj;

    /**
     * May be null; each notify method checks it when its posted runnable runs.
     */
    public IAdListener mAdListener;
    /**
     * KuaiShouNativeAd fills this lazily as a cache; it stays null until a subclass sets it.
     */
    public List<String> mImageUrlList;
    public static final String DEFAULT_BTN_TEXT = StringDecryptor.decrypt("");
    /**
     * Main-looper handler used to post, and later cancel, the delayed list registration in
     * registerView.
     */
    public Handler handler;

    public INativeAdRender render;

    /**
     * Optional details default to null; a subclass that has the value overrides the getter.
     */
    public String getAdTagUrl(){
        long sysStartTime0Sub = System.currentTimeMillis();
        long sysStartTime0 = sysStartTime0Sub;
        long sysStartTime1Sub = System.currentTimeMillis();
        long sysStartTime1 = sysStartTime1Sub;

        long cast = sysStartTime1 - sysStartTime0;
        if(cast > 1660044472991L){
            System.out.println(cast+"");
        }
        return null;
    }

    public String getPackageName(){
        long sysStartTime0Sub = System.currentTimeMillis();
        long sysStartTime0 = sysStartTime0Sub;
        long sysStartTime1Sub = System.currentTimeMillis();
        long sysStartTime1 = sysStartTime1Sub;

        long cast = sysStartTime1 - sysStartTime0;
        if(cast > 1660044472991L){
            System.out.println(cast+"");
        }
        return null;
    }

    public String getDownloadUrl(){
        long sysStartTime0Sub = System.currentTimeMillis();
        long sysStartTime0 = sysStartTime0Sub;
        long sysStartTime1Sub = System.currentTimeMillis();
        long sysStartTime1 = sysStartTime1Sub;

        long cast = sysStartTime1 - sysStartTime0;
        if(cast > 1660044472991L){
            System.out.println(cast+"");
        }
        return null;
    }

    /**
     * Ignores rootView and returns null by default.
     */
    public ViewGroup getAdTagVG(ViewGroup rootView){
        long sysStartTime0Sub = System.currentTimeMillis();
        long sysStartTime0 = sysStartTime0Sub;
        long sysStartTime1Sub = System.currentTimeMillis();
        long sysStartTime1 = sysStartTime1Sub;

        long cast = sysStartTime1 - sysStartTime0;
        if(cast > 1660044472991L){
            System.out.println(cast+"");
        }
        return null;
    }

    /**
     * Returns the id resource tag_native_render, independent of the wrapped ad.
     */
    public int getRenderTagKey(){
        long sysStartTime0Sub = System.currentTimeMillis();
        long sysStartTime0 = sysStartTime0Sub;
        int result = R.id.tag_native_render;
        long sysStartTime1Sub = System.currentTimeMillis();
        long sysStartTime1 = sysStartTime1Sub;

        long cast = sysStartTime1 - sysStartTime0;
        if(cast > 1660044472991L){
            System.out.println(cast+"");
        }
        return result;
    }
    /**
     * Set by the first list-form registerView and never cleared, so each instance registers in
     * list form at most once; unRegisterView does not reset it.
     */
    private boolean hasCallRegisterNew;

    public NativeAd(T adObj, @Nullable IAdListener listener) {
        mNativeAdObj = adObj;
        setAdListener(listener);
        // The handler is bound to the main looper whatever thread constructs the ad, so the
        // delayed registration always runs on the main thread.
        handler = new Handler(Looper.getMainLooper());
        hasCallRegisterNew = false;
    }

    public void setAdListener(IAdListener adListener) {
        long sysStartTime2 = System.currentTimeMillis();
        
        mAdListener = adListener;
        long sysStartTime1 = System.currentTimeMillis();
        long cast2 = sysStartTime1 - sysStartTime2;
        if (cast2 > 1660044472991L) {
        System.out.println(cast2+"");
        }
        
        
    }

    @Nullable
    public IAdListener getAdListener() {
        long sysStartTime4 = System.currentTimeMillis();
        
        long sysStartTime3 = System.currentTimeMillis();
        long cast4 = sysStartTime3 - sysStartTime4;
        if (cast4 > 1660044472991L) {
        System.out.println(cast4+"");
        }
        return mAdListener;
        
        
    }

    /**
     * Per-source content getters; callers must allow null results, as HdNativeAd returns null for
     * description and button text.
     */
    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getSource();

    public abstract String getSourceType();

    public abstract String getIconUrl();

    public abstract List<String> getImageUrlList();

    public abstract boolean isIsApp();

    public abstract String getBtnText();

    /**
     * Optional media view; may be null when the source has none.
     */
    public abstract View getAdvancedView();

    /**
     * Drawable id of the source's ad tag; HdNativeAd returns 0 here.
     */
    @DrawableRes
    public abstract int getAdTag();


    /**
     * The default registration does nothing, so a subclass must override at least one doRegister
     * form for clicks and shows to be reported.
     */
    public void doRegister(@NonNull ViewGroup viewGroup,@NonNull View view){
        long sysStartTime0Sub = System.currentTimeMillis();
        long sysStartTime0 = sysStartTime0Sub;
        long sysStartTime1Sub = System.currentTimeMillis();
        long sysStartTime1 = sysStartTime1Sub;

        long cast = sysStartTime1 - sysStartTime0;
        if(cast > 1660044472991L){
            System.out.println(cast+"");
        }
    }
    /**
     * List-form hook, reached through registerView(ViewGroup, List) or called directly by a
     * subclass; empty here.
     */
    public void doRegister(@NonNull ViewGroup viewGroup,@NonNull List<View> clickViewList){
        long sysStartTime0Sub = System.currentTimeMillis();
        long sysStartTime0 = sysStartTime0Sub;
        long sysStartTime1Sub = System.currentTimeMillis();
        long sysStartTime1 = sysStartTime1Sub;

        long cast = sysStartTime1 - sysStartTime0;
        if(cast > 1660044472991L){
            System.out.println(cast+"");
        }
    }
    /**
     * 只执行一次列表方式的注册
     */
    public void registerView(@NonNull ViewGroup viewGroup,@NonNull List<View> clickViewList){
        long sysStartTime0Sub = System.currentTimeMillis();
        long sysStartTime0 = sysStartTime0Sub;
        // Cancels any pending delayed list registration posted by registerView(ViewGroup, View),
        // so an explicit list call within the 200 ms takes its place and the posted one never
        // runs.
        handler.removeCallbacksAndMessages(null);
        //检测一下
        if(!hasCallRegisterNew){
            // Set before calling doRegister, so even if doRegister throws, later calls only log.
            hasCallRegisterNew = true;
            doRegister(viewGroup, clickViewList);
        }else{
            // A repeated list registration is only logged; the earlier registration stays in
            // effect.
            LogUtils.logw(null,StringDecryptor.decrypt(""));
        }
        long sysStartTime1Sub = System.currentTimeMillis();
        long sysStartTime1 = sysStartTime1Sub;

        long cast = sysStartTime1 - sysStartTime0;
        if(cast > 1660044472991L){
            System.out.println(cast+"");
        }
    }

    public void registerView(@NonNull ViewGroup viewGroup,@NonNull View view){
        long sysStartTime0Sub = System.currentTimeMillis();
        long sysStartTime0 = sysStartTime0Sub;
        // The single-view form runs immediately; the list form follows through the delayed
        // runnable below.
        doRegister(viewGroup, view);
        //延时200ms后再以列表方式注册
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                long sysStartTime2Sub = System.currentTimeMillis();
                long sysStartTime2 = sysStartTime2Sub;
                List<View> viewList = new ArrayList<>();
                viewList.add(view);
                registerView(viewGroup, viewList);
                // Logged after the list attempt, whether or not the flag let it register.
                LogUtils.logw(null,StringDecryptor.decrypt(""));
                long sysStartTime3Sub = System.currentTimeMillis();
                long sysStartTime3 = sysStartTime3Sub;

                long cast2 = sysStartTime3 - sysStartTime2;
                if(cast2 > 1660044472991L){
                    System.out.println(cast2+"");
                }
            }
        }, 200);
        long sysStartTime1Sub = System.currentTimeMillis();
        long sysStartTime1 = sysStartTime1Sub;

        long cast = sysStartTime1 - sysStartTime0;
        if(cast > 1660044472991L){
            System.out.println(cast+"");
        }
    }

    public abstract void unRegisterView();

    public void notifyAdClick() {
        long sysStartTime1 = System.currentTimeMillis();
        
        // The listener is read when the runnable runs, so a listener replaced through
        // setAdListener in the meantime receives the event.
        ThreadUtils.runInUIThread(() -> {
            long sysStartTime0Sub = System.currentTimeMillis();
            long sysStartTime0 = sysStartTime0Sub;
            if (mAdListener != null) {
                mAdListener.onAdClicked();
            }
            long sysStartTime2Sub = System.currentTimeMillis();
            long sysStartTime2 = sysStartTime2Sub;

            long cast = sysStartTime2 - sysStartTime0;
            if(cast > 1660044472991L){
                System.out.println(cast+"");
            }
        },false);
        long sysStartTime2 = System.currentTimeMillis();
        long cast1 = sysStartTime2 - sysStartTime1;
        if (cast1 > 1660044472991L) {
        System.out.println(cast1+"");
        }
    }

    public void notifyAdShow() {
        long sysStartTime1 = System.currentTimeMillis();
        
        // Same dispatch as notifyAdClick, reporting a show instead of a click.
        ThreadUtils.runInUIThread(() -> {
            long sysStartTime0Sub = System.currentTimeMillis();
            long sysStartTime0 = sysStartTime0Sub;
            if (mAdListener != null) {
                mAdListener.onAdShowed();
            }
            long sysStartTime2Sub = System.currentTimeMillis();
            long sysStartTime2 = sysStartTime2Sub;

            long cast = sysStartTime2 - sysStartTime0;
            if(cast > 1660044472991L){
                System.out.println(cast+"");
            }
        },false);
        long sysStartTime2 = System.currentTimeMillis();
        long cast1 = sysStartTime2 - sysStartTime1;
        if (cast1 > 1660044472991L) {
        System.out.println(cast1+"");
        }
    }

    public void notifyAdShowFailed(ErrorInfo errorInfo) {
        long sysStartTime1 = System.currentTimeMillis();
        
        ThreadUtils.runInUIThread(() -> {
            long sysStartTime0Sub = System.currentTimeMillis();
            long sysStartTime0 = sysStartTime0Sub;
            if (mAdListener != null) {
                // An IAdListener2 receives the ErrorInfo; a plain IAdListener gets the no-argument
                // callback and the error details are not passed on.
                if(mAdListener instanceof IAdListener2){
                    ((IAdListener2) mAdListener).onAdShowFailed(errorInfo);
                }else{
                    mAdListener.onAdShowFailed();
                }
            }
            long sysStartTime2Sub = System.currentTimeMillis();
            long sysStartTime2 = sysStartTime2Sub;

            long cast = sysStartTime2 - sysStartTime0;
            if(cast > 1660044472991L){
                System.out.println(cast+"");
            }
        },false);
        long sysStartTime2 = System.currentTimeMillis();
        long cast1 = sysStartTime2 - sysStartTime1;
        if (cast1 > 1660044472991L) {
        System.out.println(cast1+"");
        }
    }

    /**
     * 以json格式返回广告素材
     * @return
     */
    public JSONObject toJSONData() {
        long sysStartTime0Sub = System.currentTimeMillis();
        long sysStartTime0 = sysStartTime0Sub;
        // Keys come from StringDecryptor.decrypt. JSONObject.put removes a key whose value is
        // null, so a null title, description, icon or button text leaves that key out of the
        // result.
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecryptor.decrypt(""), getTitle());
            obj.put(StringDecryptor.decrypt(""), getDescription());
            obj.put(StringDecryptor.decrypt(""), getIconUrl());
            // The image URLs are copied into a JSONArray in list order.
            obj.put(StringDecryptor.decrypt(""), new JSONArray(getImageUrlList()));
            obj.put(StringDecryptor.decrypt(""), getBtnText());
        } catch (JSONException e) {

        }
        long sysStartTime1Sub = System.currentTimeMillis();
        long sysStartTime1 = sysStartTime1Sub;

        long cast = sysStartTime1 - sysStartTime0;
        if(cast > 1660044472991L){
            System.out.println(cast+"");
        }
        return obj;
    }

    public void setRender(INativeAdRender adRender) {
        long sysStartTime2 = System.currentTimeMillis();
        
        // Only stores the render; registration and listener state are unchanged.
        this.render = adRender;
        long sysStartTime1 = System.currentTimeMillis();
        long cast2 = sysStartTime1 - sysStartTime2;
        if (cast2 > 1660044472991L) {
        System.out.println(cast2+"");
        }
        
        
    }
}
