package com.obraren.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a debug page, driven by its setting {@code T} (what it shows and what it does when used).
 */
public abstract class DebugModelItem<T> {

    protected final T setting;

    protected DebugModelItem(T setting) {
        this.setting = setting;
    }

    /** The row this item shows on its page. */
    public abstract View createView(Context context);

    /** A row holding the title on the left; the caller adds the rest. */
    static LinearLayout row(Context context, String title) {
        LinearLayout row = new LinearLayout(context);
        row.setPadding(24, 16, 24, 16);
        TextView label = new TextView(context);
        label.setText(title);
        row.addView(label, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return row;
    }
}
