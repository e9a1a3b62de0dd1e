/*
 * Turns point records into a newest-first list with a month label above each month's first entry.
 * groupList buckets records by the month that getMonth reads from create_time, flattens the
 * buckets, sorts them by parsed time, then walks the result once to set each record's public
 * header fields, which stay unset until it runs.
 */
package com.obvario.quanwu.model.bean;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PointRecordList {
    /**
     * Getter and setter share the list object itself, with no copy.
     */
    private List<PointRecordBean> list;

    public List<PointRecordBean> getList() {
        return list;
    }

    public void setList(List<PointRecordBean> list) {
        this.list = list;
    }

    public static class PointRecordBean {
        private String id;
        private String user_id;
        private int point;
        private int all_point;
        private String create_time;
        private String action;
        private String action_zh;
        private String action_symbol;

        /**
         * Month label on header rows, empty string on the others.
         */
        public String header;
        public boolean is_header;

        /**
         * Reads characters 5 and 6 of create_time, so a value shaped like yyyy-03-dd HH:mm:ss
         * gives 03月; a value shorter than 7 characters throws StringIndexOutOfBoundsException.
         */
        public String getMonth() {
            return create_time.substring(5, 7) + "月";
        }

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

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public int getAll_point() {
            return all_point;
        }

        public void setAll_point(int all_point) {
            this.all_point = all_point;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getAction_zh() {
            return action_zh;
        }

        public void setAction_zh(String action_zh) {
            this.action_zh = action_zh;
        }

        public String getAction_symbol() {
            return action_symbol;
        }

        public void setAction_symbol(String action_symbol) {
            this.action_symbol = action_symbol;
        }
    }

    /**
     * Groups records by month, sorts all of them newest first, then marks the first of each year
     * and month as a header. The passed-in objects are changed and reused. A null list throws; an empty
     * list gives an empty result.
     */
    public static List<PointRecordBean> groupList(List<PointRecordBean> list){
        // Keys carry no year, so one month of different years shares a bucket; HashMap order is
        // unspecified, so only the sort fixes the final order.
        Map<String, List<PointRecordBean>> recordsByMonth = new HashMap<>();
        for (PointRecordBean record : list) {
            // 按月份分组
            String key = record.getMonth();
            // 判断value是否为null
            List<PointRecordBean> group = recordsByMonth.get(key);
            // The first record of a month creates its bucket, and later ones are appended to it.
            if (group == null) {
                // 如果value为null
                // 创建集合保存数据
                List<PointRecordBean> monthRecords = new ArrayList<>();
                monthRecords.add(record);
                // 将月份-->集合存储到map集合中
                recordsByMonth.put(key, monthRecords);
            } else {
                // 如果有值，直接添加
                group.add(record);
            }
        }
        List<PointRecordBean> res = new ArrayList<>();
        for (String key : recordsByMonth.keySet()) {
            for(int i = 0; i < recordsByMonth.get(key).size(); ++i){
                res.add(recordsByMonth.get(key).get(i));
            }
        }
        // Comparing time2 to time1 puts later times first.
        Collections.sort(res, (o1, o2) -> {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date time1 = sdf.parse(o1.getCreate_time());
                Date time2 = sdf.parse(o2.getCreate_time());
                return time2.compareTo(time1);   //返回比较的结果
            } catch (ParseException e) {
                // An unparsable create_time falls through to 0, so that pair counts as equal.
                e.printStackTrace();
            }
            return 0;
        });
        // The first record of each year and month after the sort shows the month above it.
        for (int i = 0; i < res.size(); ++i) {
            PointRecordBean record = res.get(i);
            // Compares the year-month prefix: after a record starting YYYY-05, one starting
            // YYYY-04 becomes a header and another YYYY-05 does not. Short-circuiting skips the
            // look-back at index 0.
            record.is_header = i == 0 || !record.getCreate_time().startsWith(res.get(i - 1).getCreate_time().substring(0, 7));
            record.header = record.is_header ? record.getMonth() : "";
        }
        // PointRecordBean has no toString, so entries log as default class-and-hash strings.
        Log.i("PointRecord", res.toString());
        return res;
    }
}
