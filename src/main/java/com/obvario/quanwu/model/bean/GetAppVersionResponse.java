/*
 * Version-check response that reuses VersionInfo from the db bean package as its data payload type
 * and adds no fields of its own.
 */
package com.obvario.quanwu.model.bean;

import com.obvario.quanwu.base.ResponseWithData;
import com.obvario.quanwu.db.bean.VersionInfo;

public class GetAppVersionResponse extends ResponseWithData<VersionInfo>{

//    {"code":"1","msg":"操作成功","data":{"version_code":0,"app_url":"https:\/\/a.app.qq.com\/o\/simple.jsp?pkgname=com.obvario.qaq"}}
}
