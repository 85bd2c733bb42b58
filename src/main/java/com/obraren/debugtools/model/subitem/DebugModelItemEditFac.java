/*
 * Builds rows for settings entered as text: the title, an edit box that starts at defaultValue
 * with editDialogTitleShow as its hint, and a button labelled rightButtonShow. Pressing the button
 * hands the box's current text to onChangeValue. The row ignores the boolean that onChangeValue
 * returns and does not reset the box. JumpTestISettingEdit fixes the four texts at construction,
 * so a subclass only has to write onChangeValue. createJumpTest builds such a row without a
 * factory instance.
 */
package com.obraren.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Makes edit rows: an edit box holding the value and a button that hands the typed text on.
 */
public class DebugModelItemEditFac {

    public DebugModelItem<DebugModelItemEdit.ISettingEdit> create(DebugModelItemEdit.ISettingEdit edit) {
        return new DebugModelItemEdit(edit);
    }

    public static DebugModelItem<DebugModelItemEdit.ISettingEdit> createJumpTest(DebugModelItemEdit.JumpTestISettingEdit edit) {
        return new DebugModelItemEdit(edit);
    }

    public static class DebugModelItemEdit extends DebugModelItem<DebugModelItemEdit.ISettingEdit> {

        DebugModelItemEdit(ISettingEdit setting) {
            super(setting);
        }

        @Override
        public View createView(Context context) {
            LinearLayout row = row(context, setting.showTitle());
            EditText edit = new EditText(context);
            edit.setText(setting.defaultValue());
            edit.setHint(setting.editDialogTitleShow());
            // With weight 2 against the title's 1, the edit box takes two thirds of the width left
            // after the button.
            row.addView(edit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2f));
            Button button = new Button(context);
            button.setText(setting.rightButtonShow());
            // The text is read when the button is pressed, not when the row is built, so it sends
            // whatever the user has typed.
            button.setOnClickListener(v -> setting.onChangeValue(context, edit.getText().toString()));
            row.addView(button);
            return row;
        }

        public interface ISettingEdit {
            String showTitle();

            String rightButtonShow();

            String defaultValue();

            String editDialogTitleShow();

            boolean onChangeValue(Context context, String value);
        }

        /** An edit row given its texts up front: the starting value, the title, the button and the hint. */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {
            private final String defaultValue;
            private final String showTitle;
            private final String rightButtonShow;
            private final String editDialogTitleShow;

            /**
             * The texts are fixed here, and the getters return these same strings on every later
             * call.
             */
            public JumpTestISettingEdit(String defaultValue, String showTitle, String rightButtonShow, String editDialogTitleShow) {
                this.defaultValue = defaultValue;
                this.showTitle = showTitle;
                this.rightButtonShow = rightButtonShow;
                this.editDialogTitleShow = editDialogTitleShow;
            }

            @Override
            public String showTitle() {
                return showTitle;
            }

            @Override
            public String rightButtonShow() {
                return rightButtonShow;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String editDialogTitleShow() {
                return editDialogTitleShow;
            }
        }
    }
}
