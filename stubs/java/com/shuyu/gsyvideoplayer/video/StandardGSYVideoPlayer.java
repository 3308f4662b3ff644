/*
 * Stand-in for the video player library's standard player view (com.shuyu.gsyvideoplayer), which
 * no registry serves in this form. The library is a renderer and is not rebuilt: this plain view
 * lets the app's player run. It inflates the subclass's layout into itself, makes its own video
 * surface, cover image, title, lock button, fullscreen button and seek bar (0 to 100, reported to
 * onProgressChanged), and hands playing, pausing, position and duration on to
 * android.media.MediaPlayer, held by GSYVideoManager. It keeps no cache and runs no progress timer.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

import java.io.File;

/**
 * Plays one video through the MediaPlayer held by GSYVideoManager. setUp stores the url, objects
 * and title. startPlayLogic then makes the manager replace its player and prepare the new one
 * asynchronously; once prepared, it seeks to mSeekOnStart, starts and reports onPrepared. A
 * prepare event from a player the manager has since replaced is dropped. onVideoPause, release and
 * getDuration act on whatever player the manager holds at that moment. The subclass's layout is
 * inflated after the surface and cover but before the title, buttons and seek bar, so it draws
 * between them.
 */
public abstract class StandardGSYVideoPlayer extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected Context mContext;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    /** The position in ms when the video was last paused. */
    protected long mCurrentPosition;
    protected long mSeekOnStart;
    protected int mRotate;
    protected boolean mHadPlay;
    protected boolean mCache;
    protected boolean mIfCurrentIsFullscreen;
    protected File mCachePath;
    protected Object[] mObjects;
    protected String mUrl;

    protected TextureView mTextureView;
    protected ImageView mCoverImageView;
    protected ImageView mLockScreen;
    protected ImageView mFullscreenButton;
    protected TextView mTitleTextView;
    protected SeekBar mProgressBar;

    protected StandardVideoAllCallBack mStandardVideoAllCallBack;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        mContext = context;
        mTextureView = new TextureView(context);
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mCoverImageView = new ImageView(context);
        addView(mCoverImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        View.inflate(context, getLayoutId(), this);
        mTitleTextView = new TextView(context);
        addView(mTitleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        mLockScreen = new ImageView(context);
        mLockScreen.setImageResource(android.R.drawable.ic_lock_lock);
        mLockScreen.setVisibility(GONE);
        addView(mLockScreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.START));
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        addView(mFullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        mProgressBar = new SeekBar(context);
        mProgressBar.setMax(100);
        mProgressBar.setOnSeekBarChangeListener(this);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        barParams.rightMargin = (int) (48 * getResources().getDisplayMetrics().density);
        addView(mProgressBar, barParams);
        // A tap on the video shows the controls again after hideAllWidget.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setWidgetVisibility(VISIBLE);
            }
        });
    }

    public abstract int getLayoutId();

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        mStandardVideoAllCallBack = callBack;
    }

    public boolean setUp(String url, boolean cacheWithPlay, Object... objects) {
        return setUp(url, cacheWithPlay, null, objects);
    }

    /**
     * Keeps the video to play; objects[0], when a String, is the title shown.
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Object... objects) {
        mUrl = url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mObjects = objects;
        mCurrentState = CURRENT_STATE_NORMAL;
        if (objects != null && objects.length > 0 && objects[0] instanceof String) {
            mTitleTextView.setText((String) objects[0]);
        }
        return true;
    }

    /**
     * Prepares the video set up last and plays it once prepared, from the seek-on-start position
     * when one is set.
     */
    public void startPlayLogic() {
        mCurrentState = CURRENT_STATE_PREPAREING;
        final MediaPlayer player = GSYVideoManager.instance().newMediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != GSYVideoManager.instance().getMediaPlayer()) {
                    return;
                }
                if (mSeekOnStart > 0) {
                    mp.seekTo((int) mSeekOnStart);
                    mSeekOnStart = 0;
                }
                mp.start();
                mHadPlay = true;
                mCurrentState = CURRENT_STATE_PLAYING;
                if (mStandardVideoAllCallBack != null) {
                    mStandardVideoAllCallBack.onPrepared(mUrl, mObjects);
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mCurrentState = CURRENT_STATE_AUTO_COMPLETE;
                if (mStandardVideoAllCallBack != null) {
                    mStandardVideoAllCallBack.onAutoComplete(mUrl, mObjects);
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                playError();
                return true;
            }
        });
        try {
            player.setDataSource(mUrl);
            player.prepareAsync();
        } catch (Exception e) {
            playError();
        }
    }

    private void playError() {
        mCurrentState = CURRENT_STATE_ERROR;
        if (mStandardVideoAllCallBack != null) {
            mStandardVideoAllCallBack.onPlayError(mUrl, mObjects);
        }
    }

    public void onVideoPause() {
        MediaPlayer player = GSYVideoManager.instance().getMediaPlayer();
        if (player != null && mCurrentState == CURRENT_STATE_PLAYING) {
            player.pause();
            mCurrentPosition = player.getCurrentPosition();
            mCurrentState = CURRENT_STATE_PAUSE;
        }
    }

    public void release() {
        GSYVideoManager.instance().releaseMediaPlayer();
        mCurrentState = CURRENT_STATE_NORMAL;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    /**
     * The length of the video in ms, 0 while none is prepared.
     */
    public int getDuration() {
        MediaPlayer player = GSYVideoManager.instance().getMediaPlayer();
        return player == null || !mHadPlay ? 0 : player.getDuration();
    }

    /**
     * This stub ignores currentTime and totalTime because it has no time labels, unlike the
     * library's player, which shows them as text.
     */
    public void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        mProgressBar.setProgress(progress);
        mProgressBar.setSecondaryProgress(secProgress);
    }

    public void resetProgressAndTime() {
        mProgressBar.setProgress(0);
        mProgressBar.setSecondaryProgress(0);
    }

    /**
     * The stand-in runs no progress timer, so there is none to cancel.
     */
    protected void cancelProgressTimer() {
    }

    protected void hideAllWidget() {
        setWidgetVisibility(INVISIBLE);
    }

    private void setWidgetVisibility(int visibility) {
        mTitleTextView.setVisibility(visibility);
        mFullscreenButton.setVisibility(visibility);
        mProgressBar.setVisibility(visibility);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Dragging the seek bar moves nothing in this stub, unlike the library's player, which seeks
     * the video to the dragged position when the touch ends.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setIfCurrentIsFullscreen(boolean ifCurrentIsFullscreen) {
        mIfCurrentIsFullscreen = ifCurrentIsFullscreen;
    }

    /**
     * In fullscreen the lock button shows, to keep the controls from being touched.
     */
    public void setNeedLockFull(boolean needLockFull) {
        mLockScreen.setVisibility(needLockFull ? VISIBLE : GONE);
    }
}
