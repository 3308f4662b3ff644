/*
 * Builds WeChat-related requests and reports each outcome to a caller-supplied Handler as a
 * Message whose what is 200 for success and 201 for failure. getPersonalData sends an OAuth
 * authorization code to the WeChat server's access_token endpoint. getWXSign appends an agent
 * number to a prepared query string and asks the app server for a signature. getSign computes an
 * uppercase MD5 signature locally on a new thread. The two network methods share one c_2 instance,
 * set up in the constructor.
 */
package com.example.newksbao.controller;

import android.os.Handler;
import android.os.Message;

import com.b.a.c_2;
import com.b.a.d.c;
import com.b.a.e.a.d;
import com.b.a.e.e;
import com.example.newksbao.api.Api;
import com.example.newksbao.utils.MD5;

import org.json.JSONObject;

public class GetWXDataController {

	private static final long serialVersionUID = 1L;

	private c_2 getWXDataService = new c_2();

	public GetWXDataController() {
		getWXDataService.b(0L);
	}

	/**
	 * 用授权code换取WX access_token
	 */
	public void getPersonalData(final Handler handler, String data) {
		// The code is concatenated without encoding, so it must already be safe to place in a
		// query string.
		String url = Api.wx_server + "/sns/oauth2/access_token?" + "appid=" + "YOUR_WX_APP_ID"
				+ "&secret=" + "YOUR_WX_SECRET" + "&code=" + data + "&grant_type=authorization_code";
		getWXDataService.a(com.b.a.e.b.c_2.a_2.GET, url, new d<String>() {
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
				msg.what = 200;
				msg.obj = response.toString();
				handler.sendMessage(msg);
			}
		});
	}

	public void getWXSign(final Handler handler, String data, String agentNo) {
		StringBuilder sb = new StringBuilder();
		sb.append(data);
		sb.append("&AgentNo=" + agentNo);
		String url = Api.app_server + "/WxSign.aspx?" + sb.toString();
		getWXDataService.a(com.b.a.e.b.c_2.a_2.GET, url, new d<String>() {
			@Override
			public void onFailure(c error, String message) {
				Message msg = Message.obtain();
				msg.what = 201;
				msg.obj = message;
				handler.sendMessage(msg);
			}

			@Override
			public void onSuccess(e<String> response) {
				// what starts at 201, so every path other than Status "1" reports failure: a null
				// body, a missing key or a parse error. For example, {"Status":"0","Data":"x"}
				// posts 201 with a null obj.
				Message msg = handler.obtainMessage();
				msg.what = 201;
				try {
					String responseData = response.a;
					if (null != responseData) {
						JSONObject jsonObject = new JSONObject(responseData);
						String status = jsonObject.getString("Status");
						String data = jsonObject.getString("Data");
						if (null != status && status.equals("1")) {
							msg.what = 200;
							msg.obj = data;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				handler.sendMessage(msg);
			}
		});

	}

	public void getSign(final Handler handler, final String str, final String characterEncoding) {

		new Thread(new Runnable() {
			@Override
			public void run() {
				// A fixed &key= suffix is appended before hashing, and the lowercase hex from
				// MD5Encode is uppercased. For example, "a=1&b=2" is hashed as "a=1&b=2&key=" plus
				// the secret.
				String sign = MD5.MD5Encode(str + "&key=YOUR_WX_SECRET", characterEncoding)
						.toUpperCase();
				Message msg = handler.obtainMessage();
				msg.what = 200;
				msg.obj = sign;
				handler.sendMessage(msg);
			}
		}).start();

	}

}
