package com.obvario.quanwu.db.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * 版本信息
 * <p>
 * version_code 版本号
 * title 更新提示标题
 * desc 描述
 * update_type 更新类型
 * file_size_kb 文件大小(kb)
 * apk_url 下载路径
 * pop_times 提示次数
 * pop_interval 提示间隔
 * network 网络限制
 * create_time 版本更新记录添加时间
 * app_md5 文件的md5值
 * already_pop_times 已提示次数
 * latest_pop_us 最近一次提示更新的时间
 */
@Entity(tableName = "t_version_info",primaryKeys = {"version_code","app_md5"})
public class VersionInfo {

    // Room does not allow null primary key columns, so version_code and app_md5 are @NonNull and
    // default to ""; one version_code can have several rows that differ only by app_md5.
    public boolean do_update;
    //升级的版本号
    @NonNull
    public String version_code = "";
    //提示对话框的标题
    public String title = "";
    //升级内容
    public String desc = "";
    //升级类型
    public String update_type = "force";
    //apk大小
    public long file_size_kb = 0L;
    //下载地址
    public String apk_url = "";
    //最大弹窗次数
    public int pop_times = 0;
    //弹窗间隔
    public int pop_interval = 1;
    //限制网络
    public String network = "all";
    //创建时间
    public String create_time = "";
    //下载文件的md5
    @NonNull
    public String app_md5 = "";
    // already_pop_times counts the prompts shown so far against pop_times; both start at 0 for a
    // new row.
    public int already_pop_times = 0;
    public long latest_pop_us = 0;
    //下载文件路径
    public String path = "";
}
