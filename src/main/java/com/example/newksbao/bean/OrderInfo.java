/*
 * Holds an order's ID, name, price, duration, buy method, activation code and prepay ID, and turns
 * itself into a payment request string through toString. That string uses only id, name, duration
 * and money; time, buyWay, activationCode, body and prepay_id do not appear in it.
 */
package com.example.newksbao.bean;

import java.io.Serializable;

public class OrderInfo implements Serializable {

	/**
	 * The fixed serialVersionUID lets serialized copies be read back after compatible field
	 * changes.
	 */
	private static final long serialVersionUID = 6864976802549468970L;
	private String id;// 订单号（id）
	private String duration;// 时长
	private String time;
	private int buyWay;// 购买方式
	private String money;// 价格
	private String name;// 订单名称
	private String activationCode;// 卡号
	private String body;
    private String prepay_id;//微信支付id

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getBuyWay() {
        return buyWay;
    }

    public void setBuyWay(int buyWay) {
        this.buyWay = buyWay;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    /**
     * Builds the request as key="value" pairs joined by &, with fixed values for the interface
     * name, payment type, charset and a 30-minute timeout for unpaid trades. For id "A1", name
     * "VIP", duration "30" and money "￥19.9" it yields out_trade_no="A1", subject="VIP",
     * body="VIP(30天)" and total_fee="19.9". Values are inserted as they are, with no escaping of
     * quotes or & inside them.
     */
    @Override
	public String toString() {
		// 签约合作者身份ID
		String orderInfo = "partner=" + "\"YOUR_PARTNER_ID\"";

		// 签约卖家支付宝账号
		orderInfo += "&";
		orderInfo += "seller=" + "\"seller@example.com\"";

		// 商户网站唯一订单号
		orderInfo += "&";
		orderInfo += "out_trade_no=" + "\"" + this.id + "\"";//订单号

		// 商品名称
		orderInfo += "&";
		orderInfo += "subject=" + "\"" + this.name + "\"";//订单名称
		// 商品详情
		orderInfo += "&";
		orderInfo += "body=" + "\"" + this.name + "(" +this.duration+ "天)\"";
		// 商品金额
		orderInfo += "&";
		// replaceAll removes every ￥ sign, so total_fee holds only the number. money must be
		// non-null here, because getMoney() is dereferenced directly.
		orderInfo += "total_fee=" + "\"" + this.getMoney().replaceAll("￥", "") + "\"";//价格
		// 服务器异步通知页面路径
		orderInfo += "&";
		orderInfo += "notify_url=" + "\"" + "http://payment.example/AlipayMobile/notify_url.aspx" + "\"";
		// 接口名称， 固定值
		orderInfo += "&";
		orderInfo += "service=\"mobile.securitypay.pay\"";
		// 支付类型， 固定值
		orderInfo += "&";
		orderInfo += "payment_type=\"1\"";
		// 参数编码， 固定值
		orderInfo += "&";
		orderInfo += "_input_charset=\"utf-8\"";
		// 设置未付款交易的超时时间
		orderInfo += "&";
		orderInfo += "it_b_pay=\"30m\"";

		return orderInfo;
	}

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }
}
