/*
 * Runs the server-facing controllers against StubServer, which is started once for the class. Each
 * call reports through one main-looper Handler, whose messages are copied into got; next waits for
 * the message after those already seen. The tests cover the activation check before and after a
 * filter marks orders paid, a sign-in code, and a pay sign from the server compared with one
 * computed locally.
 */
package com.example.newksbao.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.newksbao.TestSupport;
import com.example.newksbao.stub.StubServer;
import com.sun.net.httpserver.Filter;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpExchange;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Activation check; WeChat sign-in; pay sign from the server and locally. */
@RunWith(RobolectricTestRunner.class)
public class ServerControllersTest {

    private final List<Message> got = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message m) {
            // A copy is kept because the looper recycles the original after handleMessage returns.
            got.add(Message.obtain(m));
        }
    };

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    private Message next() throws Exception {
        // Replies arrive only while waitFor idles the main looper, so the count read here excludes
        // the reply being awaited.
        int n = got.size();
        TestSupport.waitFor(() -> got.size() > n);
        return got.get(n);
    }

    @Test
    public void activationIsRefusedUntilTheOrderIsPaid() throws Exception {
        WeiXinCroller croller = new WeiXinCroller(RuntimeEnvironment.getApplication());
        croller.judgeActivationSuccess("o1", handler);
        Message m = next();
        assertEquals(-1, m.what);
        assertEquals("订单未支付", m.obj);

        Filter paid = new Filter() {
            @Override
            public void doFilter(HttpExchange ex, Chain chain) throws IOException {
                StubServer.reply(ex, "{\"success\":\"true\",\"message\":\"\"}");
            }

            @Override
            public String description() {
                return "marks every order paid";
            }
        };
        HttpContext activation = StubServer.activation();
        activation.getFilters().add(paid);
        try {
            croller.judgeActivationSuccess("o1", handler);
            assertEquals(200, next().what);
        } finally {
            // The filter is removed in finally so the shared stub goes back to refusing unpaid
            // orders for the other tests.
            activation.getFilters().remove(paid);
        }
    }

    @Test
    public void signInCodeGivesTokenAndEmptyCodeTheError() throws Exception {
        GetWXDataController wx = new GetWXDataController();
        wx.getPersonalData(handler, "c0de");
        Message m = next();
        assertEquals(200, m.what);
        assertTrue((String) m.obj, ((String) m.obj).contains("\"access_token\""));
        wx.getPersonalData(handler, "");
        assertTrue(((String) next().obj).contains("\"errcode\":40029"));
    }

    @Test
    public void serverSignEqualsLocalSign() throws Exception {
        GetWXDataController wx = new GetWXDataController();
        String data = "appid=a1&nonce_str=n2&total_fee=1990";
        wx.getWXSign(handler, data, "7");
        Message server = next();
        assertEquals(200, server.what);
        wx.getSign(handler, data, "UTF-8");
        Message local = next();
        // The local sign must be 32 uppercase hex digits and equal what the server returned for
        // the same data.
        assertTrue(((String) local.obj).matches("[0-9A-F]{32}"));
        assertEquals(local.obj, server.obj);
        wx.getWXSign(handler, data, "");
        // An empty third argument gives 201 instead of 200.
        assertEquals(201, next().what);
    }
}
