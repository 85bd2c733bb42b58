/*
 * Collects the rows of one debug page in the order they are appended, and builds them into a
 * dialog when shown. The page keeps items, not views: each show call asks every item for a fresh
 * row. A page can therefore be shown again, for instance as a sub-page opened from a button row.
 */
package com.obraren.debugtools.model;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obraren.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the debug panel: a title and its items, shown as a dialog over the activity, one row per item.
 */
public class DebugModel {

    private final Activity activity;
    private final String title;
    private final List<DebugModelItem<?>> items = new ArrayList<>();

    private DebugModel(Activity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    public static DebugModel newDebugModel(Activity activity, String title) {
        return new DebugModel(activity, title);
    }

    public DebugModel appendItem(DebugModelItem<?> item) {
        items.add(item);
        return this;
    }

    public String getTitle() {
        return title;
    }

    public Dialog show() {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        TextView head = new TextView(activity);
        head.setText(title);
        head.setTextSize(18);
        list.addView(head);
        // Rows follow append order under the title, and the scroll view lets a long page fit on
        // screen.
        for (DebugModelItem<?> item : items) {
            list.addView(item.createView(activity));
        }
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(list);
        // The dialog is returned so the caller can dismiss it, because show keeps no reference to
        // it.
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(scroll);
        dialog.show();
        return dialog;
    }
}
