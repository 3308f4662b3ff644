/*
 * Video player view built on StandardGSYVideoPlayer that adds offline download of one knowledge
 * item, a cycle of aspect ratios, stepwise rotation, switching between source URLs and forwarding
 * of seek progress. init gets the download manager and database handle and then finds the child
 * views, so these exist before setKnowledgeID or any click handler runs. setKnowledgeID looks up
 * the DownloadInfo record whose videoMD5 equals the id, and initDownLoadView picks which of three
 * download widgets to show from that record's state. The download callbacks and the delete dialog
 * change the record or file and then call initDownLoadView again, so the widgets follow the stored
 * state. The info field holds the last record loaded and is shared by those handlers.
 */
package com.example.newksbao.video;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.b_2;
import com.b.a.c.c.f;
import com.b.a.c.c.i;
import com.b.a.d.b;
import com.b.a.e.a.d;
import com.b.a.e.c;
import com.b.a.e.e;
import com.example.newksbao.utils.ButtonUtils;
import com.example.newksbao.utils.DownloadInfo;
import com.example.newksbao.utils.DownloadManager;
import com.example.newksbao.utils.FileUtils;
import com.example.newksbao.utils.SqlDBUtils;
import com.example.newksbao.utils.UIHelper;
import com.example.newksbao.video.model.SwitchVideoModel;
import com.example.newksbao.video.view.SwitchVideoTypeDialog;
import com.example.newksbao.view.MyDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.yingsoft.yikaola.Activity.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义view，封装好的视频显示view
 */
public class SampleVideo extends StandardGSYVideoPlayer implements StandardVideoAllCallBack {
    private ImageView downLoaded;
    private ImageView downLoad;
    private RelativeLayout fl_video;
    private TextView fl_txt;
    TextView downLoadpg;
    TextView mMoreScale;
    TextView mSwitchSize;
    private TextView mChangeRotate;
    List<SwitchVideoModel> mUrlList = new ArrayList<>();
    /**
     * Root folder cleared by delCacheVideo; initVideo creates it.
     */
    public static String FilePath = FileUtils.SDCARD + File.separator + "ksdate" + File.separator + "ksbao_video";
    /**
     * Folder that offline downloads are written to, one file per knowledgeID; initVideo creates
     * it.
     */
    public static String FilePathDES = FileUtils.SDCARD + File.separator + "ksdate" + File.separator + "ksbao_video_des";
    String knowledgeID;
    /**
     * These constants are not read anywhere in this class.
     */
    private static final int UPDATE_START = 1, UPDATE_LOADING = 2, UPDATE_FAILURE = 3, UPDATE_SUCCESS = 4;
    DownloadInfo info;
    /**
     * Source URL for the download button, set only through setUrl; it is separate from the
     * playback URL passed to setUp.
     */
    String url;
    /**
     * Aspect ratio cycle index used by the moreScale button: 0 is the default ratio, 1 is 16:9 and
     * 2 is 4:3.
     */
    int mType = 0;
    /**
     * Index in mUrlList of the source now playing, used by showSwitchDialog to spot a repeat
     * choice.
     */
    int mSourcePosition = 0;
    DownloadManager downloadManager;
    b_2 dbUtils;
    private VideoPogressLisner lisner;

    public String getKnowledgeID() {
        return knowledgeID;
    }

    public ImageView getmLockScreen() {
        return mLockScreen;
    }

    /**
     * initDownLoadView runs before the empty check, so an empty id still refreshes the record and
     * then hides all three download widgets. Needs init to have run first, since it uses dbUtils
     * and the views found there.
     */
    public void setKnowledgeID(String knowledgeID) {
        this.knowledgeID = knowledgeID;
        initDownLoadView();
        Log.e("knowledgeID", String.valueOf(knowledgeID));
        if (TextUtils.isEmpty(knowledgeID)) {
            downLoadpg.setVisibility(GONE);
            downLoad.setVisibility(GONE);
            downLoaded.setVisibility(GONE);
        }
    }

    /**
     * Creates both storage folders; call it before the first download so the target folder exists.
     * The context argument is not used.
     */
    public static void initVideo(Context context) {
        FileUtils.createPath(FilePath);
        FileUtils.createPath(FilePathDES);
    }

