/*
 * Keeps a video player's fullscreen layout and the activity's requested orientation in step with
 * how the phone is held and with fullscreen-button taps. The constructor stores the activity and
 * player and starts an OrientationEventListener at once. Its callback sorts each reading into a
 * portrait, landscape or reverse-landscape band, then resizes the player, swaps the button icon
 * and requests the matching orientation. resolveByClick and backToProtVideo switch orientation on
 * a tap and set mClick, which makes the callback hold off until the device is turned to agree. All
 * of these share the mIsLand, mClick, mClickLand and mClickPort fields, which outside code can
 * also overwrite through the setters.
 */
package com.example.newksbao.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.view.ViewGroup;

import com.example.newksbao.video.SampleVideo;
import com.yingsoft.yikaola.Activity.R;

/**
 *播放视频横竖屏切换的工具类
 *
 */
public class OrientationUtils {

    /**
     * 1 while portrait is requested and 0 while landscape or reverse landscape is requested; it is
     * only stored here and exposed through getScreenType.
     */
    int screenType = 1;
    Activity activity;
    SampleVideo gsyVideoPlayer;
    private OrientationEventListener orientationEventListener;


    /**
     * Mirrors the last setEnable call; it starts true because init enables the listener.
     */
    private boolean mEnable = true;

    /**
     * True after a button-driven switch until the sensor reports a matching position; while it is
     * true the callback changes only the flags, not the layout.
     */
    boolean mClick;
    /**
     * While this is false during a tap-driven landscape switch, upright readings are ignored.
     * resolveByClick clears it and a confirming landscape or reverse-landscape reading sets it.
     */
    boolean mClickLand;
    /**
     * Current orientation as this class tracks it: 0 portrait, 1 landscape, 2 reverse landscape;
     * starts at 0.
     */
    int mIsLand;
    /**
     * Set when an upright reading ends a pending tap and cleared by tap-driven switches to
     * portrait; while a tap is pending, a landscape reading ends it only if this is set or mIsLand
     * already equals that side.
     */
    boolean mClickPort;

    public OrientationUtils(Activity activity, SampleVideo videoPlayer) {
        this.activity = activity;
        this.gsyVideoPlayer = videoPlayer;
        init();
    }

    /**
     * Runs from the constructor, so sensor handling is live from construction until
     * releaseListener or setEnable(false).
     */
    private void init() {

        //手机旋转监听类
        orientationEventListener = new OrientationEventListener(activity) {
            // rotation is in degrees 0 to 359, or ORIENTATION_UNKNOWN (-1) when the device lies
            // flat. -1 matches no band below, and readings of 95 to 229 or 311 to 329 are also
            // ignored, so the screen keeps its state between bands.
            @Override
            public void onOrientationChanged(int rotation) {
                // Whether the system auto-rotate setting is on:
                boolean isAutoRotateOn = (Settings.System.getInt(
                        activity.getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, 0) == 1);
                // Only react when auto-rotate is on or the player is already in landscape:
                if (isAutoRotateOn || mIsLand != 0) {
                    // Portrait band is 0 to 30 or 330 to 359 degrees, e.g. 345 counts as upright.
                    if ((rotation >= 0 && rotation <= 30) || (rotation >= 330)) {//竖屏
                        // After a tap to landscape (mIsLand above 0, mClickLand false), holding
                        // the phone upright is ignored so the tap is not undone at once; otherwise
                        // an upright reading just ends the pending tap.
                        if (mClick) {
                            //横屏点击无效
                            if (mIsLand > 0 && !mClickLand) {
                                return;
                            } else {
                                mClickPort = true;
                                mClick = false;
                                mIsLand = 0;
                            }
                        } else {
                            // Acts only when leaving landscape; further upright readings while
                            // already in portrait do nothing.
                            if (mIsLand > 0) {
                                gsyVideoPlayer.setIfCurrentIsFullscreen(false);
                                gsyVideoPlayer.setNeedLockFull(false);
                                gsyVideoPlayer.getFullscreenButton().setImageResource(
                                        R.drawable.video_enlarge1);
                                ViewGroup.LayoutParams params = gsyVideoPlayer
                                        .getLayoutParams();
                                // Restores the inline player at 200 dp tall with a 45 dp top
                                // margin, e.g. 400 px and 90 px at density 2.0.
                                params.height = UIHelper.dip2px(activity,
                                        200f);
                                if (params instanceof ViewGroup.MarginLayoutParams) {
                                    ((ViewGroup.MarginLayoutParams) params)
                                            .setMargins(
                                                    0,
                                                    UIHelper.dip2px(
                                                            activity, 45f),
                                                    0, 0);
                                }
                                gsyVideoPlayer.setLayoutParams(params);

                                screenType = 1;
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                                // setIfCurrentIsFullscreen(false) ran above, so this picks the
                                // enlarge icon unless the player still reports fullscreen.
                                if (gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                                    gsyVideoPlayer.getFullscreenButton().setImageResource(R.drawable.video_reduce);
                                } else {
                                    gsyVideoPlayer.getFullscreenButton().setImageResource(R.drawable.video_enlarge1);
                                }
                                mIsLand = 0;
                                mClick = false;
                            }
                        }
                    } else if (rotation >= 230 && rotation <= 310) {//横屏
                        // Landscape band is 230 to 310 degrees. While a tap is pending, landscape
                        // ends it only if the tap went to landscape (mIsLand 1) or an upright
                        // reading already ended a portrait tap (mClickPort).
                        if (mClick) {
                            //竖屏点击无效
                            if (mIsLand == 1 || mClickPort) {
                                mClickLand = true;
                                mClick = false;
                                mIsLand = 1;
                            }
                        } else {
                            // With no pending tap, the fullscreen layout (full height, no margins)
                            // is reapplied on every landscape reading, even when mIsLand is
                            // already 1; only the orientation request below is guarded.
                            gsyVideoPlayer.setNeedLockFull(true);
                            ViewGroup.LayoutParams params = gsyVideoPlayer.getLayoutParams();
                            gsyVideoPlayer.getFullscreenButton().setImageResource(R.drawable.video_reduce);
                            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            if (params instanceof ViewGroup.MarginLayoutParams) {
                                ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
                            }

                            gsyVideoPlayer.setIfCurrentIsFullscreen(true);
                            gsyVideoPlayer.setLayoutParams(params);

                            // Requests landscape only on the first reading after another state,
                            // e.g. coming from portrait (0) or reverse landscape (2).
                            if (mIsLand != 1) {
                                screenType = 0;
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                gsyVideoPlayer.getFullscreenButton().setImageResource(R.drawable.video_reduce);
                                mIsLand = 1;
                                mClick = false;
                            }
                        }
                    } else if (rotation > 30 && rotation < 95) {//反向横屏
                        // Reverse-landscape band is 31 to 94 degrees; tap handling matches the
                        // landscape branch but with mIsLand 2.
                        if (mClick) {
                            //竖屏点击无效
                            if (mIsLand == 2 || mClickPort) {
                                mClickLand = true;
                                mClick = false;
                                mIsLand = 2;
                            }
                        } else {
                            // Unlike the landscape branch, the whole layout change is skipped
                            // while already in reverse landscape.
                            if (mIsLand != 2) {
                                gsyVideoPlayer.setNeedLockFull(true);
                                ViewGroup.LayoutParams params = gsyVideoPlayer.getLayoutParams();
                                gsyVideoPlayer.getFullscreenButton().setImageResource(R.drawable.video_reduce);
                                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                if (params instanceof ViewGroup.MarginLayoutParams) {
                                    ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
                                }

                                gsyVideoPlayer.setIfCurrentIsFullscreen(true);
                                gsyVideoPlayer.setLayoutParams(params);

                                screenType = 0;
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                                gsyVideoPlayer.getFullscreenButton().setImageResource(R.drawable.video_reduce);
                                mIsLand = 2;
                                mClick = false;
                            }
                        }
                    }
                }
            }
        };
        orientationEventListener.enable();
    }


