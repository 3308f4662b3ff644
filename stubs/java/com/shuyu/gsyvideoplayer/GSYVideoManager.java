/*
 * Stand-in for the video player library's media manager (com.shuyu.gsyvideoplayer), which no
 * registry serves in this form. Only the members the app and the stand-in player call. It holds
 * the one android.media.MediaPlayer that plays the current video.
 */
package com.shuyu.gsyvideoplayer;

import android.media.MediaPlayer;

public class GSYVideoManager {

    private static GSYVideoManager videoManager;

    private MediaPlayer mediaPlayer;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /**
     * The player of the current video, or null when none is prepared or it has been released.
     */
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Releases the player in use and makes a new idle one for the next video.
     */
    public MediaPlayer newMediaPlayer() {
        releaseMediaPlayer();
        mediaPlayer = new MediaPlayer();
        return mediaPlayer;
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
