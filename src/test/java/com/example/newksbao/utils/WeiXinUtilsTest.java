/*
 * Checks WeiXinUtils from a Robolectric activity. paseJson gets a small JSON order, and its reply
 * reaches a main-looper Handler that copies the Message into got; the tests poll got and then read
 * its what and obj. A known app should answer 200 with month, season and year prices, and an
 * unknown app should answer 201. An empty dayType should raise a toast and still answer 200. The
 * last test checks the nonce format and that the host IP is taken from the Wi-Fi connection info.
 */
package com.example.newksbao.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.newksbao.TestSupport;
import com.example.newksbao.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.List;
import java.util.Map;

/** Recharge prices; nonce and device IP for payment. */
@RunWith(RobolectricTestRunner.class)
public class WeiXinUtilsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private Message got;
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message m) {
            // The message is copied because the one passed in is recycled after dispatch, and the
            // tests read what and obj later.
            got = Message.obtain(m);
        }
    };

    /**
     * StubServer is started once for the whole class, before any test runs.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /**
     * Sends an order with the given dayType and appEName, blocks until the handler has stored a
     * reply, and returns its what code. JUnit makes a new instance per test, so got starts null
     * each time.
     */
    private int prices(String dayType, String app) throws Exception {
        new WeiXinUtils(activity).paseJson("{appName:'VIP',orderID:'o1',dayType:'" + dayType
                + "',appEName:'" + app + "'}", handler);
        TestSupport.waitFor(() -> got != null);
        return got.what;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pricesOfAKnownAppComeMonthSeasonYear() throws Exception {
        assertEquals(200, prices("30", "ksbao_nurse"));
        StringBuilder s = new StringBuilder();
        // got.obj is read as an ordered list of price maps, and each map adds "money/days " to the
        // string.
        for (Map<String, String> p : (List<Map<String, String>>) got.obj) {
            s.append(p.get("Completemoney")).append('/').append(p.get("Completeday")).append(' ');
        }
        assertEquals("￥19.90/30 ￥49.90/90 ￥168.00/365 ", s.toString());
    }

    @Test
    public void unknownAppFails() throws Exception {
        assertEquals(201, prices("30", "nope"));
    }

    @Test
    public void emptyDayTypeToastsAndStillAsks() throws Exception {
        assertEquals(200, prices("", "ksbao_doctor"));
        assertEquals("?????????????", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nonceIsRandomHexAndIpComesFromWifi() throws Exception {
        String nonce = WeiXinUtils.genNonceStr();
        // The nonce must be exactly 32 lowercase hex characters, and a second call must give a
        // different value.
        assertTrue(nonce.matches("[0-9a-f]{32}"));
        assertNotEquals(nonce, WeiXinUtils.genNonceStr());

        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.0.1"));
        shadowOf(wifi).setConnectionInfo(info);
        assertEquals("192.168.0.1", new WeiXinUtils(activity).getHostip());
    }
}
