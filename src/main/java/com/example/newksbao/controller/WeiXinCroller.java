/*
 * Fetches membership prices and checks activation status from the app server, delivering results
 * to a caller's Handler. what is 200 on success and 201 on a request or parse failure; the
 * activation check also uses -1 when the server's success field is not true. URLs come from Api
 * templates with the member id substituted for %s. Both calls share one c_2 instance set up in the
 * constructor. The Context is used only to show a toast of the activation response.
 */
package com.example.newksbao.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.b.a.c_2;
import com.b.a.d.c;
import com.b.a.e.a.d;
import com.b.a.e.e;
import com.example.newksbao.api.Api;
import com.example.newksbao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeiXinCroller {

    Context context;
    private c_2 httpUtils = new c_2(); //创建一个HttpUtils对象

    public WeiXinCroller(Context context) {
        this.context = context;
        httpUtils.b(0L);
    }

    //获取充值会员的费用
    public void getMoneyList(final String cid, final Handler handler) {
        // String.replace substitutes every occurrence of %s with cid, not just the first.
        httpUtils.a(com.b.a.e.b.c_2.a_2.GET, Api.get_money_list1.replace("%s", cid), new d<String>() {
            @Override
            public void onFailure(c error, String message) {
                Message msg = Message.obtain();
                msg.what = 201;
                msg.obj = message;
                handler.sendMessage(msg);
            }

            @Override
            public void onSuccess(e<String> response) {
                Message msg = Message.obtain();
                List<Map<String, String>> list = new ArrayList<>();
                try {
                    // Only the first array element is read; an empty array or any missing price or
                    // day key throws JSONException and lands in the 201 branch.
                    JSONArray jsonArr = new JSONArray(response.a);
                    JSONObject jsonObject = jsonArr.getJSONObject(0);
                    String monthCardPrice = jsonObject.getString("MonthCardPrice");
                    String monthCardDays = jsonObject.getString("MonthCardDays");
                    String seasonCardPrice = jsonObject.getString("SeasonCardPrice");
                    String seasonCardDays = jsonObject.getString("SeasonCardDays");
                    String yearCardPrice = jsonObject.getString("YearCardPrice");
                    String yearCardDays = jsonObject.getString("YearCardDays");
                    // Three rows are built in a fixed order of month, season and year, each keyed
                    // Completeday and Completemoney. For example, MonthCardDays 30 and
                    // MonthCardPrice 25 give {Completeday=30, Completemoney=￥25}.
                    Map<String, String> map1 = new HashMap<String, String>();
                    map1.put("Completeday", monthCardDays);
                    map1.put("Completemoney", "￥" + monthCardPrice);
                    list.add(map1);
                    Map<String, String> map2 = new HashMap<String, String>();
                    map2.put("Completeday", seasonCardDays);
                    map2.put("Completemoney", "￥" + seasonCardPrice);
                    list.add(map2);
                    Map<String, String> map3 = new HashMap<String, String>();
                    map3.put("Completeday", yearCardDays);
                    map3.put("Completemoney", "￥" + yearCardPrice);
                    list.add(map3);

                    // The list is posted only after all six fields have parsed, so the receiver
                    // never gets a partial list.
                    msg.what = 200;
                    msg.obj = list;
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                    msg.what = 201;
                    msg.obj = e.toString();
                    handler.sendMessage(msg);
                }
            }
        });
    }

    //点击充值后，请求激活是否成功
    public void judgeActivationSuccess(String cid, final Handler handler) {
        String url = Api.get_judge_activation_success.replace("%s", cid);
        httpUtils.a(com.b.a.e.b.c_2.a_2.GET, url, new d<String>() {
            @Override
            public void onFailure(c error, String message) {
                Message msg = Message.obtain();
                msg.what = 201;
                msg.obj = message;
                handler.sendMessage(msg);
            }

            @Override
            public void onSuccess(e<String> response) {
                // The raw body is logged and toasted before parsing, so it is shown even when it
                // is not valid JSON.
                String data = response.a;
                Log.i("-------judgeActivationSuccess------", data);
                ToastUtils.showToast(context, data, Toast.LENGTH_SHORT);
                Message msg = Message.obtain();
                try {
                    JSONObject jsonData = new JSONObject(data);
                    // success is compared as text ignoring case, so "true" and "TRUE" both match;
                    // a JSON boolean true also reads back as "true" through getString.
                    if (jsonData.getString("success").equalsIgnoreCase("true")) {
                        msg.what = 200;
                    } else {
                        // -1 marks a refusal from the server and carries its message, keeping it
                        // apart from 201, which means the request or the parse failed.
                        msg.what = -1;
                        msg.obj = jsonData.getString("message");
                    }
                } catch (JSONException e) {
                    msg.what = 201;
                    msg.obj = e.toString();
                }
                handler.sendMessage(msg);
            }
        });
    }

}
