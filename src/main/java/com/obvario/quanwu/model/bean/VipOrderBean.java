/*
 * Order record for a commission listing, kept as private string fields, each with one plain getter
 * and setter and no checks. Every value, including counts, money, rates, status codes and times,
 * stays as the text that was set, so arithmetic, time ordering and status tests fall to the
 * caller, which must parse or compare strings. The list field lets one object carry a page of
 * further orders of the same type.
 */
package com.obvario.quanwu.model.bean;

import java.util.List;

public class VipOrderBean {

    /**
     * Record id, separate from user_id and ordersn; nothing here links the three.
     */
    private String id;
    private String user_id;//商城用户id
    private String ordersn;//订单编号
    private String goodsid;//商品编号
    private String goodsname;//商品名
    private String goodsthumb;
    /**
     * Held as a string, so a count such as "3" must be parsed before it can scale a price.
     */
    private String goodscount;//商品数量
    /**
     * Text order differs from numeric order: "9.00" sorts after "12.50" as strings, so parse
     * before comparing or summing.
     */
    private String commissiontotalcost;//购买商品总价格
    private String vipcommission;//vip预估返佣
    private String commission;//预估总返佣
    /**
     * No unit or scale is fixed here; the value is kept exactly as set.
     */
    private String commissionrate;//返佣比率
    private String commcode;//佣金类型
    private String commname;//佣金类型名
    /**
     * vipstatus has no fixed set of values here and is not checked against settled.
     */
    private String vipstatus;
    /**
     * The codes are strings, so test with "1".equals(settled) rather than an int comparison; a
     * null value matches none of them.
     */
    private String settled;//已结算 1已结算 2已退款 0未结算
    /**
     * Kept alongside settled, with nothing here holding the two in step.
     */
    private String ordersubstatusname;// 退款、订单失效、拆单、未结算\已登录到账\已结算
    private String newcustomer;//是否付款新客
    private String selfbuy;//是否自购
    private String channeltag;//渠道标签
    private String ordersource;//订单来源
    /**
     * isprepay and pid are plain strings like the rest, with no format enforced.
     */
    private String isprepay;
    private String pid;
    /**
     * Times are unparsed text, so ordering by time needs them parsed with the layout the values
     * actually use.
     */
    private String ordertime;//下单时间
    private String signtime;//确认收货时间
    private String settledtime;//结算时间
    private String lastupdatetime;//最后更新时间
    /**
     * Each time field is set on its own; nothing here orders ordertime, signtime, settledtime and
     * commissionentertime against each other.
     */
    private String commissionentertime;//佣金入账时间
    /**
     * Stored like the rest, as strings with no link to commission or goodscount.
     */
    private String aftersalechangecommission;
    private String aftersalechangegoodscount;
    /**
     * Separate from vipstatus and settled; none is derived from another here.
     */
    private String status;
    /**
     * Getter and setter hand over the list object itself, with no copy, so changes made through
     * either side are shared.
     */
    private List<VipOrderBean> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getGoodsthumb() {
        return goodsthumb;
    }

    public void setGoodsthumb(String goodsthumb) {
        this.goodsthumb = goodsthumb;
    }

    public String getGoodscount() {
        return goodscount;
    }

    public void setGoodscount(String goodscount) {
        this.goodscount = goodscount;
    }

    public String getCommissiontotalcost() {
        return commissiontotalcost;
    }

    public void setCommissiontotalcost(String commissiontotalcost) {
        this.commissiontotalcost = commissiontotalcost;
    }

    public String getVipcommission() {
        return vipcommission;
    }

    public void setVipcommission(String vipcommission) {
        this.vipcommission = vipcommission;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getCommissionrate() {
        return commissionrate;
    }

    public void setCommissionrate(String commissionrate) {
        this.commissionrate = commissionrate;
    }

    public String getCommcode() {
        return commcode;
    }

    public void setCommcode(String commcode) {
        this.commcode = commcode;
    }

    public String getCommname() {
        return commname;
    }

    public void setCommname(String commname) {
        this.commname = commname;
    }

    public String getVipstatus() {
        return vipstatus;
    }

    public void setVipstatus(String vipstatus) {
        this.vipstatus = vipstatus;
    }

    /**
     * Returns the raw code string, or null if none was set.
     */
    public String getSettled() {
        return settled;
    }

    public void setSettled(String settled) {
        this.settled = settled;
    }

    public String getOrdersubstatusname() {
        return ordersubstatusname;
    }

    public void setOrdersubstatusname(String ordersubstatusname) {
        this.ordersubstatusname = ordersubstatusname;
    }

    public String getNewcustomer() {
        return newcustomer;
    }

    public void setNewcustomer(String newcustomer) {
        this.newcustomer = newcustomer;
    }

    public String getSelfbuy() {
        return selfbuy;
    }

    public void setSelfbuy(String selfbuy) {
        this.selfbuy = selfbuy;
    }

    public String getChanneltag() {
        return channeltag;
    }

    public void setChanneltag(String channeltag) {
        this.channeltag = channeltag;
    }

    public String getOrdersource() {
        return ordersource;
    }

    public void setOrdersource(String ordersource) {
        this.ordersource = ordersource;
    }

    public String getIsprepay() {
        return isprepay;
    }

    public void setIsprepay(String isprepay) {
        this.isprepay = isprepay;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public String getSigntime() {
        return signtime;
    }

    public void setSigntime(String signtime) {
        this.signtime = signtime;
    }

    public String getSettledtime() {
        return settledtime;
    }

    public void setSettledtime(String settledtime) {
        this.settledtime = settledtime;
    }

    public String getLastupdatetime() {
        return lastupdatetime;
    }

    public void setLastupdatetime(String lastupdatetime) {
        this.lastupdatetime = lastupdatetime;
    }

    public String getCommissionentertime() {
        return commissionentertime;
    }

    public void setCommissionentertime(String commissionentertime) {
        this.commissionentertime = commissionentertime;
    }

    public String getAftersalechangecommission() {
        return aftersalechangecommission;
    }

    public void setAftersalechangecommission(String aftersalechangecommission) {
        this.aftersalechangecommission = aftersalechangecommission;
    }

    public String getAftersalechangegoodscount() {
        return aftersalechangegoodscount;
    }

    public void setAftersalechangegoodscount(String aftersalechangegoodscount) {
        this.aftersalechangegoodscount = aftersalechangegoodscount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Null when no list was set, so check before iterating.
     */
    public List<VipOrderBean> getList() {
        return list;
    }

    public void setList(List<VipOrderBean> list) {
        this.list = list;
    }
}
