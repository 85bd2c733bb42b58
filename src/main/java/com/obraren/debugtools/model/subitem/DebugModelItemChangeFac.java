/*
 * Builds rows for settings that take one value from a list of choices. The row shows the title and
 * the current value; a tap opens an AlertDialog listing the choices, and picking one passes it to
 * onChangeValue. The ISettingChange supplies every text and every choice, so the row holds no
 * value itself and rereads it from the setting.
 */
package com.obraren.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Makes change rows: the row shows the current choice; a tap lists the choices, and picking one hands it on.
 */
public class DebugModelItemChangeFac {

    public <T> DebugModelItem<DebugModelItemChange.ISettingChange<T>> create(DebugModelItemChange.ISettingChange<T> change) {
        return new DebugModelItemChange<>(change);
    }

    public static class DebugModelItemChange<T> extends DebugModelItem<DebugModelItemChange.ISettingChange<T>> {

        DebugModelItemChange(ISettingChange<T> setting) {
            super(setting);
        }

        @Override
        public View createView(Context context) {
            LinearLayout row = row(context, setting.showTitle());
            TextView value = new TextView(context);
            value.setText(setting.defaultChange());
            row.addView(value);
            row.setOnClickListener(v -> {
                // The choices are fetched again on each tap, so the list can differ from one tap
                // to the next.
                List<ExpandItem<T>> choices = setting.defaultValue();
                CharSequence[] titles = new CharSequence[choices.size()];
                for (int i = 0; i < titles.length; i++) {
                    titles[i] = choices.get(i).showTitle();
                }
                new AlertDialog.Builder(context)
                        .setTitle(setting.changePageTitle())
                        .setItems(titles, (dialog, which) -> {
                            setting.onChangeValue(context, choices.get(which));
                            // The shown value is reread after the change; if onChangeValue leaves
                            // what defaultChange returns unchanged, the label stays as it was.
                            value.setText(setting.defaultChange());
                        })
                        .show();
            });
            return row;
        }

        public interface ISettingChange<T> {
            String showTitle();

            String changePageTitle();

            String defaultChange();

            List<ExpandItem<T>> defaultValue();

            void onChangeValue(Context context, ExpandItem<T> value);
        }
    }
}
