package com.telmeno.core.base.net.imageLoader;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** The image decode options of the SDK's ad images, set once at init from the device's memory class. */
public class ImageOptionUtils {

    private static BitmapFactory.Options sOptions = new BitmapFactory.Options();

    public static void initImageLoaderConfig(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = am != null && am.isLowRamDevice() ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
        sOptions = options;
    }

    public static BitmapFactory.Options getDefaultOptions() {
        return sOptions;
    }
}
