/*
 * Shows a share screen built from a list of picture URLs, taken from the "urls" list inside the
 * "bitmap" bundle extra, and a caption from the "content" extra. initData fills a row of square
 * thumbnails and the caption. The buttons copy the caption to the clipboard, download and save
 * every picture, or pass the URLs and caption to QQShareUtil. Both share buttons use the one
 * qqListener. The result of a QQ share comes back through onActivityResult, which forwards it to
 * the Tencent SDK so that qqListener's toasts fire.
 */
package com.obvario.quanwu.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obvario.quanwu.app.GlideApp;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.base.BaseActivity;
import com.obvario.quanwu.app.wmm.QQShareUtil;
import com.obvario.quanwu.utils.ImgUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * Shares the pictures of extra "bitmap" (a Bundle holding "urls") with the text of extra
 * "content": copy the text, save the pictures to the gallery, or share to QQ or QZone.
 */
public class ShareUtilsActivity extends BaseActivity {
    private ArrayList<String> urls;
    private String content;
    /**
     * Counts the pictures saved in the current save run. saveImages resets it, and it is compared
     * with urls.size() to know when every picture is done.
     */
    private int saved;

    /**
     * One listener serves the QQ share, the QZone share and the onActivityResult relay, so all
     * three report through the same toasts.
     */
    private final IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            showToast("分享成功");
        }

        @Override
        public void onError(UiError error) {
            showToast("分享失败");
        }

        @Override
        public void onCancel() {
            showToast("取消分享");
        }
    };

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_share_utils);
    }

    @Override
    protected void initData() {
        initTitleBar("分享");
        // Both extras are required. A missing "bitmap" bundle throws here, and a null URL list
        // throws in the loop below.
        urls = getIntent().getBundleExtra("bitmap").getStringArrayList("urls");
        content = getIntent().getStringExtra("content");
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        LinearLayout llImages = findViewById(R.id.ll_images);
        // Converts 100dp to pixels: a density of 3.0 gives 300px squares.
        int size = (int) (100 * getResources().getDisplayMetrics().density);
        for (String url : urls) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            llImages.addView(imageView, new LinearLayout.LayoutParams(size, size));
            GlideApp.with(this).load(url).placeholder(R.drawable.no_banner).into(imageView);
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_copy).setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("Label", content));
            showToast("文案已复制");
        });
        findViewById(R.id.tv_save).setOnClickListener(v -> saveImages());
        findViewById(R.id.tv_qq).setOnClickListener(v ->
                QQShareUtil.shareToQQ(getString(R.string.app_name), content, urls, this, qqListener));
        findViewById(R.id.tv_qzone).setOnClickListener(v ->
                QQShareUtil.shareToQZone(urls, getString(R.string.app_name), content, this, qqListener));
    }

    /** Downloads each picture and saves it; says so once all are saved, or at the first failure. */
    private void saveImages() {
        // Reset on every tap so a second save run counts from zero. Downloads finish
        // asynchronously, so the count is only complete once every callback has run.
        saved = 0;
        for (String url : urls) {
            GlideApp.with(this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (!ImgUtils.saveImageToGallery(ShareUtilsActivity.this, resource)) {
                        showToast("保存失败");
                    } else if (++saved == urls.size()) {
                        showToast("素材已保存至相册");
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    showToast("保存失败");
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the share result that comes back here to the Tencent SDK, which reports it through
        // qqListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
    }
}
