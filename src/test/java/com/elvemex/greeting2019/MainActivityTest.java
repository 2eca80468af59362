/*
 * Checks MainActivity's behaviour end to end under Robolectric. Each test builds a fresh activity,
 * clicks views by id and advances the main looper clock to run delayed work. It then asserts on
 * views, WebView URLs, dialogs, started intents, log lines and the stored player row. Expected
 * strings come from AllConstants, whose first index picks the language: 1 by default and 0 after
 * btn_mm10. The ad classes on the classpath serve no ads, so their load calls only log or report
 * failure.
 */
package com.elvemex.greeting2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    /**
     * These fields are static and outlive a single test, so values one test changes would
     * otherwise carry into the next.
     */
    @After
    public void resetStatics() {
        AllConstants.detected_lang = 1;
        AllConstants.photo_from = 1;
        AllConstants.photo_to = 20;
    }

    private MainActivity start() {
        // setup() takes the activity through create, start and resume and makes it visible; the
        // field is reassigned so later helpers act on the newest activity.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private String wv1Url() {
        return shadowOf((WebView) activity.findViewById(R.id.wv1)).getLastLoadedUrl();
    }

    /**
     * Builds a detached row through the adapter's getView, so the title can be read without laying
     * out the list.
     */
    private String listTitle(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tv_list_title)).getText().toString();
    }

    private MaterialDialog dialog() {
        // Returns the latest shown dialog, cast because the app shows MaterialDialogs; the cast
        // throws ClassCastException if another dialog type is latest.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private String dialogContent() {
        return dialog().getContentView().getText().toString();
    }

    /**
     * Pops the next queued started intent, so each call returns a different one, and null once
     * none is left.
     */
    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private void setNetwork(NetworkInfo info) {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    /** Opens text category button id and waits out the loading delay. */
    private void open(int id) {
        click(id);
        idle(2);
    }

    private void idle(int seconds) {
        // Moves the paused main looper's clock forward and runs every task posted within that
        // time, such as the loading delay and the logo timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private String player(String column) {
        // Opens its own helper on the same database file and reads row 1, the row the app creates
        // on first start; column is pasted into the SQL, so pass only column names.
        try (AppSQLiteHelper helper = new AppSQLiteHelper(activity);
                Cursor c = helper.getReadableDatabase().rawQuery("SELECT " + column + " FROM player WHERE _id = ?", new String[] { "1" })) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    private boolean logged(String tag, String text) {
        // The tag must match exactly; the message need only contain the text.
        return ShadowLog.getLogs().stream().anyMatch(l -> l.tag.equals(tag) && l.msg.contains(text));
    }

    @Test
    public void startShowsMenuCreatesPlayerRowAndLoadsAds() {
        start();
        assertEquals(View.VISIBLE, visibility(R.id.rl_logo));
        assertEquals(View.VISIBLE, visibility(R.id.sv1));
        assertEquals(View.VISIBLE, visibility(R.id.ll_menu));
        // One zero-based text position per category, 38 in all, comma-separated.
        assertEquals("0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0", player("remark03"));
        assertEquals("", player("remark08"));
        // The interstitial load on start fails, and the activity logs that failure under this tag.
        assertTrue(logged("Tomas:", "No ad to show"));

        WebView wv = activity.findViewById(R.id.wv);
        assertEquals("https://www.app-host.example/apps/html/promote_greeting2019.html", shadowOf(wv).getLastLoadedUrl());
        // Links other than the loaded page leave the app as an ACTION_VIEW intent.
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "https://www.app-host.example/other");
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.app-host.example/other", link.getDataString());

        // After seven seconds the logo is gone and the banner has asked for an ad.
        idle(7);
        assertEquals(View.GONE, visibility(R.id.rl_logo));
        assertTrue(logged("Ads", "Banner ad request"));
    }

    @Test
    public void everyTextCategoryShowsItsLabelPhotoAndFirstText() throws Exception {
        start();
        int[] adsShown = { 0 };
        // Swaps the loaded interstitial, through reflection, for one that only counts show calls.
        Field ad = MainActivity.class.getDeclaredField("mInterstitialAd");
        ad.setAccessible(true);
        ad.set(activity, new InterstitialAd() {
            @Override
            public void show(Activity shownOn) {
                adsShown[0]++;
            }
        });
        int[] buttons = { R.id.btn_mm2, R.id.btn_mm3, R.id.btn_mm4, R.id.btn_mm8, R.id.btn_mm13, R.id.btn_mm14, R.id.btn_mm15,
                R.id.btn_mm16, R.id.btn_mm17, R.id.btn_mm18, R.id.btn_mm19, R.id.btn_mm20, R.id.btn_mm21, R.id.btn_mm22,
                R.id.btn_mm23, R.id.btn_mm24, R.id.btn_mm25, R.id.btn_mm26 };
        // Indexed in step with buttons; texts[i][1] is that category's text list in language 1.
        String[][][] texts = { AllConstants.btn2_mm, AllConstants.btn3_mm, AllConstants.btn4_mm, AllConstants.btn8_mm,
                AllConstants.btn13_mm, AllConstants.btn14_mm, AllConstants.btn15_mm, AllConstants.btn16_mm, AllConstants.btn17_mm,
                AllConstants.btn18_mm, AllConstants.btn19_mm, AllConstants.btn20_mm, AllConstants.btn21_mm, AllConstants.btn22_mm,
                AllConstants.btn23_mm, AllConstants.btn24_mm, AllConstants.btn25_mm, AllConstants.btn26_mm };
        for (int i = 0; i < buttons.length; i++) {
            String label = text(buttons[i]);
            click(buttons[i]);
            assertEquals(label, text(R.id.tv_selected_cat));
            // Each text category first loads the shared borders photo s1 while its text loads.
            assertEquals(AllConstants.Internet_path + "borders/load_img.html?img=s1.jpg", wv1Url());
            idle(2);
            // After the delay the first text shows with count 1/n, where n is the category's text
            // count.
            assertEquals(texts[i][1][0], text(R.id.tv1));
            assertEquals("1/" + texts[i][1].length, text(R.id.tv_count));
            click(R.id.ib_home);
        }
        // Across all 18 categories the interstitial is shown exactly once.
        assertEquals(1, adsShown[0]);
    }

    @Test
    public void stepsWrapAtBothEndsAndTheCategoryResumesAfterRestart() {
        start();
        open(R.id.btn_mm2);
        // btn_mm7 steps forward and btn_mm5 steps back, and each step also moves the photo by one.
        click(R.id.btn_mm7);
        assertEquals(AllConstants.btn2_mm[1][1], text(R.id.tv1));
        assertEquals("2/3", text(R.id.tv_count));
        assertTrue(wv1Url().endsWith("borders/load_img.html?img=s2.jpg"));
        click(R.id.btn_mm5);
        assertEquals("1/3", text(R.id.tv_count));
        // Stepping back from 1/3 wraps to the last text, 3/3, and moves the photo from s1 to s60.
        click(R.id.btn_mm5);
        assertEquals(AllConstants.btn2_mm[1][2], text(R.id.tv1));
        assertEquals("3/3", text(R.id.tv_count));
        assertTrue(wv1Url().endsWith("img=s60.jpg"));
        click(R.id.btn_mm7);
        assertEquals("1/3", text(R.id.tv_count));
        assertTrue(wv1Url().endsWith("img=s1.jpg"));
        // Leaves the category on text 3, stored as zero-based 2 at index 1 of remark03.
        click(R.id.btn_mm5);
        assertEquals("0,2,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0", player("remark03"));

        // The new activity reads remark03 back and resumes on that text.
        start();
        open(R.id.btn_mm2);
        assertEquals(AllConstants.btn2_mm[1][2], text(R.id.tv1));
        assertEquals("3/3", text(R.id.tv_count));
    }

    @Test
    public void photoCategoryListsTitlesAndStepsPhotosWithinTwenty() {
        start();
        click(R.id.btn_mm1);
        ListView list = activity.findViewById(R.id.lv_mm1);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(AllConstants.lv_mm1[1].length, list.getAdapter().getCount());
        assertEquals(AllConstants.lv_mm1[1][2], listTitle(list, 2));

        // Item 3 selects photo folder 3; stepping back from s1 wraps to s20 and forward from s20
        // returns to s1, within photo_from and photo_to.
        shadowOf(list).performItemClick(3);
        assertEquals(AllConstants.Internet_path + "3/load_img.html?img=s1.jpg", wv1Url());
        assertEquals(View.VISIBLE, visibility(R.id.rl_wv_tv1));
        click(R.id.btn_mm5);
        assertEquals(AllConstants.Internet_path + "3/load_img.html?img=s20.jpg", wv1Url());
        click(R.id.btn_mm7);
        assertEquals(AllConstants.Internet_path + "3/load_img.html?img=s1.jpg", wv1Url());
    }

    @Test
    public void addFavouriteSavesTheShownTextAndPhoto() {
        start();
        open(R.id.btn_mm13);
        click(R.id.btn_mm7);
        click(R.id.btn_mm27);
        // Category, zero-based text index and photo number: one forward step gave text index 1 and
        // photo 2.
        assertEquals("13,1,2", player("remark08"));
        assertEquals(AllConstants.tv_mm_favor_text[1][1], dialogContent());
    }

    @Test
    public void favouritesShowNoneDialogThenWalkTheListWithWrap() {
        start();
        click(R.id.btn_mm_favor);
        // With no favourites saved, the button only shows a dialog.
        assertEquals(AllConstants.dialog_no_favor_content[1][5], dialogContent());

        open(R.id.btn_mm13);
        click(R.id.btn_mm27);
        open(R.id.btn_mm2);
        click(R.id.btn_mm7);
        click(R.id.btn_mm27);
        click(R.id.btn_mm_favor);
        idle(2);
        // Favourites open in saving order, "13,0,1;2,1,2", and the count shows the favourite's
        // position; each favourite restores its own text and photo.
        assertEquals(AllConstants.btn13_mm[1][0], text(R.id.tv1));
        assertEquals("1/2", text(R.id.tv_count));
        assertTrue(wv1Url().endsWith("borders/load_img.html?img=s1.jpg"));
        // Viewing a favourite of category 13 leaves category 2's position (text 2) alone.
        assertEquals("1", player("remark03").split(",")[1]);
        click(R.id.btn_mm7);
        idle(2);
        assertEquals(AllConstants.btn2_mm[1][1], text(R.id.tv1));
        assertEquals("2/2", text(R.id.tv_count));
        assertTrue(wv1Url().endsWith("img=s2.jpg"));
        // Forward from the last favourite wraps to the first, and back from the first wraps to the
        // last.
        click(R.id.btn_mm7);
        idle(2);
        assertEquals("1/2", text(R.id.tv_count));
        click(R.id.btn_mm5);
        idle(2);
        assertEquals("2/2", text(R.id.tv_count));
    }

    @Test
    public void deletingTheLastFavouriteKeepsTheListWhole() {
        start();
        open(R.id.btn_mm13);
        click(R.id.btn_mm27);
        click(R.id.btn_mm7);
        click(R.id.btn_mm27);
        click(R.id.btn_mm_favor);
        idle(2);
        // Moves to the second favourite, "13,1,2", which is deleted next.
        click(R.id.btn_mm7);
        idle(2);
        click(R.id.ib_del_favor);
        assertEquals(AllConstants.dialog_del_favor_content[1][5], dialogContent());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        // Only the deleted entry is gone, and the other entry stays intact.
        assertEquals("13,0,1", player("remark08"));
        assertEquals(AllConstants.tv_mm_favor_text[1][5], dialogContent());
        // Confirming returns to the menu rather than to a favourite.
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(View.VISIBLE, visibility(R.id.ll_menu));
        assertEquals(View.INVISIBLE, visibility(R.id.ll_nav));

        open(R.id.btn_mm14);
        click(R.id.btn_mm27);
        // The photo number stays where the deleted favourite left it.
        assertEquals("13,0,1;14,0,2", player("remark08"));
        click(R.id.btn_mm_favor);
        idle(2);
        assertEquals("1/2", text(R.id.tv_count));
        click(R.id.btn_mm7);
        // Both favourites stay reachable; the second shows category 14's first text.
        idle(2);
        assertEquals("2/2", text(R.id.tv_count));
        assertEquals(AllConstants.btn14_mm[1][0], text(R.id.tv1));
    }

    @Test
    public void chosenLanguageRelabelsMenuAndLocalisesTextsListAndDialogs() {
        start();
        click(R.id.ib_setting);
        assertEquals(View.VISIBLE, visibility(R.id.ll_lang));
        // btn_mm10 switches to language index 0, and the menu labels, category title and
        // favourites button are reloaded from index 0.
        click(R.id.btn_mm10);
        assertEquals(View.INVISIBLE, visibility(R.id.ll_lang));
        assertEquals(AllConstants.btn_lbl[0][2], text(R.id.btn_mm13));
        assertEquals(AllConstants.btn_lbl[0][20], text(R.id.tv_cat_title));
        assertEquals(AllConstants.dialog_no_favor_content[0][6], text(R.id.btn_mm_favor));
        open(R.id.btn_mm13);
        assertEquals(AllConstants.btn13_mm[0][0], text(R.id.tv1));
        click(R.id.btn_mm1);
        ListView list = activity.findViewById(R.id.lv_mm1);
        // The photo list adapter uses the language-0 titles as well.
        assertEquals(AllConstants.lv_mm1[0][0], listTitle(list, 0));
        click(R.id.btn_mm_favor);
        assertEquals(AllConstants.dialog_no_favor_content[0][5], dialogContent());

        click(R.id.ib_setting);
        // btn_mm9 switches back to language index 1.
        click(R.id.btn_mm9);
        assertEquals(AllConstants.btn_lbl[1][2], text(R.id.btn_mm13));
    }

    @Test
    public void shareButtonsSendTheShownText() {
        start();
        open(R.id.btn_mm13);
        // Both share buttons send the same plain-text intent; started() is read once per click, so
        // each click's intent is checked.
        for (int id : new int[] { R.id.btn_mm6, R.id.btn_mm11 }) {
            click(id);
            Intent send = started();
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
            assertEquals(AllConstants.btn13_mm[1][0], send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
        }
    }

    @Test
    public void sharePictureAsksForStorageThenSavesAndSendsTheJpeg() throws Exception {
        start();
        open(R.id.btn_mm13);
        click(R.id.btn_mm12);
        // Without storage permission the click only requests it with code 255, and nothing is
        // saved or sent.
        assertEquals(255, shadowOf(activity).getLastRequestedPermission().requestCode);
        File dir = Environment.getExternalStorageDirectory();
        assertEquals(0, dir.listFiles((d, name) -> name.startsWith("greeting")).length);
        assertNotEquals(Intent.ACTION_SEND, started().getAction());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.btn_mm12);
        // The saved name is "greeting", eight digits, an underscore, six digits and ".jpg".
        File[] saved = dir.listFiles((d, name) -> name.matches("greeting\\d{8}_\\d{6}\\.jpg"));
        assertEquals(1, saved.length);
        byte[] jpeg = Files.readAllBytes(saved[0].toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the picture was written as JPEG.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        Intent send = started();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared through a content provider with this authority, not as a file: URI.
        assertEquals("content", uri.getScheme());
        assertEquals("com.elvemex.greeting2019.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith(saved[0].getName()));
    }

    @Test
    public void homeAndBackReturnToMenuAndBackOnMenuQuits() {
        start();
        open(R.id.btn_mm13);
        click(R.id.ib_home);
        assertEquals(View.VISIBLE, visibility(R.id.ll_menu));
        assertEquals(View.INVISIBLE, visibility(R.id.ll_nav));
        assertEquals("", text(R.id.tv_selected_cat));

        open(R.id.btn_mm13);
        // Back from a category acts like home and keeps the activity alive.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, visibility(R.id.ll_menu));
        assertEquals(View.INVISIBLE, visibility(R.id.rl_wv_tv1));
        assertFalse(activity.isFinishing());

        // A second back, on the menu, asks before quitting, and confirming finishes the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(AllConstants.dialog_main_exit[1][1], dialogContent());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void upgradeOpensTheFullVersionStorePageOrSaysNoInternet() {
        start();
        click(R.id.btn_mm28);
        assertEquals(AllConstants.dialog_box_upgrade[1][4], dialogContent());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        Intent market = started();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The store page opened is the one for appName[4].
        assertEquals("market://details?id=" + AllConstants.appName[4], market.getDataString());

        // With no active network, confirming shows the no-internet message and starts no activity.
        setNetwork(null);
        click(R.id.btn_mm28);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(AllConstants.dialog_box_content[1][5], dialogContent());
        assertNull(started());
    }

    @Test
    public void ratingPromptComesOnEveryThirtyFirstTapUntilRated() {
        start();
        // Saves Robolectric's default network so it can be restored after the offline part.
        NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        tapHome(30);
        // 30 taps bring no dialog, and the 31st brings the rating prompt.
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        tapHome(1);
        assertEquals(AllConstants.tv_mm_rating_text[1][1], dialogContent());

        setNetwork(null);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(AllConstants.dialog_box_content[1][5], dialogContent());
        // Rating while offline leaves user_rate at "0", so the prompt keeps coming.
        assertEquals("0", player("user_rate"));

        setNetwork(network);
        tapHome(29);
        // Two dialogs so far, the prompt and the no-internet message; tap 61 overall, 30 taps
        // after the first prompt, brings the next one.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        tapHome(1);
        assertEquals(AllConstants.tv_mm_rating_text[1][1], dialogContent());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        // Rating online stores "1" and opens the store page for appName[0].
        assertEquals("1", player("user_rate"));
        assertEquals("market://details?id=" + AllConstants.appName[0], started().getDataString());

        start();
        // The new activity reads user_rate "1" from the database, so 61 taps add no dialog and the
        // count stays at 3.
        tapHome(61);
        assertEquals(3, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Each tap of ib_home counts toward the rating prompt.
     */
    private void tapHome(int taps) {
        for (int i = 0; i < taps; i++) {
            click(R.id.ib_home);
        }
    }
}
