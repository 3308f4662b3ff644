/*
 * Serializable holder of three name strings and an int app ID, with a toString that lists all four
 * fields. No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
 * removing a field changes it, and older serialized instances then fail to read back.
 */
package com.example.newksbao.bean;

import java.io.Serializable;

public class AppInfo implements Serializable {
    private String AppName;
    private String AppEName;
    private int AppID;
    private String AppENames;

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getAppEName() {
        return AppEName;
    }

    public void setAppEName(String appEName) {
        AppEName = appEName;
    }

    public int getAppID() {
        return AppID;
    }

    public void setAppID(int appID) {
        AppID = appID;
    }

    public String getAppENames() {
        return AppENames;
    }

    public void setAppENames(String appENames) {
        AppENames = appENames;
    }

    @Override
    public String toString() {
        return "AppInfo{" +
                "AppName='" + AppName + '\'' +
                ", AppEName='" + AppEName + '\'' +
                ", AppID=" + AppID +
                ", AppENames='" + AppENames + '\'' +
                '}';
    }
}
