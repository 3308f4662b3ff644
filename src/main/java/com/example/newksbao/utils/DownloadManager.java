package com.example.newksbao.utils;

import android.content.Context;

import com.b.a.b_2;
import com.b.a.c.c.i;
import com.b.a.c_2;
import com.b.a.d.b;
import com.b.a.d.c;
import com.b.a.e.a.d;
import com.b.a.e.e;

import java.io.File;

/**
 * 视频下载管理: starts offline downloads and keeps their records in ksbao.db current.
 */
public class DownloadManager {

    private final b_2 db;
    private final c_2 http = new c_2();

    public DownloadManager(Context context) {
        db = SqlDBUtils.getInstance(context).getDb();
    }

    /**
     * Downloads url into target. The record is stored under videoMD5 = name, replacing an earlier
     * one for the same name, and follows the download's state, progress and length. Every callback
     * is handed on to the caller's after the record is written.
     */
    public void addNewDownload(String url, String name, String target, boolean autoResume, boolean autoRename,
                               final d<File> callback) throws b {
        final DownloadInfo info = new DownloadInfo();
        info.setDownloadUrl(url);
        info.setFileName(name);
        info.setFileSavePath(target);
        info.setAutoResume(autoResume);
        info.setAutoRename(autoRename);
        info.setVideoMD5(name);
        info.setState(com.b.a.e.c.b.WAITING);
        db.a(DownloadInfo.class, i.a("videoMD5", "=", name));
        db.c(info);
        http.a(url, target, autoResume, autoRename, new d<File>(callback.getUserTag()) {
            @Override
            public void onStart() {
                update(com.b.a.e.c.b.STARTED);
                callback.onStart();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                info.setFileLength(total);
                info.setProgress(current);
                update(com.b.a.e.c.b.LOADING);
                callback.onLoading(total, current, isUploading);
            }

            @Override
            public void onSuccess(e<File> responseInfo) {
                info.setFileSavePath(responseInfo.a.getAbsolutePath());
                update(com.b.a.e.c.b.SUCCESS);
                callback.onSuccess(responseInfo);
            }

            @Override
            public void onFailure(c error, String msg) {
                update(com.b.a.e.c.b.FAILURE);
                callback.onFailure(error, msg);
            }

            private void update(com.b.a.e.c.b state) {
                info.setState(state);
                try {
                    db.a(info, i.a("videoMD5", "=", info.getVideoMD5()));
                } catch (b e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
