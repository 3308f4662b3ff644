/*
 * Serializable bundle of string values, namely guid, app and question IDs, a RejoinID, a path, a
 * flag and the question text, each exposed through a plain getter and setter. The IDs are kept as
 * strings, so no numeric parsing or validation happens here, and each value stays null until it is
 * set.
 */
package com.example.newksbao.bean;

import java.io.Serializable;

public class RecordParams implements Serializable{
    /**
     * The fixed serialVersionUID of 1L lets serialized copies be read back as long as field
     * changes stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String guid;
    private String appID;
    private String questionID;
    private String RejoinID;
    private String path;
    private String flag;
    private String question;


    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getQuestionID() {
        return questionID;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    public String getRejoinID() {
        return RejoinID;
    }

    public void setRejoinID(String rejoinID) {
        RejoinID = rejoinID;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
