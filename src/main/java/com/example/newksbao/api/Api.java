package com.example.newksbao.api;

/**
 * Server addresses and the request URLs built on them. The two servers are settings: the system
 * properties api.app_server and api.wx_server, defaulting to the addresses the app was built for.
 */
public class Api {

    /** The app's own server: prices, activation, pay sign and the main page. */
    public static final String app_server = System.getProperty("api.app_server", "http://203.0.113.10:8078");

    /** WeChat's open API, used for sign-in. */
    public static final String wx_server = System.getProperty("api.wx_server", "https://api.weixin.qq.com");

    /** The page MainActivity shows. */
    public static final String main_page = app_server + "/index.html";

    /** Recharge prices of one app; %s is the app's English name. */
    public static final String get_money_list1 = app_server + "/api/GetMoneyList.aspx?appEName=%s";

    /** Whether a recharge order has been paid and activated; %s is the order id. */
    public static final String get_judge_activation_success = app_server + "/api/JudgeActivation.aspx?orderID=%s";
}
