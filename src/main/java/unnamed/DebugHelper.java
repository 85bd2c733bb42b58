package unnamed;

import android.view.View;

/**
 * Turns a tap on the debug view into an open request for the debug panel.
 */
public class DebugHelper {

    public interface OnOpenListener {
        void onOpen(View view);
    }

    private final View view;
    private OnOpenListener listener;

    public DebugHelper(View view) {
        this.view = view;
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOpen(v);
            }
        });
    }

    public void setOnOpenListener(OnOpenListener listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
        view.setOnClickListener(null);
    }
}
