/*
 * Builds rows that show a value from an ISettingCopy and copy it on tap. A tap puts the value on
 * the clipboard as plain text, labelled with the row's title, and toasts it. The update listener
 * lets the owner refresh the shown value after it changes by rereading defaultValue.
 */
package com.obraren.debugtools.model.subitem;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Makes copy rows: the row shows a value; a tap puts it on the clipboard.
 */
public class DebugModelItemCopyFac {

    public DebugModelItem<DebugModelItemCopy.ISettingCopy> create(DebugModelItemCopy.ISettingCopy copy) {
        return new DebugModelItemCopy(copy);
    }

    public static class DebugModelItemCopy extends DebugModelItem<DebugModelItemCopy.ISettingCopy> {

        private UpdateListener updateListener;

        DebugModelItemCopy(ISettingCopy setting) {
            super(setting);
        }

        /** Shows the value anew once the row is on screen; null before. */
        public UpdateListener getUpdateListener() {
            return updateListener;
        }

        @Override
        public View createView(Context context) {
            LinearLayout row = row(context, setting.showTitle());
            TextView value = new TextView(context);
            value.setText(setting.defaultValue());
            row.addView(value);
            // Each createView replaces the listener, so it only refreshes the most recently built
            // row.
            updateListener = () -> value.setText(setting.defaultValue());
            row.setOnClickListener(v -> {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The value is read again at tap time, so a tap copies the new value even when the
                // label has not been refreshed.
                clipboard.setPrimaryClip(ClipData.newPlainText(setting.showTitle(), setting.defaultValue()));
                Toast.makeText(context, setting.defaultValue(), Toast.LENGTH_SHORT).show();
            });
            return row;
        }

        public interface ISettingCopy {
            String showTitle();

            String defaultValue();
        }

        public interface UpdateListener {
            void update();
        }
    }
}
