/*
 * Holds a logistics query result: sub_code reports the outcome, and logisticsMsg carries the
 * shipment status, the carrier and a list of Traces events.
 */
package com.obvario.quanwu.model.bean;

import java.util.List;

public class ExpressDetailBean {

    public String express_number;
    public String logistics;
    /**
     * 物流监控、快递超市查物流
     * 查询成功返回的data包含以下字段（以JSON格式返回）
     * sub_code状态码，000000表示成功
     * logisticsMsg物流信息
     */
    public String sub_code;

    public Item logisticsMsg;


    /**
     * Item and Child are inner, non-static classes, so each instance belongs to an enclosing
     * instance of its outer class.
     */
    public class Item {
        public String status;
        public String status_detail;
        public String company;
        public String no;
        /**
         * Each Child is one tracking event with its station text, time and zone; the list stays
         * null if never assigned.
         */
        public List<Child> Traces;
        /**物流公司*/
        public String com;



        public class Child {
            public String AcceptStation;
            public String AcceptTime;
            public String zone;
        }
    }

}
