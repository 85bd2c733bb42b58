package androidx.lifecycle.component;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

/**
 * Stand-in for the activity-proxy shell's plug-in interface (not an AndroidX artifact): the lifecycle calls that
 * the proxy activities forward to a loaded plug-in.
 */
public interface IActivityLifecycle {
    void setActivity(Activity activity);
    void onCreate(Bundle savedInstanceState);
    Resources getResources(Resources resources);
    void onStart();
    void onResume();
    void onPause();
    void onStop();
    void onDestroy();
    void finish();
    void onSaveInstanceState(Bundle outState);
    void onRestoreInstanceState(Bundle savedInstanceState);
    void onWindowFocusChanged(boolean hasFocus);
    void onRestart();
    void onNewIntent(Intent intent);
    void onAttachedToWindow();
    void onDetachedFromWindow();
    boolean onBackPressed();
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
