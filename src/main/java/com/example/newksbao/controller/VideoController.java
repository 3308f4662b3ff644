package com.example.newksbao.controller;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import com.b.a.e.c;
import com.example.newksbao.utils.DownloadInfo;
import com.example.newksbao.utils.OrientationUtils;
import com.example.newksbao.video.SampleVideo;
import com.example.newksbao.video.model.SwitchVideoModel;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频播放控制: plays a video in the screen's SampleVideo and turns it with the device.
 */
public class VideoController {

    private final SampleVideo videoPlayer;
    private final OrientationUtils orientationUtils;
    private String title = "";

    public VideoController(Activity activity, int playerViewId) {
        videoPlayer = (SampleVideo) activity.findViewById(playerViewId);
        orientationUtils = new OrientationUtils(activity, videoPlayer);
        videoPlayer.setProgressLisner(new SampleVideo.VideoPogressLisner() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int time, boolean fromUser) {
                // A drag on the seek bar moves the video to the time it points at.
                if (fromUser) {
                    GSYVideoManager.instance().getMediaPlayer().seekTo(time);
                }
            }
        });
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Shows the player and plays url, caching into SampleVideo.FilePath. Where the video with
     * this videoID has been downloaded and its file is there, the file is played instead.
     * ccid and the two positions are not used by this player.
     */
    public void initPlay(String ccid, String url, String startTime, String endTime, String videoID) {
        videoPlayer.setUrl(url);
        videoPlayer.setKnowledgeID(videoID);
        String playUrl = url;
        DownloadInfo info = videoPlayer.getInfo();
        if (info != null && info.getState() == c.b.SUCCESS && new File(info.getFileSavePath()).isFile()) {
            playUrl = info.getFileSavePath();
        }
        List<SwitchVideoModel> urls = new ArrayList<>();
        urls.add(new SwitchVideoModel("标清", playUrl));
        videoPlayer.setUp(urls, true, new File(SampleVideo.FilePath), title);
        videoPlayer.setVisibility(View.VISIBLE);
        videoPlayer.startPlayLogic();
    }

    public SampleVideo getVideoPlayer() {
        return videoPlayer;
    }

    public OrientationUtils getOrientationUtils() {
        return orientationUtils;
    }
}
