/*
 * Exercises the video page in MainActivity through the object that the activity adds to its
 * WebView under the name "Video". It covers playVideo and stopVideo, the SampleVideo player they
 * show, GSYVideoManager's MediaPlayer running under ShadowMediaPlayer, and OrientationUtils
 * reacting to accelerometer events. setUp registers an accelerometer, turns auto-rotation on and
 * gives both URLs media info before the activity starts. Each test idles the main looper after
 * calls that post work. It then checks the data source, the playing state, visibility, the title,
 * the requested orientation, the layout height and toasts.
 */
package com.example.newksbao.video;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.provider.Settings;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.b.a.e.c;
import com.example.newksbao.TestSupport;
import com.example.newksbao.activity.MainActivity;
import com.example.newksbao.jsinterface.Video;
import com.example.newksbao.utils.DownloadInfo;
import com.example.newksbao.utils.OrientationUtils;
import com.example.newksbao.utils.SqlDBUtils;
import com.example.newksbao.utils.UIHelper;
import com.example.newksbao.video.model.SwitchVideoModel;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.yingsoft.yikaola.Activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

/** The page plays and stops videos; the player's controls; turning the device. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /**
     * Both URLs get the same 120 s length; URL2 serves as the second quality in the source-switch
     * test.
     */
    private static final String URL = "http://127.0.0.1/a.mp4", URL2 = "http://127.0.0.1/b.mp4";
    private ActivityController<MainActivity> screen;
    private MainActivity activity;
    private Video video;
    private SensorManager sensors;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDb();
        Context context = RuntimeEnvironment.getApplication();
        sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Adds a shadow accelerometer so that getDefaultSensor in turn() finds one and the
        // orientation listener can receive events.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // A value of 1 turns auto-rotate on, so sensor readings are allowed to change the
        // requested orientation.
        Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        for (String url : new String[] {URL, URL2}) {
            // MediaInfo(120000, 0) gives a 120 s duration and no preparation delay.
            // ShadowMediaPlayer needs info registered for a data source before that source is
            // played.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(120000, 0));
        }
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        activity = screen.get();
        // Takes the interface object that page script would call, so the tests call playVideo and
        // stopVideo the same way.
        video = (Video) shadowOf((WebView) activity.findViewById(R.id.webView)).getJavascriptInterface("Video");
    }

    /**
     * Plays URL with a title and videoID k1 and an empty ccid, then idles so the posted start runs
     * before the player is returned.
     */
    private SampleVideo play() {
        video.playVideo("{\"url\":\"" + URL + "\",\"title\":\"第一课\",\"ccid\":\"\",\"videoID\":\"k1\"}");
        idle();
        return video.getVideoController().getVideoPlayer();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playVideoShowsThePlayerPlayingTheUrlWithItsTitle() {
        SampleVideo player = play();
        MediaPlayer mediaPlayer = GSYVideoManager.instance().getMediaPlayer();
        assertEquals(View.VISIBLE, player.getVisibility());
        assertTrue(mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(URL), shadowOf(mediaPlayer).getDataSource());
        assertEquals("第一课", player.getTitleTextView().getText().toString());

        // An empty argument is rejected with a toast rather than played.
        video.playVideo("");
        idle();
        assertEquals("视频信息为空", ShadowToast.getTextOfLatestToast());
        // Destroying the activity must release GSYVideoManager's media player.
        screen.destroy();
        assertNull(GSYVideoManager.instance().getMediaPlayer());
    }

    @Test
    public void aDownloadedVideoPlaysFromItsFile() throws Exception {
        // A SUCCESS record for k1 with a file in FilePathDES makes play use the local path instead
        // of URL. The file gets its own 9 s media info so the shadow player can open it.
        File file = new File(SampleVideo.FilePathDES, "k1");
        Files.write(file.toPath(), new byte[] {1});
        DownloadInfo info = new DownloadInfo();
        info.setVideoMD5("k1");
        info.setFileSavePath(file.getAbsolutePath());
        info.setState(c.b.SUCCESS);
        SqlDBUtils.getInstance(activity).save(info);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(9000, 0));
        play();
        assertEquals(DataSource.toDataSource(file.getAbsolutePath()),
                shadowOf(GSYVideoManager.instance().getMediaPlayer()).getDataSource());
    }

    @Test
    public void stopVideoReleasesHidesAndStopsTurning() {
        // Plays twice, so stopVideo is tested after a replay and not only after a first start.
        play();
        SampleVideo player = play();
        MediaPlayer mediaPlayer = GSYVideoManager.instance().getMediaPlayer();
        video.stopVideo();
        idle();
        // END shows that the MediaPlayer was released and not merely paused.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mediaPlayer).getState());
        assertNull(GSYVideoManager.instance().getMediaPlayer());
        assertEquals(View.INVISIBLE, player.getVisibility());
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // After the stop, a landscape reading must leave the orientation at portrait, so
        // orientation tracking has ended.
        turn(9.8f, 0);
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void controlsScaleRotateSwitchSourceAndSeek() {
        SampleVideo player = play();
        TextView scale = player.findViewById(R.id.moreScale);
        String[] labels = {"16:9", "4:3", "默认比例"};
        int[] types = {GSYVideoType.SCREEN_TYPE_16_9, GSYVideoType.SCREEN_TYPE_4_3, GSYVideoType.SCREEN_TYPE_DEFAULT};
        // Each click moves the label through 16:9, 4:3 and the default in that order, and
        // GSYVideoType's show type must follow it.
        for (int i = 0; i < 3; i++) {
            scale.performClick();
            assertEquals(labels[i], scale.getText().toString());
            assertEquals(types[i], GSYVideoType.getShowType());
        }
        TextureView surface = TestSupport.find(player, TextureView.class);
        // Each click adds 90 degrees modulo 360, so turns 1 to 4 give 90, 180, 270 and 0 on the
        // TextureView.
        for (int turns = 1; turns <= 4; turns++) {
            player.findViewById(R.id.change_rotate).performClick();
            assertEquals(turns % 4 * 90f, surface.getRotation(), 0f);
        }

        // Sets up two sources, standard then high quality, and the player starts on the first.
        player.setUp(Arrays.asList(new SwitchVideoModel("标清", URL), new SwitchVideoModel("高清", URL2)), true,
                new File(SampleVideo.FilePath), "第一课");
        player.startPlayLogic();
        // The player runs for 3 s so the switch can be checked to resume near the old position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Choosing the source already in use only raises a toast.
        chooseSource(player, 0);
        assertEquals("已经是 标清", ShadowToast.getTextOfLatestToast());
        chooseSource(player, 1);
        assertEquals("高清", ((TextView) player.findViewById(R.id.switchSize)).getText().toString());
        // Half a second after the switch, the new player must be on URL2, playing, at 3000 ms or
        // more but under 3500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        MediaPlayer mediaPlayer = GSYVideoManager.instance().getMediaPlayer();
        assertEquals(DataSource.toDataSource(URL2), shadowOf(mediaPlayer).getDataSource());
        assertTrue(mediaPlayer.isPlaying());
        assertTrue(mediaPlayer.getCurrentPosition() >= 3000 && mediaPlayer.getCurrentPosition() < 3500);

        SeekBar bar = TestSupport.find(player, SeekBar.class);
        // setProgress alone does not seek, so the position stays below 4000.
        bar.setProgress(50);
        assertTrue(mediaPlayer.getCurrentPosition() < 4000);
        // The player's own callback with fromUser true does seek: 50 percent of 120000 ms gives
        // 60000.
        player.onProgressChanged(bar, 50, true);
        idle();
        assertEquals(60000, mediaPlayer.getCurrentPosition());
    }

    /**
     * Opens the source dialog through switchSize and clicks the given row of the ListView inside
     * it.
     */
    private static void chooseSource(SampleVideo player, int position) {
        player.findViewById(R.id.switchSize).performClick();
        ListView list = TestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        list.performItemClick(null, position, position);
    }

    @Test
    public void deviceTurnsThePlayerAndClickOrBackReturnsIt() {
        SampleVideo player = play();
        OrientationUtils orientation = video.getVideoController().getOrientationUtils();
        // A reading of x 9.8 must request landscape.
        turn(9.8f, 0);
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // The qualifiers and the configuration change simulate the device rotating. assertSame
        // requires the same activity instance to survive it, with the video still playing.
        RuntimeEnvironment.setQualifiers("+land");
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        screen.configurationChange(landscape);
        assertSame(activity, screen.get());
        assertTrue(GSYVideoManager.instance().getMediaPlayer().isPlaying());
        // In landscape the player is fullscreen with MATCH_PARENT height. Back in portrait it
        // leaves fullscreen and its height returns to 200dp converted to pixels.
        assertTrue(player.isIfCurrentIsFullscreen());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.getLayoutParams().height);
        turn(-9.8f, 0);
        assertEquals(SCREEN_ORIENTATION_REVERSE_LANDSCAPE, activity.getRequestedOrientation());
        turn(0, 9.8f);
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(player.isIfCurrentIsFullscreen());
        assertEquals(UIHelper.dip2px(activity, 200f), player.getLayoutParams().height);

        // Clicks alternate between landscape and portrait. The third click is followed by back,
        // which must return to portrait without showing a dialog.
        orientation.resolveByClick();
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        orientation.resolveByClick();
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        orientation.resolveByClick();
        activity.onBackPressed();
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, orientation.backToProtVideo());
    }

    /** One accelerometer reading: x 9.8 is landscape, x -9.8 reverse landscape, y 9.8 portrait. */
    private void turn(float x, float y) {
        // Readings use timestamp 1 and z 0, and go straight to every listener registered on the
        // sensor manager.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {x, y, 0}).setTimestamp(1).build());
    }
}
