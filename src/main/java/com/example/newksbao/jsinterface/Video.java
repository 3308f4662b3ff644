/*
 * Exposes two methods to JavaScript running in a WebView: playVideo parses a JSON description and
 * starts playback in the activity's video_player view, and stopVideo halts it. JavaScript
 * interface calls arrive off the UI thread, so each method hands its work to a looper thread.
 * playVideo uses runOnUiThread, and stopVideo uses a Handler bound to the thread that constructs
 * this object. The videoController field is the shared state: each playVideo replaces it, and the
 * handler pauses and releases whichever controller is current.
 */
package com.example.newksbao.jsinterface;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.example.newksbao.controller.VideoController;
import com.example.newksbao.utils.ToastUtils;
import com.yingsoft.yikaola.Activity.R;

import org.json.JSONException;
import org.json.JSONObject;

public class Video {

    final Activity context;

    public Video(Activity context) {
        this.context = context;
    }

    /**
     * Null until the first playVideo that parses successfully; each later call replaces it.
     */
    VideoController videoController;

    @android.webkit.JavascriptInterface
    public void playVideo(final String videoInfo) {
        Log.e("vid", videoInfo);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String url = "";
                String ccid = "";
                String title = "";
                String videoID = "";
                try {
                    // Empty input, or the literal text "undefined" that JavaScript yields for an
                    // unset value, only shows a toast.
                    if (TextUtils.isEmpty(videoInfo) || "undefined".equals(videoInfo)) {
                        ToastUtils.showToast(context, "视频信息为空", Toast.LENGTH_SHORT);
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(videoInfo);
                    // url is required, and a missing url throws JSONException, which is only
                    // logged, so nothing plays. title, ccid and videoID default to empty.
                    url = jsonObject.getString("url");
                    if (jsonObject.has("title")) {
                        title = jsonObject.getString("title");
                    }
                    if (jsonObject.has("ccid")) {
                        ccid = jsonObject.getString("ccid");
                    }
                    if (jsonObject.has("videoID")) {
                        videoID = jsonObject.getString("videoID");
                    }
                    // Releases the old controller's orientation listener before the field is
                    // overwritten, so it is not left registered.
                    if (videoController != null) {
                        videoController.getOrientationUtils().releaseListener();
                    }
                    videoController = new VideoController(context, R.id.video_player);
                    videoController.setTitle(title);
                    videoController.initPlay(ccid, url, "0", "0", videoID);//播放地址
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public VideoController getVideoController() {
        return this.videoController;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (Video.this.videoController != null) {
                Video.this.videoController.getVideoPlayer().onVideoPause();
                Video.this.videoController.getVideoPlayer().release();

                Video.this.videoController.getVideoPlayer().setVisibility(View.INVISIBLE);
                if (Video.this.videoController.getOrientationUtils() != null) {
                    Video.this.videoController.getOrientationUtils().setEnable(false);
                }
                Video.this.context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    };

    @JavascriptInterface
    public void stopVideo() {
        handler.sendEmptyMessage(1);
    }
}
