/*
 * Tests the ad position check screen: it test-loads each configured position, shows progress as
 * done over total, and filters its adapter by search text and by a result radio group. opened
 * starts the SDK, builds the activity and waits for its own list request to fail. Each test then
 * feeds configs through the activity's view model LiveData. await pumps the main looper until a
 * condition holds. Every load in these tests ends with state -1.
 */
package com.obraren.tool.tooldebug.debug.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.Utils;
import com.obraren.tool.tooldebug.R;
import com.obraren.tool.tooldebug.databinding.ActivityAdCheckListBinding;
import com.telmeno.core.adcore.core.SceneAdParams;
import com.telmeno.core.adcore.core.SceneAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AdCheckListActivityTest {

    /**
     * Advances the main looper clock 50 ms per step until done holds or ten seconds of real time
     * pass; a timeout returns silently, so callers assert the condition afterwards.
     */
    private static void await(BooleanSupplier done) {
        long until = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The page as the debug menu opens it, once its list request has failed (it offers a refresh). */
    private static AdCheckListActivity opened() {
        // Both the SDK and Utils are started before the activity is built.
        SceneAdSdk.init(RuntimeEnvironment.getApplication(), SceneAdParams.builder().prdid("1001").build());
        Utils.init(RuntimeEnvironment.getApplication());
        AdCheckListActivity activity = Robolectric.buildActivity(AdCheckListActivity.class).setup().get();
        // the list's URL starts with a hidden host: the request fails and the screen offers a refresh
        await(() -> activity.getBinding().btnRefresh.getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void everyPositionIsTestLoadedAndTheFailedOnesFiltered() {
        AdCheckListActivity activity = opened();
        ActivityAdCheckListBinding binding = activity.getBinding();
        assertEquals(View.VISIBLE, binding.btnRefresh.getVisibility());

        // The provider scoped to the activity returns the same view model the screen observes.
        AdCheckListActivity.MyViewModel model = new ViewModelProvider(activity).get(AdCheckListActivity.MyViewModel.class);
        // Setting the LiveData value starts the checks over these four entries.
        model.getAdList().setValue(Arrays.asList(
                new AdCheckListActivity.AdConfig("splash", "11", 1, 1, 0, 0, null),
                new AdCheckListActivity.AdConfig("feed", "12", 2, 2, 0, 0, null),
                new AdCheckListActivity.AdConfig("reward", "13", 3, 1, 1, 0, null),
                new AdCheckListActivity.AdConfig("banner", "14", 4, 2, 0, 0, null)));
        await(() -> "4/4".equals(binding.tvProgress.getText().toString()));
        assertEquals("4/4", binding.tvProgress.getText().toString());
        // Four of four done gives 100 percent, and the loading overlay is hidden again.
        assertEquals(100, binding.progressBar.getProgress());
        assertEquals(View.GONE, binding.flLoadingLayout.getVisibility());
        for (AdCheckListActivity.AdConfig ad : activity.getAdapterDataList()) {
            assertEquals("no ad network answers here", -1, ad.getLoadState());
        }

        binding.etSearch.setText("feed");
        binding.btnSearch.performClick();
        // The search for "feed" leaves one matching item.
        assertEquals(1, activity.adapter.getItemCount());
        binding.rgFilter.check(R.id.rb_fail);
        // With rb_fail checked the count is four, every failed position, so this filter does not
        // keep the earlier search text.
        assertEquals(4, activity.adapter.getItemCount());
    }

    @Test
    public void aSearchWhileTheChecksRunLetsThemGoOnThroughTheWholeList() {
        AdCheckListActivity activity = opened();
        ActivityAdCheckListBinding binding = activity.getBinding();

        List<AdCheckListActivity.AdConfig> ads = new ArrayList<>();
        // Seven positions, ad1 to ad7, with codes 21 to 27.
        for (int i = 1; i <= 7; i++) ads.add(new AdCheckListActivity.AdConfig("ad" + i, "2" + i, 1, 1, 0, 0, null));
        new ViewModelProvider(activity).get(AdCheckListActivity.MyViewModel.class).getAdList().setValue(ads);
        binding.etSearch.setText("ad7"); // searched before the first checks ran
        binding.btnSearch.performClick();
        // Progress still reaches 7/7 though the search narrowed the list, so the checks run over
        // all configs, not over what the adapter shows.
        await(() -> "7/7".equals(binding.tvProgress.getText().toString()));
        assertEquals("7/7", binding.tvProgress.getText().toString());
        for (AdCheckListActivity.AdConfig ad : ads) {
            assertEquals(ad.getPositionName(), -1, ad.getLoadState());
        }
        // The search result survives the checks finishing.
        assertEquals(1, activity.adapter.getItemCount());
    }
}
