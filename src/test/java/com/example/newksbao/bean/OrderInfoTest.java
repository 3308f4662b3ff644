/*
 * Checks the order string that OrderInfo.toString builds, and that both MD5 helpers give the same
 * lowercase hex digest.
 */
package com.example.newksbao.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.newksbao.utils.MD5;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

/** The Alipay order string, and the two MD5 helpers. */
public class OrderInfoTest {

    @Test
    public void orderStringHasBodyAndPlainFee() {
        OrderInfo order = new OrderInfo();
        order.setId("o1");
        order.setName("VIP");
        order.setDuration("30");
        // The currency sign is dropped from the fee, so "￥19.90" becomes 19.90. The body is the
        // name with the duration in days: VIP(30天).
        order.setMoney("￥19.90");
        String s = order.toString();
        assertTrue(s, s.contains("out_trade_no=\"o1\"&subject=\"VIP\"&body=\"VIP(30天)\"&total_fee=\"19.90\"&"));
    }

    @Test
    public void md5HelpersAgreeOnAKnownDigest() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.MD5Encode("abc", "UTF-8"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.getMessageDigest("abc".getBytes(StandardCharsets.UTF_8)));
    }
}
