package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.blankj.utilcode.util.RomUtils;
import com.dalritro.pipi.wallpaper.base.constants.Tag;

/**
 * 小米设备的Activity启动器
 */
public final class XiaomiActivityLauncher implements ActivityLauncher {

    @Override
    public void startActivity(Context context, Intent i) {
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        try {
            // 通过反射调用 Intent 上的方法
            i.getClass().getDeclaredMethod(StringDecoder.decode(""), int.class)
                    .invoke(i, 2);
        } catch (Exception e) {
            Tag.INSTANCE.logWithTag(e.getMessage(), StringDecoder.decode(""), false);
        }

        context.startActivity(i);
    }

    @Override
    public boolean isApplicable() {
        return RomUtils.isXiaomi() && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }
}
