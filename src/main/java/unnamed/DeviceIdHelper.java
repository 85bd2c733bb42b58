package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * 设备ID辅助类
 */
public class DeviceIdHelper {
    
    private static String cachedAndroidId = "";
    
    /**
     * 获取Android ID
     */
    public static String getAndroidId(Context context) {
        if (!TextUtils.isEmpty(cachedAndroidId)) {
            return cachedAndroidId;
        }
        
        // 检查是否被禁用
        if (AppRuntime.getInstance().getConfig().isDisableAndroidId()) {
            Logger.debug(StringDecoder.decode(""));
            return "";
        }
        
        if (DebugFlags.isEnabled()) {
            String id = IdProvider.getIdentifier();
            if (!TextUtils.isEmpty(id)) {
                cachedAndroidId = id;
            }
        }
        
        if (context != null && cachedAndroidId.isEmpty()) {
            String id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
            cachedAndroidId = id == null ? "" : id;
        }
        return cachedAndroidId;
    }
}
