/*
 * Finds the ad plan among the intent's extras, whatever key it was stored under, and reuses the
 * privacy dialog layout to ask whether to download that plan's app. Download hands the plan to
 * MustangDownloadManager and closes the screen; cancel just closes it.
 */
package com.telmeno.core.adcore.ad.adsources.mustang;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

import java.io.Serializable;

/** Asks before a Mustang ad's APK is downloaded. */
public class ConfirmDownloadActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdPlanDto plan = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Serializable value = extras.getSerializable(key);
                // If several extras are AdPlanDto, the last one the key set yields is kept.
                if (value instanceof AdPlanDto) plan = (AdPlanDto) value;
            }
        }
        // Without a plan or its download info there is no app to name or fetch, so the screen
        // closes at once.
        if (plan == null || plan.getCommonAdDownloadInfo() == null) {
            finish();
            return;
        }
        final AdPlanDto adPlan = plan;
        setContentView(R.layout.sceneadsdk_privacy_dialog);
        ((TextView) findViewById(R.id.sceneadsdk_privacy_title)).setText(R.string.sceneadsdk_download_confirm_title);
        ((TextView) findViewById(R.id.sceneadsdk_privacy_content)).setText(
                getString(R.string.sceneadsdk_download_confirm_content, adPlan.getCommonAdDownloadInfo().getAppName()));
        TextView download = findViewById(R.id.sceneadsdk_privacy_agree);
        download.setText(R.string.sceneadsdk_download);
        download.setOnClickListener(v -> {
            MustangDownloadManager.getInstance(this).download(adPlan);
            finish();
        });
        TextView cancel = findViewById(R.id.sceneadsdk_privacy_refuse);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> finish());
    }
}