    public void initDownLoadView() {
        Log.e("initDownLoadView", String.valueOf(knowledgeID));
        try {
            // If this lookup throws, the exception is only printed and info keeps the record from
            // the previous call.
            info = dbUtils.a(f.a(DownloadInfo.class).a("videoMD5", "=", knowledgeID));
        } catch (b e) {
            e.printStackTrace();
        }
        Log.e("initDownLoadView", info == null ? "null" : info.toString());
        if (info != null) {
            // The product is computed as a long so a large byte count cannot overflow int; for
            // example progress 250 of length 1000 gives 25, and a zero length shows 0% instead of
            // dividing by zero.
            int percent = info.getFileLength() == 0 ? 0 : (int) (info.getProgress() * 100L / info.getFileLength());
            downLoadpg.setText(percent + "%");
        }
        // No record, a failed or a cancelled download shows the download button; an active one
        // shows the percent; a finished one shows the downloaded icon. Any other state leaves the
        // visibility as it was.
        if (info == null || info.getState() == c.b.FAILURE || info.getState() == c.b.CANCELLED) {
            downLoadpg.setVisibility(GONE);
            downLoad.setVisibility(VISIBLE);
            downLoaded.setVisibility(GONE);
        } else if (info != null && (info.getState() == c.b.LOADING || info.getState() == c.b.STARTED || info.getState() == c.b.WAITING)) {
            downLoadpg.setVisibility(VISIBLE);
            downLoaded.setVisibility(GONE);
            downLoad.setVisibility(GONE);
        } else if (info != null && info.getState() == c.b.SUCCESS) {
            downLoadpg.setVisibility(GONE);
            downLoad.setVisibility(GONE);
            downLoaded.setVisibility(VISIBLE);
        }
    }

    public DownloadInfo getInfo() {
        return info;
    }

    public SampleVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleVideo(Context context) {
        super(context);
    }

