/*
 * Serializable record of one knowledge item in which every field is a String, including the IDs,
 * counts and difficulty, so numeric values arrive and leave as text with no parsing here. No
 * serialVersionUID is declared, so the computed one shifts whenever the fields change, and older
 * serialized copies then fail to read back.
 */
package com.example.newksbao.bean;

import java.io.Serializable;

public class KnowledgeBean implements Serializable{
    private String Summary;
    private String KnowledgeText;
    private String VideoUrl;
    private String Diffculty;
    /**
     * SortID and TestNums are text, so sorting by SortID puts "10" before "9" unless the caller
     * parses it first.
     */
    private String SortID;
    private String TestNums;
    /**
     * AudioJson holds its content as one raw string, and this class does not parse or validate it.
     */
    private String AudioJson;
    private String KnowledgeID;
    private String MaterialCptID;

    public String getKnowledgeID() {
        return KnowledgeID;
    }

    public void setKnowledgeID(String knowledgeID) {
        KnowledgeID = knowledgeID;
    }

    public String getMaterialCptID() {
        return MaterialCptID;
    }

    public void setMaterialCptID(String materialCptID) {
        MaterialCptID = materialCptID;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public String getKnowledgeText() {
        return KnowledgeText;
    }

    public void setKnowledgeText(String knowledgeText) {
        KnowledgeText = knowledgeText;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public String getDiffculty() {
        return Diffculty;
    }

    public void setDiffculty(String diffculty) {
        Diffculty = diffculty;
    }

    public String getSortID() {
        return SortID;
    }

    public void setSortID(String sortID) {
        SortID = sortID;
    }

    public String getTestNums() {
        return TestNums;
    }

    public void setTestNums(String testNums) {
        TestNums = testNums;
    }

    public String getAudioJson() {
        return AudioJson;
    }

    public void setAudioJson(String audioJson) {
        AudioJson = audioJson;
    }

}
