/*
 * Records a video's ID, MD5 value and path, all as plain strings. The class never computes
 * videoMD5 or checks it against anything; whatever is set is returned as it is.
 */
package com.example.newksbao.bean;

import com.b.a.c.a.e;
import com.b.a.c.a.h;

/**
 * 视频广告
 */
@h(a = "VideoBean")
public class VideoBean {
    @e
    private String videoID;
    private String videoMD5;
    private String videoPath;

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public String getVideoMD5() {
        return videoMD5;
    }

    public void setVideoMD5(String videoMD5) {
        this.videoMD5 = videoMD5;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
