/*
 * Like FeedImageUpBean, but not Serializable. Here the feedback ID is an int that defaults to 0,
 * and the paths are any List, whose reference is stored and returned unchanged.
 */
package com.example.newksbao.bean;

import java.util.List;

public class UpFeedImage {
    private int UserFeedbackID;
    private List<String> SDcardPath;

    public int getUserFeedbackID() {
        return UserFeedbackID;
    }

    public void setUserFeedbackID(int userFeedbackID) {
        UserFeedbackID = userFeedbackID;
    }

    public List<String> getSDcardPath() {
        return SDcardPath;
    }

    public void setSDcardPath(List<String> SDcardPath) {
        this.SDcardPath = SDcardPath;
    }
}
