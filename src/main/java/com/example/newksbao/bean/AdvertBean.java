/*
 * Holds one advert record as plain mutable fields, each with a getter and setter, and a toString
 * that prints every field in declaration order. Setters store the given value with no range or
 * null checks, so any int or null string is accepted and read back unchanged.
 */
package com.example.newksbao.bean;

import com.b.a.c.a.e;
import com.b.a.c.a.h;

/**
 * 广告信息
 */

@h(a = "AdvertBean")
public class AdvertBean {
    @e
    private int ID;
    /**
     * AppClassID and AppID are ints, so an unset value reads back as 0 rather than null, and
     * readers cannot tell "not given" from an explicit 0.
     */
    private int AppClassID;
    private int AppID;
    private String AgentCode;
    /**
     * AgentCode and ExcludeAgentCode are held as raw strings, and this class does not split, trim
     * or compare them.
     */
    private String ExcludeAgentCode;
    private String ClientType;
    /**
     * Priority is a String, not a number, so any ordering by it compares text unless it is parsed
     * first: "10" sorts before "9".
     */
    private String Priority;
    private String Url;
    private String Link;
    private int SkipType;
    private int StayDuration;
    private String UserType;
    private int PopupFrequency;
    /**
     * CreateTime and LastUpdate are kept as raw strings, so no date parsing or format check
     * happens in this class.
     */
    private String CreateTime;
    private String LastUpdate;
    /**
     * Enabled is an int rather than a boolean, so any value can be stored, not only 0 or 1.
     */
    private int Enabled;
    private String Title;
    private String Description;
    /**
     * showIndex and showTime both start at 0 until set; showTime is a long, so it can hold values
     * beyond the int range of the other counters.
     */
    private int showIndex;
    private long showTime;

    public int getShowIndex() {
        return showIndex;
    }

    public void setShowIndex(int showIndex) {
        this.showIndex = showIndex;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    /**
     * Builds the text by plain concatenation. String fields are wrapped in single quotes and
     * numbers are not, so a null Title prints as Title='null' and an unset showTime prints as
     * showTime=0.
     */
    @Override
    public String toString() {
        return "AdvertBean{" +
                "ID=" + ID +
                ", AppClassID=" + AppClassID +
                ", AppID=" + AppID +
                ", AgentCode='" + AgentCode + '\'' +
                ", ExcludeAgentCode='" + ExcludeAgentCode + '\'' +
                ", ClientType='" + ClientType + '\'' +
                ", Priority='" + Priority + '\'' +
                ", Url='" + Url + '\'' +
                ", Link='" + Link + '\'' +
                ", SkipType=" + SkipType +
                ", StayDuration=" + StayDuration +
                ", UserType='" + UserType + '\'' +
                ", PopupFrequency=" + PopupFrequency +
                ", CreateTime='" + CreateTime + '\'' +
                ", LastUpdate='" + LastUpdate + '\'' +
                ", Enabled=" + Enabled +
                ", Title='" + Title + '\'' +
                ", Description='" + Description + '\'' +
                ", showIndex=" + showIndex +
                ", showTime=" + showTime +
                '}';
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getAppClassID() {
        return AppClassID;
    }

    public void setAppClassID(int appClassID) {
        AppClassID = appClassID;
    }

    public int getAppID() {
        return AppID;
    }

    public void setAppID(int appID) {
        AppID = appID;
    }

    public String getAgentCode() {
        return AgentCode;
    }

    public void setAgentCode(String agentCode) {
        AgentCode = agentCode;
    }

    public String getExcludeAgentCode() {
        return ExcludeAgentCode;
    }

    public void setExcludeAgentCode(String excludeAgentCode) {
        ExcludeAgentCode = excludeAgentCode;
    }

    public String getClientType() {
        return ClientType;
    }

    public void setClientType(String clientType) {
        ClientType = clientType;
    }

    public String getPriority() {
        return Priority;
    }

    public void setPriority(String priority) {
        Priority = priority;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public int getSkipType() {
        return SkipType;
    }

    public void setSkipType(int skipType) {
        SkipType = skipType;
    }

    public int getStayDuration() {
        return StayDuration;
    }

    public void setStayDuration(int stayDuration) {
        StayDuration = stayDuration;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    public int getPopupFrequency() {
        return PopupFrequency;
    }

    public void setPopupFrequency(int popupFrequency) {
        PopupFrequency = popupFrequency;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getLastUpdate() {
        return LastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        LastUpdate = lastUpdate;
    }

    public int getEnabled() {
        return Enabled;
    }

    /**
     * The value is stored as given, so setEnabled(2) keeps 2 rather than clamping it to 0 or 1.
     */
    public void setEnabled(int enabled) {
        Enabled = enabled;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }
}
