/*
 * Loads one native ad from the KuaiShou SDK and wraps it for the ad framework. The load runs
 * inside checkKsLoadManagerLoadAD; an SDK error or an unusable result calls loadNext and records
 * the failure, while success stores the first ad, wraps it as nativeAdData and notifies the
 * listener. Showing renders the native view, and getAdvertisersInformation reads from the stored
 * ad, so both depend on a prior successful load.
 */
package com.telmeno.core.kuaishoucore.adloaders;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.result.KuaiShouNativeAd;
import com.telmeno.core.adcore.ad.data.result.NativeAd;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

import unnamed.StringDecoder;

public class KuaiShouLoader3 extends BaseKsLoader {
	/**
	 * Set only by a successful load and null until then, so getAdvertisersInformation throws
	 * NullPointerException if called first.
	 */
	private KsNativeAd nativeAdObj;
	public KuaiShouLoader3(Context context, AdSource sdkSupplier, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener, AdWorkerParams adWorkerParams, String jsonExt) {
		super(context, sdkSupplier, adPositionItem, adListener, adWorkerParams, jsonExt);
	}

	@Override
	public void doShow(Activity activity) {
		renderNativeView();
	}

	@Override
	public Object getAdvertisersInformation() throws Throwable {
		// The SDK keeps the ad info in a private field, so it is read via reflection
		Field temp = nativeAdObj.getClass().getDeclaredField(StringDecoder.decode(""));
		temp.setAccessible(true);
		// A field holding another type fails this cast with ClassCastException, which passes to
		// the caller.
		return (AdInfo) temp.get(nativeAdObj);
	}

	@Override
	public boolean isSupportCalculateECPM() {
		return true;
	}

	@Override
	public void loadAfterInitNormalOrS2S() {
		checkKsLoadManagerLoadAD(() -> {
			KsAdSDK.getLoadManager().loadNativeAd(createScene().build(), new KsLoadManager.NativeAdListener() {
				@Override
				public void onError(int code, String msg) {
					LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
					// loadNext runs before the failure is recorded, so the next source starts
					// first.
					loadNext();
					loadFailStat(code + StringDecoder.decode("") + msg);
				}

				@Override
				public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
					// A null list, an empty list or a null first element all count as failure; any
					// ads after the first are ignored.
					if (list == null || list.isEmpty() || list.get(0) == null) {
						loadNext();
						loadFailStat(StringDecoder.decode(""));
					} else {

						nativeAdObj = list.get(0);

						nativeAdData = new KuaiShouNativeAd(nativeAdObj, adListener);

						if (adListener != null) {
							adListener.onAdLoaded();
						}
					}
				}
			});
		});
	}


}
