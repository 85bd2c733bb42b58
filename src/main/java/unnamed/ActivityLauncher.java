package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * A way to start an activity that fits some devices only (see {@link XiaomiActivityLauncher}).
 */
public interface ActivityLauncher {

    void startActivity(Context context, Intent i);

    boolean isApplicable();
}
