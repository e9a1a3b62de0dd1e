/*
 * Serializable commission record wrapping one CommodityInfo, with list nesting further records of
 * the same type. Each nested class also implements Serializable, which Java serialization needs
 * for every object reachable through non-transient fields; prices, rate and sales stay strings.
 */
package com.obvario.quanwu.model.bean;

import java.io.Serializable;
import java.util.List;

public class SnBean implements Serializable {

    //佣金
    public String commission;
    public CommodityInfo commodityInfo;
    public List<SnBean> list;

    public static class CommodityInfo implements Serializable {
        //商品standardCode
        public String commodityCode;
        //商品名
        public String commodityName;
        //苏宁零售价
        public String commodityPrice;
        //商品类型
        public String commodityType;
        //苏宁价
        public String snPrice;
        //服务类型
        public String priceType;
        //服务类型编码
        public String priceTypeCode;
        //供应商名编号
        public String supplierCode;
        //供应商名字
        public String supplierName;
        //销售状态
        public String saleStatus;
        //返佣比例
        public String rate;
        //包邮信息
        public String baoyou;
        //月销量
        public String monthSales;
        //主图地址 限制上传数量
        public List<PictureUrl> pictureUrl;
        //卖点
        public String sellingPoint;

    }

    /**
     * Each picture is its own object inside CommodityInfo.pictureUrl, so a record can carry
     * several of them.
     */
    public static class PictureUrl implements Serializable {
        //地址
        public String picUrl;
        //编号
        public String locationId;

    }
}
