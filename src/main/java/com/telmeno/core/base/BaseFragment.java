package com.telmeno.core.base;

import androidx.fragment.app.Fragment;

/** Base of the SDK's fragments; a fragment shown in a pager learns when it becomes visible. */
public class BaseFragment extends Fragment {

    private boolean mVisibleOnce;

    @Override
    public void onResume() {
        super.onResume();
        if (!mVisibleOnce) {
            mVisibleOnce = true;
            onFirstVisible();
        }
    }

    /** Called the first time the fragment is resumed. */
    protected void onFirstVisible() {
    }
}
