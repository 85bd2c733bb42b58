/*
 * Shows a two-button confirm dialog for one ad APK that it finds in the launching intent's extras.
 * With no such extra, the activity closes at once. The download button passes the url, app name
 * and package to the download manager with the last flag true, then closes. Cancel only closes.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.controller.ZhikeDownloadManager;
import com.telmeno.core.common.CommonAdDownloadInfo;

import java.io.Serializable;

/** Asks before a direct ad's APK is downloaded (with its notification). */
public class ConfirmDownloadActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonAdDownloadInfo info = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Every extra is scanned, whatever its key. If several extras hold a
            // CommonAdDownloadInfo, the last one seen wins, and the order is the bundle's key-set
            // order.
            for (String key : extras.keySet()) {
                Serializable value = extras.getSerializable(key);
                if (value instanceof CommonAdDownloadInfo) info = (CommonAdDownloadInfo) value;
            }
        }
        if (info == null) {
            finish();
            return;
        }
        // Copied into a final local so that the click lambda can capture it.
        final CommonAdDownloadInfo apk = info;
        // Reuses the privacy dialog layout, relabelling its title, content, agree and refuse views
        // for the download prompt.
        setContentView(R.layout.sceneadsdk_privacy_dialog);
        ((TextView) findViewById(R.id.sceneadsdk_privacy_title)).setText(R.string.sceneadsdk_download_confirm_title);
        ((TextView) findViewById(R.id.sceneadsdk_privacy_content)).setText(getString(R.string.sceneadsdk_download_confirm_content, apk.getAppName()));
        TextView download = findViewById(R.id.sceneadsdk_privacy_agree);
        download.setText(R.string.sceneadsdk_download);
        download.setOnClickListener(v -> {
            ZhikeDownloadManager.getInstance(this).download(apk.getDownloadUrl(), apk.getAppName(), apk.getPackageName(), true);
            finish();
        });
        TextView cancel = findViewById(R.id.sceneadsdk_privacy_refuse);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> finish());
    }
}
