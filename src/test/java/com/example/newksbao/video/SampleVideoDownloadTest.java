/*
 * Drives SampleVideo's download controls inside MainActivity against a local HttpServer on a
 * system-chosen port. Each test checks the file on disk, the DownloadInfo row found by videoMD5,
 * and which of the three download views is visible. setUp resets the database, starts a fresh
 * server and finds the player by R.id.video_player once the activity is set up; tearDown stops the
 * server. The cases are a finished download clicked twice, a missing path that leaves a FAILURE
 * record, and the delete dialog's cancel and confirm buttons.
 */
package com.example.newksbao.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.b.a.c.c.f;
import com.b.a.e.c;
import com.example.newksbao.TestSupport;
import com.example.newksbao.activity.MainActivity;
import com.example.newksbao.utils.DownloadInfo;
import com.example.newksbao.utils.SqlDBUtils;
import com.sun.net.httpserver.HttpServer;
import com.yingsoft.yikaola.Activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/** Downloading a video for offline use, and deleting it. */
@RunWith(RobolectricTestRunner.class)
public class SampleVideoDownloadTest {

    /**
     * These 200,000 bytes form the served video body. setUp sets byte 7 to 42, so an all-zero file
     * would not pass the comparison.
     */
    private static final byte[] BYTES = new byte[200_000];
    /**
     * Counts hits on /v.mp4, so the first test can prove that two clicks caused only one fetch.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;
    private SampleVideo player;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDb();
        BYTES[7] = 42;
        // Port 0 lets the system choose a free port, and url() reads it back from the server
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only /v.mp4 has a handler, so a request to /missing gets the server's 404 response.
        server.createContext("/v.mp4", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, BYTES.length);
            exchange.getResponseBody().write(BYTES);
            exchange.close();
        });
        server.start();
        player = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.video_player);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private DownloadInfo record(String knowledgeID) {
        // Looks up the first DownloadInfo whose videoMD5 equals the knowledge ID, or null when
        // there is none.
        return SqlDBUtils.getInstance(player.getContext()).findFirst(f.a(DownloadInfo.class).a("videoMD5", "=", knowledgeID));
    }

    /**
     * Exactly one of downLoad, downLoadpg and downLoaded must be VISIBLE, and the other two must
     * be GONE.
     */
    private void assertShown(int shownId) {
        for (int id : new int[] {R.id.downLoad, R.id.downLoadpg, R.id.downLoaded}) {
            assertEquals(id == shownId ? View.VISIBLE : View.GONE, player.findViewById(id).getVisibility());
        }
    }

    @Test
    public void downloadSavesTheFileUnderItsKnowledgeIdOnce() throws Exception {
        player.setKnowledgeID("k1");
        player.setUrl(url("/v.mp4"));
        player.findViewById(R.id.downLoad).performClick();
        // The second click comes 100 ms of clock time after the first, and the request count must
        // still end at 1.
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        player.findViewById(R.id.downLoad).performClick();
        TestSupport.waitFor(() -> player.findViewById(R.id.downLoaded).getVisibility() == View.VISIBLE);

        // The saved file is named after the knowledge ID, inside SampleVideo.FilePathDES.
        File file = new File(SampleVideo.FilePathDES, "k1");
        assertArrayEquals(BYTES, Files.readAllBytes(file.toPath()));
        DownloadInfo info = record("k1");
        assertEquals(c.b.SUCCESS, info.getState());
        assertEquals(file.getAbsolutePath(), info.getFileSavePath());
        assertShown(R.id.downLoaded);
        assertEquals(1, requests.get());
    }

    @Test
    public void failedDownloadIsRecordedAndOffersTheButtonAgain() throws Exception {
        player.setKnowledgeID("k2");
        player.setUrl(url("/missing"));
        player.findViewById(R.id.downLoad).performClick();
        // Polls until a record exists in FAILURE state; the first check guards against a null
        // before getState is called.
        TestSupport.waitFor(() -> record("k2") != null && record("k2").getState() == c.b.FAILURE);
        // Setting the same knowledge ID again makes the player read the stored state, which must
        // offer the download button again.
        player.setKnowledgeID("k2");
        assertShown(R.id.downLoad);
    }

    @Test
    public void deletingAskedForRemovesRecordAndFile() throws Exception {
        // Builds a finished download by hand, as a file plus a SUCCESS row, so the player starts
        // by showing downLoaded.
        File file = new File(SampleVideo.FilePathDES, "k3");
        Files.write(file.toPath(), BYTES);
        DownloadInfo info = new DownloadInfo();
        info.setVideoMD5("k3");
        info.setFileSavePath(file.getAbsolutePath());
        info.setState(c.b.SUCCESS);
        SqlDBUtils.getInstance(player.getContext()).save(info);
        player.setKnowledgeID("k3");
        assertShown(R.id.downLoaded);

        player.findViewById(R.id.downLoaded).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否删除视频", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        // The dialog_btn_qx button closes the dialog and keeps both the file and its SUCCESS
        // record.
        dialog.findViewById(R.id.dialog_btn_qx).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(file.exists());
        assertEquals(c.b.SUCCESS, record("k3").getState());

        player.findViewById(R.id.downLoaded).performClick();
        // The dialog_btn_qd button deletes the file and the row, and brings back the download
        // button.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_qd).performClick();
        assertFalse(file.exists());
        assertNull(record("k3"));
        assertShown(R.id.downLoad);
    }
}
