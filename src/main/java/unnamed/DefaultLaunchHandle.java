package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.core.launch.HandleDoLaunch;
import com.telmeno.core.adcore.core.launch.strategy.BaseLaunchHandle;

/** The default launch handle: hands the launch string to the SDK's standard launch chain. */
public class DefaultLaunchHandle extends BaseLaunchHandle {

    @Override
    public boolean doLaunchSelf(Context context, String launchString) {
        return HandleDoLaunch.launch(context, launchString);
    }
}
