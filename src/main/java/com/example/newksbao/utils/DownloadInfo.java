/*
 * A plain record of one offline download, stored as a table row. DownloadManager fills it and
 * writes it again on each download callback. VideoController reads state and fileSavePath to
 * decide whether to play the local file instead of the URL.
 */
package com.example.newksbao.utils;

import com.b.a.c.a.e;
import com.b.a.c.a.h;
import com.b.a.e.c;

/**
 * 下载记录: one offline download of a video, kept in ksbao.db. videoMD5 holds the knowledge id the
 * video belongs to; SampleVideo looks records up by it.
 */
@h(a = "DownloadInfo")
public class DownloadInfo {
    @e
    private long id;
    /**
     * Starts as WAITING when stored, then follows the download through STARTED and LOADING to
     * SUCCESS or FAILURE. VideoController plays the local file only at SUCCESS, and only when the
     * file exists.
     */
    private c.b state;
    private String downloadUrl;
    private String fileName;
    /**
     * First the requested target; on success it is replaced by the absolute path of the file the
     * download produced.
     */
    private String fileSavePath;
    /** Bytes received so far, of fileLength. */
    private long progress;
    /**
     * The total from the latest loading callback; a progress of 512 against a fileLength of 2048
     * means a quarter has been received.
     */
    private long fileLength;
    private boolean autoResume;
    private boolean autoRename;
    /**
     * The lookup key: DownloadManager deletes rows with the same value before inserting, and
     * updates rows by it.
     */
    private String videoMD5;

    public c.b getState() {
        return state;
    }

    public void setState(c.b state) {
        this.state = state;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }

    public String getVideoMD5() {
        return videoMD5;
    }

    public void setVideoMD5(String videoMD5) {
        this.videoMD5 = videoMD5;
    }

    @Override
    public String toString() {
        return "DownloadInfo{" +
                "id=" + id +
                ", state=" + state +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", fileName='" + fileName + '\'' +
                ", fileSavePath='" + fileSavePath + '\'' +
                ", progress=" + progress +
                ", fileLength=" + fileLength +
                ", autoResume=" + autoResume +
                ", autoRename=" + autoRename +
                ", videoMD5='" + videoMD5 + '\'' +
                '}';
    }
}
