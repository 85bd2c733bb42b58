package androidx.viewbinding;

import android.view.View;

/** Stand-in for AndroidX view binding's interface (not served here): a binding hands out its root view. */
public interface ViewBinding {
    View getRoot();
}
