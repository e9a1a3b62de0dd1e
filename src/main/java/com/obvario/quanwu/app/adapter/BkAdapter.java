/*
 * Binds a feed of shared goods cards, each with image grid, price, coupon, estimated reward and
 * posting time, and wires each card's buttons to login checks, clipboard copies, image saving and
 * screen launches. The share button runs a chain of three requests: checkTaobaoBinding, then
 * getGoodsMsgRequest, then getTkl, which finally calls share. The copy buttons call getTkl
 * directly. getTkl writes the password into spTkl before share reads it, and the other shared
 * fields are written by whichever request finishes last.
 */
package com.obvario.quanwu.app.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.obvario.quanwu.app.GlideApp;
import com.obvario.quanwu.app.MainActivity;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.activity.BindTaoBao;
import com.obvario.quanwu.app.activity.PromotionDetailsActivity;
import com.obvario.quanwu.app.activity.ShareUtilsActivity;
import com.obvario.quanwu.app.activity.TaskBigImgActivity;
import com.obvario.quanwu.base.DefaultObserver;
import com.obvario.quanwu.https.HttpEngine;
import com.obvario.quanwu.https.HttpUtils;
import com.obvario.quanwu.model.bean.BkBean;
import com.obvario.quanwu.model.bean.PromotionDetailsBean;
import com.obvario.quanwu.model.bean.PromotionDetailsResponse;
import com.obvario.quanwu.model.bean.TaoKouLingBean;
import com.obvario.quanwu.utils.BitmapUtils;
import com.obvario.quanwu.utils.ImgUtils;
import com.obvario.quanwu.utils.RelativeDateFormat;
import com.obvario.quanwu.utils.SPUtils;
import com.obvario.quanwu.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import cz.msebera.android.httpclient.Header;

import io.reactivex.rxjava3.annotations.NonNull;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds one shared-goods card per BKItem. `currentItem`, `spTkl`, `data`, `images` and `goodId` are
 * shared by all rows, so the requests of a tap carry the tapped row's item instead.
 */
public class BkAdapter extends CommonAdapter<BkBean.BKItem> {

    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Pattern that create_time must match to be shown as relative time; text that fails to parse
     * is shown as is.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Every bind overwrites this. Click handlers therefore set it again before reading it; getTkl
     * and share take the tapped row's item, as a bind may come before their requests end.
     */
    public BkBean.BKItem currentItem = null;
    /**
     * Last product detail from getGoodsMsgRequest; it is assigned before the null check, so a null
     * reply also clears it.
     */
    PromotionDetailsBean data = null;
    /**
     * Detail image URLs, appended to on each successful detail reply of the share chain.
     */
    List<String> images = new ArrayList<>();
    /**
     * Password from the latest code-200 reply of getTkl; share reads it, and getTkl assigns it
     * before calling share.
     */
    String spTkl = "";
    /**
     * Set only on the txt_copy path, where getTkl runs with both flags false.
     */
    String goodId = "";

