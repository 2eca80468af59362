package com.elvemex.greeting2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @After
    public void resetStatics() {
        AllConstants.detected_lang = 1;
        AllConstants.photo_from = 1;
        AllConstants.photo_to = 20;
    }

    private MainActivity start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity;
    }

    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private String player(String column) {
        try (Cursor c = new AppSQLiteHelper(activity).getReadableDatabase()
                .rawQuery("SELECT " + column + " FROM player WHERE _id = ?", new String[] { "1" })) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    private boolean logged(String tag, String text) {
        return ShadowLog.getLogs().stream().anyMatch(l -> l.tag.equals(tag) && l.msg.contains(text));
    }

    @Test
    public void startShowsMenuCreatesPlayerRowAndLoadsAds() {
        start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_logo).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sv1).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_menu).getVisibility());
        assertEquals("0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0", player("remark03"));
        assertEquals("", player("remark08"));
        assertTrue(logged("Tomas:", "No ad to show"));

        WebView wv = activity.findViewById(R.id.wv);
        assertEquals("https://www.app-host.example/apps/html/promote_greeting2019.html", shadowOf(wv).getLastLoadedUrl());
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "https://www.app-host.example/other");
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.app-host.example/other", link.getDataString());

        idle(7);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_logo).getVisibility());
        assertTrue(logged("Ads", "Banner ad request"));
    }
}