    public SampleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Runs the base setup first so the base layout exists, then gets the download manager and
     * database handle before initView, because initView and its click handlers use both.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        downloadManager = new DownloadManager(context);
        dbUtils = SqlDBUtils.getInstance(context).getDb();
        initView();
    }

    public void noVidoeView() {
        fl_video.setVisibility(GONE);
    }

    /**
     * Finds the extra child views in sample_video, wires the download button, registers this view
     * as its own playback callback, and sets the delete, aspect, switch, fullscreen and rotate
     * click handlers.
     */
    private void initView() {
        mMoreScale = (TextView) findViewById(R.id.moreScale);
        mSwitchSize = (TextView) findViewById(R.id.switchSize);
        mChangeRotate = (TextView) findViewById(R.id.change_rotate);
        downLoaded = (ImageView) findViewById(R.id.downLoaded);
        downLoad = (ImageView) findViewById(R.id.downLoad);
        downLoadpg = (TextView) findViewById(R.id.downLoadpg);
        fl_video = (RelativeLayout) findViewById(R.id.fl_video);
        fl_txt = (TextView) findViewById(R.id.fl_txt);
        initDownLoad();
        setStandardVideoAllCallBack(this);
        downLoaded.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm, the record matching knowledgeID is removed and the file at info's
                // saved path is deleted; initDownLoadView then finds no record and shows the
                // download button again.
                UIHelper.simpleDialog(mContext, "是否删除视频", new MyDialog.MyDialogLisner() {
                    @Override
                    public void OnQDListener(MyDialog dialog, View v) {
                        try {
                            dbUtils.a(DownloadInfo.class, i.a("videoMD5", "=", knowledgeID));
                            FileUtils.delFile(info.getFileSavePath());
                        } catch (b e) {
                            e.printStackTrace();
                        }
                        initDownLoadView();
                        dialog.cancel();
                    }

                    @Override
                    public void OnQXListener(MyDialog dialog, View v) {
                        dialog.cancel();
                    }
                });
            }
        });
        mMoreScale.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap moves one step through default, 16:9 and 4:3 and back to default. The
                // ratio is set through a static GSYVideoType call, and the texture view is re-laid
                // out so the new ratio shows at once.
                if (mType == 0) {
                    mType = 1;
                    mMoreScale.setText("16:9");
                    GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9);
                    if (mTextureView != null)
                        mTextureView.requestLayout();
                } else if (mType == 1) {
                    mType = 2;
                    mMoreScale.setText("4:3");
                    GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_4_3);
                    if (mTextureView != null)
                        mTextureView.requestLayout();
                } else if (mType == 2) {
                    mType = 0;
                    mMoreScale.setText("默认比例");
                    GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
                    if (mTextureView != null)
                        mTextureView.requestLayout();
                }

            }
        });

        mSwitchSize.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSwitchDialog();
            }
        });

        // A tap on the fullscreen button does nothing, since this empty listener replaces the one
        // the button had.
        mFullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // 每次点击旋转90度，转满一圈后复位
        mChangeRotate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotation is measured against the base value mRotate. Each tap adds 90 degrees,
                // and a tap at offset 270 returns to the base. With mRotate 0 the sequence is 0,
                // 90, 180, 270, 0. The cover image turns in step so it lines up with the video.
                // Before playback has made a texture view, a tap does nothing.
                if (mTextureView == null)
                    return;
                if (mTextureView.getRotation() - mRotate == 270) {
                    mTextureView.setRotation(mRotate);
                    mTextureView.requestLayout();
                    mCoverImageView.setRotation(mRotate);
                    mCoverImageView.requestLayout();
                } else {
                    mTextureView.setRotation(mTextureView.getRotation() + 90);
                    mTextureView.requestLayout();
                    mCoverImageView.setRotation(mCoverImageView.getRotation() + 90);
                    mCoverImageView.requestLayout();
                }
            }
        });
    }

    private void initDownLoad() {
        downLoad.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastDoubleClick on this button id drops quick repeat taps, so one tap does not
                // queue the same download twice.
                if (!ButtonUtils.isFastDoubleClick(R.id.downLoad)) {
                    try {
                        // The file is saved as FilePathDES/knowledgeID, so each knowledge item has
                        // one download target.
                        downloadManager.addNewDownload(url, knowledgeID, FilePathDES + File.separator + knowledgeID, true, true, new d<File>(knowledgeID) {

                            @Override
                            public void onSuccess(e<File> response) {
                                Log.e("addNewDownload.onSuccess", "SUCCESS");

                                try {
                                    String path = response.a.getAbsolutePath();
                                    // If no record was loaded, the method returns early and
                                    // neither saves the path nor refreshes the widgets.
                                    if (info == null) {
                                        return;
                                    }
                                    // The record is marked SUCCESS with its save path and written
                                    // back under the same videoMD5 condition, so the refresh below
                                    // shows the downloaded icon.
                                    info.setFileSavePath(path);
                                    info.setState(c.b.SUCCESS);
                                    dbUtils.a(info, i.a("videoMD5", "=", knowledgeID));
                                } catch (b e) {
                                    e.printStackTrace();
                                }
                                initDownLoadView();
                            }

                            @Override
                            public void onFailure(com.b.a.d.c error, String msg) {

                            }

                            @Override
                            public void onStart() {
                                super.onStart();
                                // Reloads the record when the download starts so the view switches
                                // to showing the percent.
                                initDownLoadView();
                            }

                            @Override
                            public void onLoading(long total, long current, boolean isUploading) {
                                super.onLoading(total, current, isUploading);
                                String userTag = (String) getUserTag();
                                Log.e("onLoading", knowledgeID + "   " + userTag);
                                // The percent is written only when the callback's user tag equals
                                // the current knowledgeID, so a download for an item the view no
                                // longer shows cannot overwrite its label. For example current 300
                                // of total 1200 shows 25%.
                                if (knowledgeID.equals(userTag)) {
                                    downLoadpg.setText(current * 100 / total + "%");
                                }
                            }
                        });
                    } catch (b e) {
                        Log.e("sql", e.toString());
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Keeps the whole list for the switch dialog and plays its first entry; an empty list throws
     * at get(0). mSourcePosition is not reset here.
     */
    public boolean setUp(List<SwitchVideoModel> url, boolean cacheWithPlay, Object... objects) {
        mUrlList = url;
        return setUp(url.get(0).getUrl(), cacheWithPlay, objects);
    }

    /**
     * Deletes the files under FilePath; downloads under FilePathDES are not touched.
     */
    public void delCacheVideo() {
        FileUtils.deleteAllFiles(FilePath);
    }

    public boolean setUp(List<SwitchVideoModel> url, boolean cacheWithPlay, File cachePath, Object... objects) {
        mUrlList = url;
        return setUp(url.get(0).getUrl(), cacheWithPlay, cachePath, objects);
    }

    @Override
    public int getLayoutId() {
        // This layout has to contain every id looked up in initView.
        return R.layout.sample_video;
    }

    @Override
    public void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime);
    }

    /**
     * Picking the current entry only shows a toast. Picking another entry acts only while playing
     * or paused with a live media player; in any other state nothing happens, not even the label
     * or index change.
     */
    final void showSwitchDialog() {
        SwitchVideoTypeDialog switchVideoTypeDialog = new SwitchVideoTypeDialog(getContext());
        switchVideoTypeDialog.initList(mUrlList, new SwitchVideoTypeDialog.OnListItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String name = mUrlList.get(position).getName();
                if (mSourcePosition != position) {
                    if ((mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) && GSYVideoManager.instance().getMediaPlayer() != null) {
                        final String url = mUrlList.get(position).getUrl();
                        onVideoPause();
                        // The position is saved before the player is released, so the new source
                        // can resume from the same point.
                        final long currentPosition = mCurrentPosition;
                        GSYVideoManager.instance().releaseMediaPlayer();
                        cancelProgressTimer();
                        hideAllWidget();
                        // The new source is set up 500 ms later, after the release above; it seeks
                        // to the saved position and starts. The label and index change right away,
                        // before that restart.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setUp(url, mCache, mCachePath, mObjects);
                                setSeekOnStart(currentPosition);
                                startPlayLogic();
                                cancelProgressTimer();
                                hideAllWidget();
                            }
                        }, 500);
                        mSwitchSize.setText(name);
                        mSourcePosition = position;
                    }
                } else {
                    Toast.makeText(getContext(), "已经是 " + name, Toast.LENGTH_LONG).show();
                }
            }
        });
        switchVideoTypeDialog.show();

    }

    @Override
    public void resetProgressAndTime() {
        super.resetProgressAndTime();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
        if (GSYVideoManager.instance().getMediaPlayer() != null && mHadPlay) {
            // Turns the 0 to 100 bar value into milliseconds, for example 50 on a 120000 ms video
            // gives 60000. lisner is called with no null check, so setProgressLisner must be
            // called before playback starts.
            int time = seekBar.getProgress() * getDuration() / 100;
            lisner.onProgressChanged(seekBar, time, fromUser);
        }
    }

    /**
     * 播放的时候调用
     */
    public void startPlayLogic() {
        super.startPlayLogic();
    }

    public void setProgressLisner(VideoPogressLisner lisner) {
        this.lisner = lisner;
    }


    /**
     * Receives each seek bar change as a time in milliseconds once playback has begun.
     */
    public interface VideoPogressLisner {
        void onProgressChanged(SeekBar seekBar, int time, boolean fromUser);
    }

    /**
     * This callback and the ones below only write a log line; they were registered in initView
     * through setStandardVideoAllCallBack.
     */
    @Override
    public void onClickStartThumb(String url, Object... objects) {
        Log.e("onClickStartThumb", "onClickStartThumb");
    }

    @Override
    public void onClickBlank(String url, Object... objects) {
        Log.e("onClickBlank", "onClickBlank:");
    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {
        Log.e("onClickBlankFullscreen", "onClickBlankFullscreen");
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        Log.e("onPrepared", "onPrepared");
    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {
        Log.e("onClickStartIcon", "onClickStartIcon");
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
        Log.e("onClickStartError", "onClickStartError");
    }

    @Override
    public void onClickStop(String url, Object... objects) {
        Log.e("onClickStop", "onClickStop");
    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
        Log.e("onClickStopFullscreen", "onClickStopFullscreen");
    }

    @Override
    public void onClickResume(String url, Object... objects) {
        Log.e("onClickResume", "onClickResume");
    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {
        Log.e("onClickResumeFullscreen", "onClickResumeFullscreen");
    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {
        Log.e("onClickSeekbar", "onClickSeekbar");
    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {
        Log.e("onClickSeekbarFullscreen", "onClickSeekbarFullscreen");
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        Log.e("onAutoComplete", "onAutoComplete");
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
        Log.e("onEnterFullscreen", "onEnterFullscreen");
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        Log.e("onQuitFullscreen", "onQuitFullscreen");
    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {
        Log.e("onQuitSmallWidget", "onQuitSmallWidget");
    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {
        Log.e("onEnterSmallWidget", "onEnterSmallWidget");
    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {
        Log.e("onTouchScreenSeekVolume", "onTouchScreenSeekVolume");
    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {
        Log.e("onTouchScreenSeekPosition", "onTouchScreenSeekPosition");
    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {
        Log.e("onTouchScreenSeekLight", "onTouchScreenSeekLight");
    }

    @Override
    public void onPlayError(String url, Object... objects) {
        // Playback errors are only logged here; the view state is left to the base player.
        Log.e("onPlayError", "onPlayError");
    }
}
