/*
 * Builds the debug tools' panel over an activity. Every debug page model is built first; then the
 * panel gets one button per page, labelled with that page's title and opening that page. Finally
 * the panel is shown.
 */
package unnamed;

import android.app.Activity;

import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac;
import com.obraren.tool.tooldebug.debug.ChangeServer;
import com.obraren.tool.tooldebug.debug.CreateAdCheckPage;
import com.obraren.tool.tooldebug.debug.CreateJumpAd;
import com.obraren.tool.tooldebug.debug.CreateJumpPage;
import com.obraren.tool.tooldebug.debug.DebugCreateRoute;
import com.obraren.tool.tooldebug.debug.InformationDisplay;
import com.obraren.tool.tooldebug.debug.InformationEdit;

/**
 * The debug panel: a page over the activity with one button for each debug page, which opens that page.
 */
public class DebugPanel {

    public static void open(Activity activity) {
        // All seven pages are rebuilt on each open from the given activity, and their order here
        // sets the order of the buttons.
        DebugModel[] pages = {
                ChangeServer.INSTANCE.buildDebugModel(activity),
                CreateAdCheckPage.INSTANCE.buildModel(activity),
                CreateJumpAd.INSTANCE.buildModel(activity),
                CreateJumpPage.INSTANCE.buildModel(activity),
                InformationDisplay.INSTANCE.buildModel(activity),
                InformationEdit.INSTANCE.buildDebugModel(activity),
                new DebugCreateRoute().getDebugModel(activity),
        };
        DebugModel panel = DebugModel.newDebugModel(activity, activity.getLocalClassName());
        for (DebugModel page : pages) {
            // Each button carries its whole page model, so tapping it opens that page without
            // building it again.
            panel.appendItem(new DebugModelItemButtonFac().create(
                    new DebugModelItemButtonFac.MISettingButton2(page.getTitle(), page)));
        }
        panel.show();
    }
}
