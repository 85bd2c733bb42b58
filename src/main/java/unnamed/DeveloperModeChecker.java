package unnamed;

import android.content.Context;

import com.telmeno.core.base.utils.device.Machine;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * 开发者模式检测类
 */
public class DeveloperModeChecker {
    private static boolean adbShellEnabled;

    public static boolean isDebugModeEnabled(Context context) {
        if (adbShellEnabled) {
            AnalyticsHelper.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
            return false;
        }
        
        AnalyticsHelper.trackDuration(StringDecoder.decode(""), 
            StringDecoder.decode("") + Machine.isOpenDevelopmentSettings(context) + StringDecoder.decode("") + Machine.isOpenUsbDebug(context));
        return Machine.isOpenDevelopmentSettings(context) && Machine.isOpenUsbDebug(context);
    }

    public static void detectUsbDebugShell() {
        try {
            // 执行命令，首行输出与预期值一致时记下标记
            Process process = Runtime.getRuntime().exec(StringDecoder.decode(""));
            InputStreamReader inputStream = new InputStreamReader(process.getInputStream());
            BufferedReader reader = new BufferedReader(inputStream);
            String line = reader.readLine();
            if (StringDecoder.decode("").equals(line)){
                adbShellEnabled = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
