package com.example.newksbao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.newksbao.api.Api;
import com.example.newksbao.controller.VideoController;
import com.example.newksbao.jsinterface.Video;
import com.example.newksbao.utils.PageStackManager;
import com.example.newksbao.utils.UIHelper;
import com.example.newksbao.video.SampleVideo;
import com.yingsoft.yikaola.Activity.R;

/**
 * 主界面: the app's page in a web view, which plays videos in the player above it through the
 * JavaScript interface "Video".
 */
public class MainActivity extends Activity {

    private Video video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        PageStackManager.addActivity(this);
        SampleVideo.initVideo(this);
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        video = new Video(this);
        webView.addJavascriptInterface(video, "Video");
        webView.loadUrl(Api.main_page);
    }

    /**
     * Back turns a landscape player to portrait; otherwise it asks whether to exit.
     */
    @Override
    public void onBackPressed() {
        VideoController videoController = video.getVideoController();
        if (videoController != null && videoController.getOrientationUtils().backToProtVideo() > 0) {
            return;
        }
        UIHelper.appExitDialog(this);
    }

    /**
     * Leaving the screen stops the video and stops listening to the device's turns.
     */
    @Override
    protected void onDestroy() {
        VideoController videoController = video.getVideoController();
        if (videoController != null) {
            videoController.getVideoPlayer().release();
            videoController.getOrientationUtils().releaseListener();
        }
        PageStackManager.removeActivity(this);
        super.onDestroy();
    }
}
