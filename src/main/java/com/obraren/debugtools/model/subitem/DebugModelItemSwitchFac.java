/*
 * Builds rows that are a single Switch titled by the setting. The switch starts at defaultValue
 * and is disabled when canClick is false. Each flip passes the new state to onChangeValue.
 */
package com.obraren.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

/**
 * Makes switch rows: flipping the switch hands its new state on.
 */
public class DebugModelItemSwitchFac {

    public DebugModelItem<DebugModelItemSwitch.ISettingSwitch> create(DebugModelItemSwitch.ISettingSwitch s) {
        return new DebugModelItemSwitch(s);
    }

    public static class DebugModelItemSwitch extends DebugModelItem<DebugModelItemSwitch.ISettingSwitch> {

        DebugModelItemSwitch(ISettingSwitch setting) {
            super(setting);
        }

        @Override
        public View createView(Context context) {
            Switch view = new Switch(context);
            view.setText(setting.showTitle());
            view.setChecked(setting.defaultValue());
            view.setEnabled(setting.canClick());
            // The listener is set after setChecked, so the starting state does not trigger
            // onChangeValue; every later change does, including one made in code.
            view.setOnCheckedChangeListener((button, checked) -> setting.onChangeValue(context, checked));
            return view;
        }

        public interface ISettingSwitch {
            String showTitle();

            boolean canClick();

            boolean defaultValue();

            void onChangeValue(Context context, boolean checked);
        }
    }
}
