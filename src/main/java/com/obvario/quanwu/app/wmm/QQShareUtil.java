/*
 * Wraps the Tencent QQ SDK to share titled content or local images to QQ friends or QQ Zone.
 * initQQShare must run first, because every share method calls the static mTencent and would throw
 * NullPointerException otherwise. Each share method builds a fresh Bundle into the shared static
 * params and passes it, with the caller's IUiListener, to the SDK, which reports results through
 * that listener.
 */
package com.obvario.quanwu.app.wmm;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

/*     qq 分享的封装    */
    /*    qq  有接口回调     */
public class QQShareUtil {

    private static Tencent mTencent;//qq认证对象

    /**
     * Overwritten by every share call, so it only holds the most recent request's parameters.
     */
    private static Bundle params; // 提供给Bundle()


    /**     初始化sdk，最好在application里面调用     */
    public static void initQQShare(Context context){
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);

    }

    /**     分享多图片/普通跳转分享联合    */
    public static void shareToQQ(String tiele, String content ,ArrayList<String> imglist, Activity activity, IUiListener iUiListener){
        params = new Bundle();
        ArrayList<String> tempimglist=new ArrayList<>();
        // A null imglist throws here; an empty one leaves both URL fields as empty strings.
        for (int i=0;i<imglist.size();i++){
            if(!imglist.get(i).startsWith("http")){//相对路径时，在前面拼接服务器地址
                // Only relative paths lose their quote and backslash characters and get the
                // prefix, so "/img/a.jpg" becomes the base followed by /img/a.jpg; paths starting
                // with http pass through unchanged.
                tempimglist.add("https://share.example"+imglist.get(i).replace("\"","").replace("\\",""));
            }else{
                tempimglist.add(imglist.get(i));
            }
        }
        params.putInt("req_type", 1);
        params.putString("title", tiele);//标题
        params.putString("summary", content);//摘要
        // The first image serves as both the click target and the cover.
        params.putString("targetUrl", tempimglist.size()>0?tempimglist.get(0):"");//内容地址（以封面为跳转）
        params.putString("imageUrl", tempimglist.size()>0?tempimglist.get(0):"");//图片地址
        params.putString("cflag", "其它附加功能");//附加标记
        mTencent.shareToQQ(activity, params, iUiListener);
    }




    /**      分享图片      */
    public static void shareImgToQQ(String filePath, Activity activity, IUiListener listener){   //分享本地图片至QQ好友
        params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", filePath);
        mTencent.shareToQQ(activity, params, listener);
    }


    /**   分享图片到qq空间使用  */
    public static void shareImgToQQZONE(String filePath, Activity activity, IUiListener listener){             //分享本地图片至QQ空间
        params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", filePath);
        // Same request as shareImgToQQ except for this extra cflag value.
        params.putInt("cflag",1);
        mTencent.shareToQQ(activity, params, listener);
    }

    /**************************************************************qq空间分享***********************************************/
    public static void shareToQZone(ArrayList<String> imglist,String title,String summary,Activity activity, IUiListener listener){
        params = new Bundle();
        ArrayList<String> tempimglist=new ArrayList<>();
        for (int i=0;i<imglist.size();i++){
            if(!imglist.get(i).startsWith("http")){//相对路径时，在前面拼接服务器地址
                tempimglist.add("https://share.example"+imglist.get(i).replace("\"","").replace("\\",""));
            }else{
                tempimglist.add(imglist.get(i));
            }
        }
        params.putInt("req_type", 1);
        params.putString("title",title);//分享的标题。
        params.putString("summary",summary);//分享的摘要
        params.putString("targetUrl",tempimglist.size()>0?tempimglist.get(0):"");//需要跳转到qq空间的链接（也就是分享的内容点击跳转的位置）
        // Unlike shareToQQ, which sends only the first image, this method passes the whole
        // converted list to the SDK.
        params.putStringArrayList("imageUrl",tempimglist);//分享的图片, 以ArrayList<String>的类型传入，以便支持多张图片
        mTencent.shareToQzone(activity, params, listener);
    }


}
