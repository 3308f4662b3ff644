/*
 * Starts MainActivity under Robolectric and checks what its creation sets up: the loaded page,
 * JavaScript, the bridge object and the hidden player. It then checks that back shows the exit
 * dialog and that cancel closes it.
 */
package com.example.newksbao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import com.example.newksbao.TestSupport;
import com.example.newksbao.api.Api;
import com.example.newksbao.jsinterface.Video;
import com.yingsoft.yikaola.Activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app starts into its page; back asks whether to exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        // Clears the shared database singleton so a database from an earlier test is not reused.
        TestSupport.resetDb();
    }

    @Test
    public void startsWithPageAndHiddenPlayerAndAsksBeforeExit() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals(Api.main_page, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(webView).getJavascriptInterface("Video") instanceof Video);
        // The player stays invisible until a video is played.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.video_player).getVisibility());

        // With no player in landscape, back goes on to the exit dialog.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_btn_qx).performClick();
        assertFalse(dialog.isShowing());
    }
}