    public BkAdapter(Context context, int layoutId,
                     List<BkBean.BKItem> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BkBean.BKItem item, int position) {
        currentItem = item;
        ((TextView) holder.getView(R.id.txt_content)).setText(item.goods_name);
        GlideApp.with(mContext).load(R.mipmap.ic_launcher).dontAnimate().into((ImageView) holder.getView(R.id.img_head));
        GlideApp.with(mContext).load(R.mipmap.ic_launcher).dontAnimate().into((ImageView) holder.getView(R.id.good_img));
        // Glide replaces the launcher-icon request made on this same view one line above, so the
        // row ends up showing sola_image with the boy placeholder while it loads.
        GlideApp.with(mContext).load(item.sola_image).dontAnimate().placeholder(R.mipmap.icon_defult_boy).into((ImageView) holder.getView(R.id.good_img));
        holder.setText(R.id.good_txt, item.title);
        // The coupon block is hidden only when couponmoney is exactly the empty string.
        if (!"".equals(item.couponmoney)) {
            holder.getView(R.id.good_item).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.good_item).setVisibility(View.GONE);
        }
        // Every ".00" is removed, so "5.00" shows as "¥5" while "5.50" stays "¥5.50".
        holder.setText(R.id.tx3, "¥" + item.couponmoney.toString().replace(".00", ""));
        holder.setText(R.id.good_price, "¥" + item.itemendprice);
        holder.setText(R.id.tx4, "已分享" + item.volume);
        holder.setText(R.id.txt_nickname, "圈物");
        try {
            holder.setText(R.id.txt_time, RelativeDateFormat.format((format.parse(item.create_time))));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.setText(R.id.txt_time, item.create_time);
        }
        holder.setText(R.id.txt_share_num, item.volume);
        try {
            // Example: zk_final_price "30" and coupon_amount "10" give 20; with rate 50 and
            // commission_rate "20", 20 × 0.5 × 20 / 100 = 2, formatted "2.00" and shown as
            // "最高奖:¥2".
            double priceAfterCoupon = StringUtils.doStringToDouble(item.zk_final_price) - StringUtils.doStringToDouble(item.coupon_amount);
            holder.setText(R.id.txt_high_yj, "最高奖:¥" + String.format("%.2f", priceAfterCoupon * ((float) SPUtils.get("rate", 50) / 100) * Double.valueOf(item.commission_rate) / 100).replace(".00", ""));
        } catch (NumberFormatException e) {
            holder.setText(R.id.txt_high_yj, "最高奖:¥" + String.format("%.2f", StringUtils.doStringToDouble(item.zk_final_price) * ((float) SPUtils.get("rate", 50) / 100) * StringUtils.doStringToDouble(item.commission_rate) / 100).replace(".00", ""));
        }
        holder.getView(R.id.txt_coupon_amount).setVisibility(View.GONE);
        holder.setText(R.id.txt_desc, item.description);
        final GridView gridView = holder.getView(R.id.item_grid);
        // A new list is made on each bind and captured by the grid click handler, so each row's
        // viewer gets that row's own images.
        final List<String> list = new ArrayList<>();
        holder.getView(R.id.ll_shequ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Copies the password after the login check: getTkl(item, false, false) toasts "复制成功" and
        // records goodId.
        holder.getView(R.id.txt_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(SPUtils.get("token", ""))) {
                    ((MainActivity) mContext).gotoLogin();
                    return;
                }
                currentItem = item;
                getTkl(item, false, false);
            }
        });
        // small_images is used when present; otherwise the grid gets the single pict_url.
        if (item.small_images != null) {
            list.addAll(item.small_images);
        } else {
            list.add(item.pict_url);
        }
        // The grid is two thirds of the screen width, for example 720 px on a 1080 px wide screen.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(BitmapUtils.getScreenWith(mContext) * 2 / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        gridView.setLayoutParams(linearParams);
        // The grid shows at most the first four images, but the viewer gets the full list. With
        // six images, four cells are shown and the tapped index opens within all six.
        gridView.setAdapter(new GridVIewAdapter(mContext, R.layout.shequ_item_grid, list.size() > 4 ? list.subList(0, 4) : list, 0));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int clickedPosition, long l) {
                // The list is copied into an ArrayList because putStringArrayListExtra takes that
                // type.
                List<String> paths = new ArrayList<>();
                for (int j = 0; j < list.size(); j++) {
                    paths.add(list.get(j));
                }
                Intent intent = new Intent(mContext, TaskBigImgActivity.class);
                intent.putStringArrayListExtra("paths", (ArrayList<String>) paths);
                intent.putExtra("title", "图片");
                intent.putExtra("position", clickedPosition);
                mContext.startActivity(intent);
            }
        });
        // Tapping anywhere else on the row opens the detail screen, keyed by "num_iid" set to
        // goods_id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("num_iid", item.goods_id);
                Intent intent = new Intent(mContext, PromotionDetailsActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);

            }
        });
        holder.getView(R.id.txt_share_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("sharenum", item.toString());
                if (TextUtils.isEmpty(SPUtils.get("token", ""))) {
                    ((MainActivity) mContext).gotoLogin();
                    return;
                }
                currentItem = item;
                // Starts the share chain, which goes through the binding check, then the product
                // detail, then the password.
                checkTaobaoBinding(item);
            }
        });
        holder.getView(R.id.tool_box).setVisibility(View.VISIBLE);
        holder.getView(R.id.lv_wa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(SPUtils.get("token", ""))) {
                    ((MainActivity) mContext).gotoLogin();
                    return;
                }
                currentItem = item;
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies goods_name to the clipboard with no request, so the toast always follows.
                cm.setPrimaryClip(ClipData.newPlainText("Label", currentItem.goods_name));
                ToastUtils.showShortToast(mContext, "文案已复制");
            }
        });
        holder.getView(R.id.lv_kl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(SPUtils.get("token", ""))) {
                    ((MainActivity) mContext).gotoLogin();
                    return;
                }
                currentItem = item;
                // The true flag makes getTkl toast "淘口令已复制" and leave goodId unchanged.
                getTkl(item, false, true);
            }
        });
        holder.getView(R.id.lv_sc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button is not gated on the login token.
                currentItem = item;
                List<String> urls = new ArrayList<>();
                if (currentItem.small_images != null) {
                    urls.addAll(currentItem.small_images);
                } else {
                    urls.add(currentItem.pict_url);
                }
                List<Bitmap> bitmaps = new ArrayList<>();
                for (int i = 0; i < urls.size(); i++) {
                    // Each image loads asynchronously, and every bitmap is written to the gallery
                    // as soon as it is ready.
                    GlideApp.with(mContext).asBitmap().load(urls.get(i)).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            bitmaps.add(resource);
                            ImgUtils.saveImageToGallery(mContext, resource);
                        }
                    });
                }

                ToastUtils.showShortToast(mContext, "素材已保存至相册");

            }
        });
        holder.getView(R.id.txt_content).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true marks the long press as handled, so releasing it does not also
                // fire a click.
                return true;
            }
        });
    }

    /**
     * Asks the server whether the user has bound an account. "Y" continues to the share flow; any
     * other value opens BindTaoBao. Request failures and malformed JSON toast "网络异常".
     */
    private void checkTaobaoBinding(final BkBean.BKItem item) {
        RequestParams requestParams = new RequestParams();
        // The request sends no parameters of its own; only the reply's data.is_binding decides the
        // branch.
        HttpUtils.postUpload("https://app.shop.example/app.php?c=User&a=whetherBindingTbRid", requestParams, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }


            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(responseString);
                    // A missing "data" object throws JSONException and shows the toast, while a
                    // missing is_binding yields "" from optString and opens the binding screen.
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    if ("Y".equals(dataObject.optString("is_binding"))) {
                        // isShare is true, so the chain ends in share() rather than in a clipboard
                        // copy.
                        getGoodsMsgRequest(true, item);
                    } else {
                        Intent intent = new Intent(mContext, BindTaoBao.class);
                        mContext.startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(mContext, "网络异常");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ToastUtils.showShortToast(mContext, "网络异常");
            }
        });

    }

    /**
     * Opens the share screen for `item`, the tapped row's item. Image URLs go in a Bundle nested
     * under the "bitmap" extra. Every "¥" is stripped from the password, e.g. "¥X1¥" becomes "X1".
     */
    private void share(BkBean.BKItem item) {
        if (item == null) {
            return;
        }
        Bundle bundle = new Bundle();
        if (item != null) {
            ArrayList<String> list = new ArrayList<>();
            if (item.small_images != null) {
                list.addAll(item.small_images);
            } else {
                list.add(item.pict_url);
            }
            bundle.putStringArrayList("urls", list);
        }
        Intent intent = new Intent(mContext, ShareUtilsActivity.class);
        intent.putExtra("bitmap", bundle);
        // The content is goods_name, a dashed divider, then the password wrapped in the copy
        // instruction.
        intent.putExtra("content", item
                .goods_name + "\n-----------------------\n复制这条信息(" + spTkl.replace("¥", "") + ")\n打开【手机Tao宝】即可查看");

        mContext.startActivity(intent);
    }

    //获取商品详情
    private void getGoodsMsgRequest(final Boolean isShare, final BkBean.BKItem item) {
        // On code 200 with non-null data, detail images are appended to `images` and a password is
        // then requested for the same item.
        HttpEngine.getProductDetail(item.goods_id, new DefaultObserver<PromotionDetailsResponse>() {
            @Override
            public void onNext(@NonNull PromotionDetailsResponse promotionDetailsResponse) {
                // A non-200 code toasts the server's msg. Code 200 with null data stops silently,
                // with no password request.
                if (promotionDetailsResponse.code == 200) {
                    data = promotionDetailsResponse.data;
                    if (data == null) {
                        return;
                    }
                    if (data.getSmall_images() != null) {
                        images.addAll(data.getSmall_images());
                    } else {
                        images.add(data.getPict_url());
                    }

                    getTkl(item, isShare, false);
                } else {
                    ToastUtils.showShortToast(mContext, promotionDetailsResponse.msg);
                }
            }
        });
    }

    //获取淘口令
    private void getTkl(final BkBean.BKItem item, final Boolean isShare, final Boolean fromPasswordButton) {
        // isShare sends the result to share(); otherwise `fromPasswordButton` picks the toast and whether
        // goodId is recorded. Any code other than 200 shows "非淘宝客商品".
        HttpEngine.generateTaobaoPassword(item.goods_id, new DefaultObserver<TaoKouLingBean>() {
            @Override
            public void onNext(@NonNull TaoKouLingBean taoKouLingBean) {
                if (taoKouLingBean.code == 200) {
                    // Assigned before share runs, because share builds its text from this field.
                    spTkl = taoKouLingBean.data.tbk_pwd;
                    if (isShare) {
                        share(item);
                    } else {

                        // Both branches copy the same password; they differ only in the toast and
                        // in whether goodId is recorded.
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("Label", spTkl);
                        if (fromPasswordButton) {
                            cm.setPrimaryClip(clipData);
                            ToastUtils.showShortToast(mContext, "淘口令已复制");
                        } else {
                            Log.d("taokeyunfail9", item.description);
                            cm.setPrimaryClip(clipData);
                            ToastUtils.showShortToast(mContext, "复制成功");
                            goodId = item.goods_id;
                        }
                    }
                } else {
                    ToastUtils.showShortToast(mContext, "非淘宝客商品");

                }
            }
        });
    }
}
