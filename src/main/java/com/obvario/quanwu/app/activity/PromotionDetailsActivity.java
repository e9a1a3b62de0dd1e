/*
 * Shows one goods by num_iid. If the list passed a HaoDanBean, its title and prices appear at
 * once. getProductDetail then fills the picture strip and, only when no bean came, the title and
 * prices. The images list from that reply is shared state that share later sends to
 * ShareUtilsActivity, so sharing before the reply arrives sends no pictures. Copy and share each
 * fetch a fresh password from generateTaobaoPassword, then either put it on the clipboard or build
 * the share text with the title last shown.
 */
package com.obvario.quanwu.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvario.quanwu.app.GlideApp;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.base.BaseActivity;
import com.obvario.quanwu.base.DefaultObserver;
import com.obvario.quanwu.https.HttpEngine;
import com.obvario.quanwu.model.bean.HaoDanBean;
import com.obvario.quanwu.model.bean.PromotionDetailsBean;
import com.obvario.quanwu.model.bean.PromotionDetailsResponse;
import com.obvario.quanwu.model.bean.TaoKouLingBean;
import com.obvario.quanwu.utils.StringUtils;

import java.util.ArrayList;

/**
 * The goods of extra "num_iid": its pictures, title and prices from getProductDetail (the
 * optional extra "bean" of the list it was tapped in gives title and prices first). The buttons
 * copy its Taobao password or share it with the password through ShareUtilsActivity.
 */
public class PromotionDetailsActivity extends BaseActivity {
    private String num_iid;
    /**
     * Starts empty so that share has a title string even before any goods is shown.
     */
    private String title = "";
    /**
     * Filled once by the detail reply; it is both the source of the on-screen strip and the list
     * share hands on.
     */
    private final ArrayList<String> images = new ArrayList<>();

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_promotion_details);
    }

    @Override
    protected void initData() {
        initTitleBar("商品详情");
        num_iid = getIntent().getStringExtra("num_iid");
        // Null when the opening screen passed no bean, as GoodsListActivity does.
        HaoDanBean bean = (HaoDanBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            showGoods(bean.itemtitle, bean.itemprice, bean.couponmoney);
        }
        HttpEngine.getProductDetail(num_iid, new DefaultObserver<PromotionDetailsResponse>() {
            @Override
            public void onNext(PromotionDetailsResponse response) {
                // Success needs code 200 with data present; otherwise msg is toasted and nothing
                // is drawn.
                if (response.code != 200 || response.data == null) {
                    showToast(response.msg);
                    return;
                }
                PromotionDetailsBean data = response.data;
                // A goods with no small images shows its main picture alone.
                if (data.getSmall_images() != null) {
                    images.addAll(data.getSmall_images());
                } else {
                    images.add(data.getPict_url());
                }
                LinearLayout llImages = findViewById(R.id.ll_images);
                for (String url : images) {
                    ImageView imageView = new ImageView(PromotionDetailsActivity.this);
                    // Each picture takes the full screen width and the strip's height.
                    llImages.addView(imageView, new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, LinearLayout.LayoutParams.MATCH_PARENT));
                    GlideApp.with(PromotionDetailsActivity.this).load(url).placeholder(R.drawable.no_banner).into(imageView);
                }
                // When a bean was given, its values stay on screen and the reply's title and
                // prices are not used.
                if (bean == null) {
                    showGoods(data.getTitle(), data.getZk_final_price(), data.getCoupon_amount());
                }
            }
        });
    }

    /** Title, price after the coupon, struck-through price and coupon. */
    private void showGoods(String title, String price, String coupon) {
        // Kept for share. The price line is price minus coupon to two places: price "30" and
        // coupon "5" show ¥25.00. doStringToDouble reads both strings.
        this.title = title;
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_price)).setText("¥" + String.format("%.2f", StringUtils.doStringToDouble(price) - StringUtils.doStringToDouble(coupon)));
        TextView tvOldPrice = findViewById(R.id.tv_old_price);
        // Strikes the original price through to set it apart from the price after the coupon.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvOldPrice.setText("¥" + price);
        ((TextView) findViewById(R.id.tv_coupon)).setText("券¥" + coupon);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_copy).setOnClickListener(v -> getTkl(false));
        findViewById(R.id.tv_share).setOnClickListener(v -> getTkl(true));
    }

    //获取淘口令: copied, or handed to the share screen
    private void getTkl(boolean isShare) {
        HttpEngine.generateTaobaoPassword(num_iid, new DefaultObserver<TaoKouLingBean>() {
            @Override
            public void onNext(TaoKouLingBean taoKouLingBean) {
                // Any code but 200 toasts msg and neither copies nor shares.
                if (taoKouLingBean.code != 200) {
                    showToast(taoKouLingBean.msg);
                    return;
                }
                String tkl = taoKouLingBean.data.tbk_pwd;
                if (isShare) {
                    share(tkl);
                } else {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Replaces whatever was on the clipboard with the password text.
                    cm.setPrimaryClip(ClipData.newPlainText("Label", tkl));
                    showToast("淘口令已复制");
                }
            }
        });
    }

    private void share(String tkl) {
        Bundle bundle = new Bundle();
        // This is the list the detail reply filled, and it is empty if that reply has not arrived
        // yet.
        bundle.putStringArrayList("urls", images);
        Intent intent = new Intent(this, ShareUtilsActivity.class);
        intent.putExtra("bitmap", bundle);
        // ¥ characters are removed from the password before it is wrapped in the message; title is
        // whatever showGoods last set.
        intent.putExtra("content", title + "\n-----------------------\n复制这条信息(" + tkl.replace("¥", "") + ")\n打开【手机Tao宝】即可查看");
        startActivity(intent);
    }
}
