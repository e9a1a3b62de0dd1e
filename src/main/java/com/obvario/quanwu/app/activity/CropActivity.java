/*
 * Decodes the file named by the "url" extra and shows it. On confirm it cuts the centred square
 * and writes it as JPEG at quality 90 to a timestamped file in the cache directory, then returns
 * that absolute path as the "url" result. An unreadable image ends the screen without setting a
 * result.
 */
package com.obvario.quanwu.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the image at extra "url" to its centre square, saves it as a .jpg in the cache and
 * returns that path under "url".
 */
public class CropActivity extends BaseActivity {
    private Bitmap bitmap;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_crop);
    }

    @Override
    protected void initData() {
        initTitleBar("裁剪头像");
        bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("url"));
        if (bitmap == null) {
            showToast("图片读取失败");
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.iv_image)).setImageBitmap(bitmap);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            // Example: an 800×600 image gives size 600, and the crop starts at x 100, y 0.
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
            File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                square.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                // On a write error the screen stays open and no result is set.
                showToast("图片保存失败");
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("url", file.getAbsolutePath()));
            finish();
        });
    }
}
