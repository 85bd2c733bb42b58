/*
 * Wraps a MISettingButton into a row that is a plain Button titled with it. Its click calls the
 * button's onClick with the context the row was built in. MISettingButton2 uses this to chain
 * pages: its click shows another DebugModel as a separate dialog.
 */
package com.obraren.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.obraren.debugtools.model.DebugModel;

/**
 * Makes button rows: a tap runs the button's action.
 */
public class DebugModelItemButtonFac {

    public DebugModelItem<MISettingButton> create(MISettingButton button) {
        return new DebugModelItem<MISettingButton>(button) {
            @Override
            public View createView(Context context) {
                Button view = new Button(context);
                view.setText(setting.title);
                // The row's context is passed on so onClick can start screens or dialogs from it.
                view.setOnClickListener(v -> setting.onClick(context));
                return view;
            }
        };
    }

    public abstract static class MISettingButton {
        final String title;

        public MISettingButton(String title) {
            this.title = title;
        }

        public abstract void onClick(Context context);
    }

    /** A button that opens a sub-page. */
    public static class MISettingButton2 extends MISettingButton {
        private final DebugModel subPage;

        public MISettingButton2(String title, DebugModel subPage) {
            super(title);
            this.subPage = subPage;
        }

        @Override
        public void onClick(Context context) {
            subPage.show();
        }
    }
}
