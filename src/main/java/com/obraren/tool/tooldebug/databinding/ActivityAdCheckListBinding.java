/*
 * Inflates activity_ad_check_list and looks up the views the ad check list screen uses, keeping
 * them in public final fields so the screen needs no lookups of its own. inflate is the only way
 * in: it builds the view with no parent, and the constructor fills every field once from that
 * root.
 */
package com.obraren.tool.tooldebug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obraren.tool.tooldebug.R;

/**
 * View binding of layout activity_ad_check_list, written as the build would generate it (the views the screen uses).
 */
public final class ActivityAdCheckListBinding implements ViewBinding {

    private final View rootView;
    public final FrameLayout adContainer;
    public final Button btnRefresh;
    public final Button btnSearch;
    public final EditText etSearch;
    public final FrameLayout flLoadingLayout;
    public final ImageView ivBack;
    public final ProgressBar progressBar;
    public final RadioGroup rgFilter;
    public final RecyclerView rvList;
    public final TextView tvLoadState;
    public final TextView tvProgress;

    private ActivityAdCheckListBinding(View rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id the layout lacks, so a field can be null if the
        // layout no longer holds that view.
        adContainer = rootView.findViewById(R.id.ad_container);
        btnRefresh = rootView.findViewById(R.id.btn_refresh);
        btnSearch = rootView.findViewById(R.id.btn_search);
        etSearch = rootView.findViewById(R.id.et_search);
        flLoadingLayout = rootView.findViewById(R.id.fl_loading_layout);
        ivBack = rootView.findViewById(R.id.iv_back);
        progressBar = rootView.findViewById(R.id.progress_bar);
        rgFilter = rootView.findViewById(R.id.rg_filter);
        rvList = rootView.findViewById(R.id.rv_list);
        tvLoadState = rootView.findViewById(R.id.tv_load_state);
        tvProgress = rootView.findViewById(R.id.tv_progress);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityAdCheckListBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from its XML; the caller attaches it, for
        // example through setContentView.
        return new ActivityAdCheckListBinding(inflater.inflate(R.layout.activity_ad_check_list, null, false));
    }
}
