/*
 * Serializable pair of a feedback ID kept as a String and a list of path strings. The setter keeps
 * the caller's list reference and the getter returns that same list, so a change made through
 * either side is visible to both.
 */
package com.example.newksbao.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedImageUpBean implements Serializable {
    private String UserFeedbackID;
    private ArrayList<String> SDcardPath;

    public String getUserFeedbackID() {
        return UserFeedbackID;
    }

    public void setUserFeedbackID(String userFeedbackID) {
        UserFeedbackID = userFeedbackID;
    }

    public ArrayList<String> getSDcardPath() {
        return SDcardPath;
    }

    public void setSDcardPath(ArrayList<String> SDcardPath) {
        this.SDcardPath = SDcardPath;
    }
}
