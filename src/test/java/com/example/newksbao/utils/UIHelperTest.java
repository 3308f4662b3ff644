/*
 * Drives UIHelper from a LoginActivity under Robolectric. setUp puts one item in each store: a
 * cache file, ksbao.db through a saved VideoBean, a user preferences file and a cookie. Each test
 * can then check which stores a clearing call removes and which it keeps. confirm reads the latest
 * dialog's message and taps its confirm button. Other tests cover whether the confirm dialogs can
 * be cancelled, the progress dialog, the restart after clearing, a reload without asking, and
 * dp/px rounding.
 */
package com.example.newksbao.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.newksbao.TestSupport;
import com.example.newksbao.activity.LoginActivity;
import com.example.newksbao.activity.MainActivity;
import com.example.newksbao.bean.VideoBean;
import com.example.newksbao.view.MyDialog;
import com.yingsoft.yikaola.Activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** Dialogs, clearing the app's data, unit conversion. */
@RunWith(RobolectricTestRunner.class)
public class UIHelperTest {

    private Activity activity;
    private File cacheFile, db, prefs;

    @Before
    public void setUp() throws Exception {
        // Dropping the database singleton makes the save below create ksbao.db in this test's data
        // folder.
        TestSupport.resetDb();
        activity = Robolectric.setupActivity(LoginActivity.class);
        cacheFile = new File(activity.getCacheDir(), "page.tmp");
        Files.write(cacheFile.toPath(), new byte[] {1});
        SqlDBUtils.getInstance(activity).save(new VideoBean());
        db = activity.getDatabasePath("ksbao.db");
        // commit writes user.xml before it returns, so prefs exists when a test starts.
        activity.getSharedPreferences("user", 0).edit().putString("name", "a").commit();
        prefs = new File(activity.getApplicationInfo().dataDir, "shared_prefs/user.xml");
        CookieManager.getInstance().setCookie("http://127.0.0.1/", "sid=1");
    }

    private static Dialog confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        dialog.findViewById(R.id.dialog_btn_qd).performClick();
        return dialog;
    }

    @Test
    public void dialogsReportTheirButtons() {
        MyDialog[] confirmed = new MyDialog[1];
        MyDialog.MyDialogLisner listener = new MyDialog.MyDialogLisner() {
            @Override
            public void OnQDListener(MyDialog dialog, View v) {
                confirmed[0] = dialog;
            }

            @Override
            public void OnQXListener(MyDialog dialog, View v) {
            }
        };
        UIHelper.simpleDialog(activity, "删除?", listener);
        assertSame(confirm("删除?"), confirmed[0]);
        // The two-argument form leaves the dialog cancelable.
        assertTrue(shadowOf(confirmed[0]).isCancelable());

        UIHelper.simpleDialog(activity, "更新", false, listener);
        Dialog strict = confirm("更新");
        assertFalse(shadowOf(strict).isCancelable());
        // With false, back cannot cancel the dialog and its cancel button is hidden.
        assertEquals(View.GONE, strict.findViewById(R.id.dialog_btn_qx).getVisibility());

        boolean[] cancelled = new boolean[1];
        ProgressDialog progress = UIHelper.makeDialog(activity, "加载中", d -> cancelled[0] = true);
        assertEquals(activity.getString(R.string.alert_title), shadowOf(progress).getTitle().toString());
        assertEquals("加载中", shadowOf(progress).getMessage().toString());
        progress.cancel();
        // Dialog.cancel delivers its cancel callback through a message, so the looper is idled
        // before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled[0]);
    }

    @Test
    public void clearDataDialogWipesEveryStoreAndRestartsIntoLogin() {
        UIHelper.clearDataDialog(activity, 0);
        // Type 0 asks with this message. Confirming wipes the cache, database, preferences and
        // cookies, finishes the activity and starts LoginActivity.
        confirm("确定清除数据");
        assertFalse(cacheFile.exists());
        assertFalse(db.exists());
        assertFalse(prefs.exists());
        assertNull(CookieManager.getInstance().getCookie("http://127.0.0.1/"));
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Type 1 and clearDataAllDialog each show their own wording, which confirm checks.
        UIHelper.clearDataDialog(activity, 1);
        confirm("检测到版本更新，点击确定更新考试宝典并重启软件。");
        UIHelper.clearDataAllDialog(activity, 0);
        confirm("点击确定更新考试宝典并重启软件。");
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearingWithoutAskingReloadsThePage() {
        WebView webView = new WebView(activity);
        new UIHelper().clearDataDialog(activity, 1, webView, "http://127.0.0.1/index.html");
        // Runs the main looper 500 ms ahead so that work posted with a delay up to then has run
        // before the reload is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("http://127.0.0.1/index.html", shadowOf(webView).getLastLoadedUrl());
        assertFalse(db.exists());
        assertFalse(prefs.exists());
    }

    @Test
    public void clearDataKeepsTheDatabaseAndClearAllDataKeepsPreferences() {
        // clearData removes the cache and preferences but keeps the database and cookies.
        UIHelper.clearData(activity);
        assertFalse(cacheFile.exists());
        assertFalse(prefs.exists());
        assertTrue(db.exists());
        assertNotNull(CookieManager.getInstance().getCookie("http://127.0.0.1/"));

        // The preferences file is written again, since clearData removed it, so the test can show
        // that clearAllData keeps it.
        activity.getSharedPreferences("user", 0).edit().putString("name", "b").commit();
        UIHelper.clearAllData(activity);
        assertFalse(db.exists());
        assertTrue(prefs.exists());
        assertNull(CookieManager.getInstance().getCookie("http://127.0.0.1/"));
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void unitsRoundToTheNearestWhole() {
        // hdpi density is 1.5: 45 dp is 67.5 px, rounded up to 68, and 100 px is 66.67 dp, rounded
        // to 67.
        assertEquals(68, UIHelper.dip2px(activity, 45f));
        assertEquals(67, UIHelper.px2dip(activity, 100f));
    }
}