    /**
     * From portrait (0) this requests landscape; from either landscape (1 or 2) it requests
     * portrait. Only the orientation and icon change here, not the player's layout params, and
     * mClick stays true until the callback sees the device held to match.
     */
    public void resolveByClick() {
        mClick = true;

        if (mIsLand == 0) {
            screenType = 0;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            gsyVideoPlayer.getFullscreenButton().setImageResource(R.drawable.video_reduce);
            mIsLand = 1;
            mClickLand = false;
        } else {
            screenType = 1;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                gsyVideoPlayer.getFullscreenButton().setImageResource(R.drawable.video_reduce);
            } else {
                gsyVideoPlayer.getFullscreenButton().setImageResource(R.drawable.video_enlarge1);
            }
            mIsLand = 0;
            mClickPort = false;
        }
    }


    /**
     * Returns 500 after switching from landscape back to portrait and 0 when already in portrait.
     * Like a tap, it sets mClick, so the callback waits for an upright reading.
     */
    public int backToProtVideo() {
        if (mIsLand > 0) {
            mClick = true;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (gsyVideoPlayer != null) {
                gsyVideoPlayer.getFullscreenButton()
                        .setImageResource(R.drawable.video_enlarge1);
            }
            mIsLand = 0;
            mClickPort = false;
            return 500;
        }
        return 0;
    }

    /**
     * 是否需要监听
     */
    public boolean isEnable() {
        return mEnable;
    }

    /**
     * Turns sensor handling on or off without touching the orientation flags.
     */
    public void setEnable(boolean enable) {
        mEnable = enable;
        if (mEnable) {
            orientationEventListener.enable();
        } else {
            orientationEventListener.disable();
        }
    }

    /**
     * 释放监听
     */
    public void releaseListener() {
        // Leaves mEnable as it was, so isEnable can still report true after release.
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
    }


    public boolean isClick() {
        return mClick;
    }

    public void setClick(boolean click) {
        this.mClick = click;
    }

    public boolean isClickLand() {
        return mClickLand;
    }

    public void setClickLand(boolean clickLand) {
        this.mClickLand = clickLand;
    }

    public int getIsLand() {
        return mIsLand;
    }

    /**
     * The setters write shared state directly without requesting an orientation or changing the
     * layout; callers must keep the flags consistent themselves.
     */
    public void setIsLand(int isLand) {
        this.mIsLand = isLand;
    }

    public boolean isClickPort() {
        return mClickPort;
    }

    public void setClickPort(boolean clickPort) {
        this.mClickPort = clickPort;
    }

    public int getScreenType() {
        return screenType;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

}
