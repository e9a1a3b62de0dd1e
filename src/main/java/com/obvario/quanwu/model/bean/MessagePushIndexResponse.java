/*
 * Message summary whose payload is a list with one entry per notification category. Each entry
 * holds a title, an int type code, an int number count and a creation time string.
 */
package com.obvario.quanwu.model.bean;

import com.obvario.quanwu.base.ResponseWithData;

import java.util.ArrayList;

public class MessagePushIndexResponse extends ResponseWithData<ArrayList<MessagePushIndexResponse.MessagePushIndex>> {
//    {"code":"1","msg":"操作成功","data":[{"title":"卡劵到账通知","type":0,"number":0,"create_time":"-62169984000"},{"title":"分享收益通知","type":1,"number":0,"create_time":"-62169984000"},{"title":"邀请通知","type":2,"number":0,"create_time":"-62169984000"},{"title":"提现通知","type":3,"number":14,"create_time":"1629699409"}]}
    public static class MessagePushIndex{
        public String title;
        public int type;
        /**
         * number is an int, so a missing count reads as 0.
         */
        public int number;
        /**
         * create_time is text, and the sample above includes negative values, so it cannot be
         * assumed to be a positive time.
         */
        public String create_time;
    }
}
