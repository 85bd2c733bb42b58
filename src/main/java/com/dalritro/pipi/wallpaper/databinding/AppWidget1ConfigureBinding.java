/*
 * Holds the root of the widget configuration layout, with its text field and add button. Both
 * views are looked up once, when the binding is built.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

/**
 * View binding of layout app_widget1_configure, written as the build would generate it (the views the screen uses).
 */
public final class AppWidget1ConfigureBinding implements ViewBinding {

    private final View rootView;
    public final EditText appwidgetText;
    public final Button addButton;

    private AppWidget1ConfigureBinding(View rootView) {
        this.rootView = rootView;
        // findViewById returns null if the layout has no view with this id; the fields are not
        // checked.
        appwidgetText = rootView.findViewById(R.id.appwidget_text);
        addButton = rootView.findViewById(R.id.add_button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AppWidget1ConfigureBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout parameters from the XML are not applied
        // until a caller attaches it.
        return new AppWidget1ConfigureBinding(inflater.inflate(R.layout.app_widget1_configure, null, false));
    }
}
