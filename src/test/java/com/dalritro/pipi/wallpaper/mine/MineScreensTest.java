/*
 * Drives, under Robolectric, the screens the mine tab opens: user info, settings with cache
 * clearing and logout, the about page, and feedback. MineTabBase supplies the server and login
 * setup, the main screen on its mine tab, enter to tap an entry and build the started screen from
 * its intent, popup to find a dialog view in a window, and waitUntil and settle to run the main
 * looper. Checks read what reached the server through body, the last recorded request body for a
 * method name.
 */
package com.dalritro.pipi.wallpaper.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.base.utils.GeneralDialog;
import com.dalritro.pipi.wallpaper.home.act.SuggestAct;
import com.dalritro.pipi.wallpaper.mine.userinfo.UserInfoActivity;
import com.telmeno.core.support.functions.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import unnamed.UserManager;

/** The screens the mine tab opens: user info, settings, about and feedback, each against the content-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest extends MineTabBase {

    String body(String method) {
        // reduce keeps the later of each pair, so the result is the last recorded body, or null
        // when the method was never called.
        return server.requests().stream().filter(r -> r.method.equals(method)).map(r -> r.body).reduce((a, b) -> b).orElse(null);
    }

    static TextView info(Activity activity, int row) {
        // Each row is an included layout whose value text carries the id info.
        return activity.findViewById(row).findViewById(R.id.info);
    }

    @Test
    public void userInfoShowsTheLoginAndSavesGenderAndAgeToTheServer() throws Exception {
        // The login is saved before the tab opens, so the mine tab and user info read it.
        logIn("Mina");
        openMineTab();
        UserInfoActivity user = enter(R.id.llMineUser, UserInfoActivity.class);
        assertEquals("Mina", info(user, R.id.userInfoNameInclude).getText().toString());
        ImageView avatar = user.findViewById(R.id.userInfoAvatarInclude).findViewById(R.id.userInfoAvatar);
        // Waits for both the avatar image and a sendExitEvent request before going on.
        waitUntil(() -> avatar.getDrawable() != null && body("sendExitEvent") != null);
        assertNotNull(avatar.getDrawable()); // the login's picture, from the server's files

        user.findViewById(R.id.userInfoGenderInclude).performClick();
        // The gender choice lives in a view attached to the activity window's decor view, not in
        // the activity's content.
        user.getWindow().getDecorView().findViewById(R.id.girlImge).performClick();
        waitUntil(() -> body("sendAccountData") != null);
        assertEquals("{\"\":2}", body("sendAccountData"));

        user.findViewById(R.id.userInfoAgeInclude).performClick();
        RecyclerView ages = user.getWindow().getDecorView().findViewById(R.id.ageRecyclerView);
        waitUntil(() -> ages.findViewHolderForAdapterPosition(1) != null);
        // The second age row is chosen and confirmed; its label 18-24 must show in the row and be
        // sent in the sendInviteData body.
        ages.findViewHolderForAdapterPosition(1).itemView.performClick();
        user.getWindow().getDecorView().findViewById(R.id.confirm).performClick();
        waitUntil(() -> "18-24".contentEquals(info(user, R.id.userInfoAgeInclude).getText()));
        assertEquals("{\"\":\"18-24\"}", body("sendInviteData"));
        assertEquals("18-24", info(user, R.id.userInfoAgeInclude).getText().toString());
    }

    @Test
    public void settingsShowTheCacheSizeAndClearTheCache() throws Exception {
        openMineTab();
        File cached = new File(main.getExternalCacheDir(), "clip.mp4");
        // A 4096-byte file in the external cache dir, so clearing the cache has something to
        // remove and the shown size can change.
        Files.write(cached.toPath(), new byte[4096]);
        SettingsActivity settings = enter(R.id.imgMineSettings, SettingsActivity.class);
        TextView size = settings.findViewById(R.id.tvCleanAbleSize);
        String before = size.getText().toString();
        assertEquals(View.GONE, settings.findViewById(R.id.tvSettingQuit).getVisibility()); // not logged in

        settings.findViewById(R.id.rlSettingClean).performClick();
        popup(settings, GeneralDialog.class).findViewById(R.id.tvRight).performClick();
        // Waits until the size text differs from the one read before the tap.
        waitUntil(() -> !before.contentEquals(size.getText()));
        assertFalse(cached.exists());
        assertNotEquals(before, size.getText().toString());
    }

    @Test
    public void logoutEndsTheLoginAndTheCardAsksForOneAgain() throws Exception {
        logIn("Mina");
        openMineTab();
        SettingsActivity settings = enter(R.id.imgMineSettings, SettingsActivity.class);
        settings.findViewById(R.id.tvSettingQuit).performClick();
        popup(settings, GeneralDialog.class).findViewById(R.id.tvRight).performClick();
        // Lets the posted logout work run before checking the login state and the views.
        settle();
        assertFalse(UserManager.INSTANCE.isLoggedIn());
        assertEquals(View.GONE, settings.findViewById(R.id.tvSettingQuit).getVisibility());
        // With no login, the mine card's name shows the app_login string again.
        assertEquals(main.getString(R.string.app_login), ((TextView) main.findViewById(R.id.tvMineName)).getText().toString());
    }

    @Test
    public void aboutShowsTheVersionAndSettingsOpenTheMiddlewarePage() throws Exception {
        openMineTab();
        SettingsActivity settings = enter(R.id.imgMineSettings, SettingsActivity.class);
        settings.findViewById(R.id.rlSettingPolicy).performClick();
        // The policy row opens the SettingActivity of the com.telmeno.core support package.
        assertEquals(SettingActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.findViewById(R.id.rlSettingAbout).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        // The about screen is built from the intent the about row started.
        AboutAct about = Robolectric.buildActivity(AboutAct.class, intent).setup().get();
        assertTrue(((TextView) about.findViewById(R.id.tvAboutVersion)).getText().toString().endsWith(AppUtils.getAppVersionName()));
        // agreement, policy and disclaimer hand LaunchUtils addresses built of hidden strings alone: nothing opens
        about.findViewById(R.id.rlAboutUserAgreement).performClick();
        about.findViewById(R.id.rlAboutPolicy).performClick();
        about.findViewById(R.id.rlAboutDisclaimer).performClick();
        // None of the three taps started an activity.
        assertNull(shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void feedbackReachesTheServerAndAnEmptyOneIsNotSent() throws Exception {
        openMineTab();
        SuggestAct suggest = enter(R.id.llMineSuggest, SuggestAct.class);
        // A submit with empty input sends nothing and keeps the screen open.
        suggest.findViewById(R.id.tvSuggestSubmit).performClick();
        settle();
        assertNull(body("sendSessionData"));
        assertFalse(suggest.isFinishing());

        ((EditText) suggest.findViewById(R.id.edtSuggestInput)).setText("More cats");
        // The counter shows 9, the length of "More cats": four letters, a space and four more.
        assertEquals("9", ((TextView) suggest.findViewById(R.id.tvSuggestNum)).getText().toString());
        suggest.findViewById(R.id.tvSuggestSubmit).performClick();
        // A non-empty submit finishes the screen once it is sent, and its sendSessionData body is
        // then on record.
        waitUntil(suggest::isFinishing);
        assertTrue(suggest.isFinishing());
        assertNotNull(body("sendSessionData"));
    }
}
