/*
 * A bottom sheet where camera and album each close the sheet, register a one-off result callback
 * on the host activity's registry and launch the matching intent. The result is copied to a new
 * JPEG-named file in the app cache, from the returned Uri when there is one and otherwise from the
 * thumbnail Bitmap in the extras, and the file's path goes to the listener. The host must be a
 * ComponentActivity, since pick casts to it, and a result that arrives with no listener set is
 * dropped.
 */
package com.obvario.quanwu.app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.obvario.quanwu.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A sheet offering the camera or the album; the picture taken or picked is copied into the cache
 * and its path handed to the listener.
 */
public class ImageSelectDialog extends Dialog {

    public interface OnImageSelectDialogListener {
        void onSelected(String path);
    }

    private final Activity activity;
    private OnImageSelectDialogListener listener;
    /**
     * Replaced on each pick and unregistered as soon as its result arrives.
     */
    private ActivityResultLauncher<Intent> launcher;

    public ImageSelectDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    public ImageSelectDialog setOnImageSelectDialogListener(OnImageSelectDialogListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image_select);
        // Bottom gravity with full width and wrapped height makes the dialog a sheet along the
        // bottom of the screen, as tall as its content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_camera).setOnClickListener(v -> pick(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)));
        findViewById(R.id.tv_album).setOnClickListener(v -> pick(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    private void pick(Intent intent) {
        // The sheet is dismissed before launching, so it is gone when the picker returns.
        dismiss();
        // Registering on the registry directly, not through registerForActivityResult, is allowed
        // after the activity has started.
        launcher = ((ComponentActivity) activity).getActivityResultRegistry()
                .register("image_select", new ActivityResultContracts.StartActivityForResult(), this::onResult);
        launcher.launch(intent);
    }

    private void onResult(ActivityResult result) {
        // Unregistered first, on every result including a cancel, so each registration serves one
        // result only.
        launcher.unregister();
        Intent data = result.getData();
        // Cancelled, empty or unheard results end here, before any file is made.
        if (result.getResultCode() != Activity.RESULT_OK || data == null || listener == null) {
            return;
        }
        // The name comes from the current time in milliseconds, one file per pick; nothing here
        // deletes these cache files.
        File file = new File(activity.getCacheDir(), "image_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // A picked image returns a content Uri and is copied byte for byte in its own format;
            // without a Uri, the camera's small thumbnail in the "data" extra is compressed as
            // JPEG at quality 90.
            Uri uri = data.getData();
            if (uri != null) {
                try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at end of stream; this loop also stops on a read of 0.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } else {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (Exception e) {
            // Any failure while opening, reading or writing drops the result without calling the
            // listener, and a partly written file may stay in the cache.
            return;
        }
        // Reached only after try-with-resources has closed both streams, so the file is complete
        // when its path is handed over.
        listener.onSelected(file.getAbsolutePath());
    }
}
