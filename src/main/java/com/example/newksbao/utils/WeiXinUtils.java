/*
 * Prepares a payment order. paseJson reads the order name and id, dayType and appEName from a JSON
 * string, then hands appEName and the caller's Handler to WeiXinCroller.getMoneyList. getOrderInfo
 * and getDayType return null until a parse has assigned them. The class also makes random nonce
 * strings and looks up the device's IP address.
 */
package com.example.newksbao.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.example.newksbao.bean.OrderInfo;
import com.example.newksbao.controller.WeiXinCroller;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付工具类
 * 
 */
public class WeiXinUtils {

    private OrderInfo orderInfo;
    private String    dayType;
    private WeiXinCroller croller;
	private Activity context;

    
    public WeiXinUtils(Activity context) {
    	croller = new WeiXinCroller(context);
    	this.context = context;
	}
    
    /**
     * A missing key makes getString throw JSONException, which is only printed; fields already
     * assigned keep their new values and no request is sent. Empty values show a toast, but the
     * request is still sent.
     */
    public void paseJson(String json, Handler handler) {
    	try {
			JSONObject jObject = new JSONObject(json);
			orderInfo = new OrderInfo();
			orderInfo.setName(jObject.getString("appName"));
			orderInfo.setId(jObject.getString("orderID"));
			dayType   = jObject.getString("dayType"); 
			String appEName = jObject.getString("appEName");
			
			if(TextUtils.isEmpty(orderInfo.getName()) 
				|| TextUtils.isEmpty(dayType)
				|| TextUtils.isEmpty(appEName)) {
				ToastUtils.showToast(context, "?????????????", Toast.LENGTH_SHORT);
			}
			croller.getMoneyList(jObject.getString("appEName"), handler);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	
    }

    /**
     * @return 返回orderInfo
     */
    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    /**
     * @param orderInfo 要设置的 orderInfo
     */
    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

	/**
	 * @return 返回dayType
	 */
	public String getDayType() {
		return dayType;
	}

	/**
	 * @param dayType 要设置的 dayType
	 */
	public void setDayType(String dayType) {
		this.dayType = dayType;
	}

	/**
     * 生成随机字符串（随机数的MD5）
     * 
     * @return
     */
    public static String genNonceStr() {
        // Sixteen bytes from SecureRandom are passed to MD5.getMessageDigest, so each call hashes
        // fresh random input.
        byte[] randomBytes = new byte[16];
        new SecureRandom().nextBytes(randomBytes);
        return MD5.getMessageDigest(randomBytes);
    }
    
	/**
	 * Static, so the last address found is shared by all instances; getHostip writes it but
	 * nothing in this class reads it.
	 */
	private static String hostip = null;

	@SuppressLint("LongLogTag")
	public String getHostip() {
        
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // With Wi-Fi switched on, the Wi-Fi address is used even when not connected; in that case
        // getIpAddress gives 0 and the result is 0.0.0.0.
        if (wifiManager.isWifiEnabled()) {//连接无线获取ip地址
            //局域网地址
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            hostip = intToIp(ipAddress);
            return hostip;
        } else {//连接数据网络
            try {
                // Otherwise returns the first non-loopback address of the first interface that has
                // one, which may be IPv6; it returns null if there is none or on SocketException.
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                        	hostip = inetAddress.getHostAddress().toString();
                            return hostip;
                        }
                    }
                }
            } catch (SocketException ex) {
                Log.e("WifiPreference IpAddress", ex.toString());
            }
        }
        return null;
	}

    private  String intToIp(int ip) {
        // WifiInfo stores the address lowest byte first, so bytes are read from the low end, e.g.
        // 0x0101A8C0 gives 192.168.1.1. The final mask keeps the top byte positive after the
        // signed shift.
        return (ip & 0xFF)+  "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF)+ "." + (ip >> 24 & 0xFF);
    }
}
