/*
 * Shows an app-update prompt, downloads the new package into the app cache, verifies its MD5 and
 * hands the file to the system installer. create packs the title, text, URL, digest, update type
 * and an optional existing file path as arguments, and onCreateView reads them into fields and
 * picks force or normal buttons. The update click either re-hashes an existing file at path or
 * calls download, whose Downloader progress feeds apkDownloadCallback until DOWNLOAD_OVER triggers
 * install, then checkMd5Observer and startInstallActivity. Hashing runs on an io thread with
 * results delivered on the main thread, and each observer adds its subscription to subscriptions
 * so onDestroyView can dispose it.
 */
package com.obvario.quanwu.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.utils.Downloader;
import com.obvario.quanwu.app.utils.UpdateModel;
import com.obvario.quanwu.base.DefaultObserver;
import com.obvario.quanwu.utils.T;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class UpdateDialogFragment extends DialogFragment {
  /**
   * Starts as the "path" argument and is overwritten by download with the cache file's absolute
   * path; install and startInstallActivity both read it, so it must name the downloaded file
   * before either runs.
   */
  private String path;
  private String newVersionUrl;
  /**
   * Expected hex digest taken from the arguments; checkMd5 compares it case-insensitively, so
   * upper- or lower-case hex both match.
   */
  private String md5;
  private ProgressBar progressBar;
  private TextView progressTips;
  /**
   * The download and hash subscriptions, disposed with the view so no result reaches a detached
   * fragment; one that starts later is disposed as it is added.
   */
  private final CompositeDisposable subscriptions = new CompositeDisposable();

  /**
   * Only packs its arguments into a Bundle that onCreateView unpacks, so a recreated fragment gets
   * the same values back; an updateType of "force" in any case hides the cancel button.
   */
  public static UpdateDialogFragment create(String title, String desc,
      String newVersionUrl, String md5, String updateType, String filePath) {
    Bundle data = new Bundle();
    data.putString("title", title);
    data.putString("description", desc);
    data.putString("newVersionUrl", newVersionUrl);
    data.putString("updateType", updateType);
    data.putString("md5", md5);
    data.putString("path", filePath);
    UpdateDialogFragment f = new UpdateDialogFragment();
    f.setArguments(data);
    return f;
  }

  /**
   * Memory-maps the whole file and digests it in one update; a missing file or any exception
   * yields an empty string, which checkMd5 rejects.
   */
  private String getMd5ByFile(File file) {
    String md5 = "";
    if(file.exists()) {
      try {
        try (FileInputStream in = new FileInputStream(file)) {
          MessageDigest messageDigest = MessageDigest.getInstance("MD5");
          MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
          messageDigest.update(byteBuffer);
          BigInteger bigInt = new BigInteger(1, messageDigest.digest());
          // BigInteger drops leading zeros, so the digest is padded back to 32 hex digits.
          md5 = String.format("%032x", bigInt);
        }
      } catch (Exception e) {
      }
    }
    return md5;
  }

  /**
   * Receives the post-download hash result on the main thread: a match launches the installer,
   * while a mismatch only shows an error toast and leaves the dialog open.
   */
  private final DefaultObserver<Boolean> checkMd5Observer = new DefaultObserver<Boolean>() {
    @Override
    public void onSubscribe(@NonNull Disposable d) {
      subscriptions.add(d);
    }

    @Override
    public void onNext(@NonNull Boolean matches) {
      if (matches) {
        startInstallActivity();
      } else {
        T.showShort(getContext(), getString(R.string.new_version_download_err));
      }
    }
  };

  private boolean checkMd5(File file) {
    String fileMd5 = getMd5ByFile(file);
    Log.e("Downloader", "download over, file md5:" + fileMd5 + ", right md5:" + md5);
    // Requiring a non-empty digest means an unreadable file never passes, even when the expected
    // md5 is itself empty.
    return !TextUtils.isEmpty(fileMd5) && fileMd5.equalsIgnoreCase(md5);
  }

  /**
   * Downloader emits progress values and finally DOWNLOAD_OVER; that sentinel starts the hash
   * check instead of being drawn on the bar.
   */
  private final DefaultObserver<Integer> apkDownloadCallback = new DefaultObserver<Integer>() {
    @Override
    public void onSubscribe(@NonNull Disposable d) {
      subscriptions.add(d);
    }

    @Override
    public void onError(@NonNull Throwable e) {
      T.showShort(getContext(), getString(R.string.download_new_version_error));
      // A failed download ends the dialog after a toast; dismissAllowingStateLoss avoids an
      // exception if the host state was already saved.
      dismissAllowingStateLoss();
    }

    @Override
    public void onNext(@NonNull Integer progress) {
      if (progress == Downloader.DOWNLOAD_OVER) {
        install();
      } else {
        progressBar.setProgress(progress);
      }
    }
  };

  @androidx.annotation.NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    final Dialog dialog = super.onCreateDialog(savedInstanceState);
    // Neither back presses nor outside touches close the dialog, so with the cancel button hidden
    // in force mode the update cannot be skipped.
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }

  @Nullable
  @Override
  public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.activity_versiontoup, null);
    Bundle bundle = getArguments();
    String title = bundle.getString("title");
    String desc = bundle.getString("description");
    newVersionUrl = bundle.getString("newVersionUrl");
    md5 = bundle.getString("md5");
    path = bundle.getString("path");
    String updateType = bundle.getString("updateType");
    ((TextView)v.findViewById(R.id.title)).setText(title);
    // "force" in any letter case shows just the force-update button; every other value gets cancel
    // plus update, and both update buttons share updateClickCallback.
    if (updateType.equalsIgnoreCase("force")) {
      setForceUpdateView(v);
    } else {
      setNormalUpdateView(v);
    }

    if(TextUtils.isEmpty(desc))
      desc = v.getContext().getString(R.string.default_new_version_desc);

    ((TextView)v.findViewById(R.id.tv_version_desc)).setText(desc);
    progressBar = v.findViewById(R.id.pb_progressbar);
    progressTips = v.findViewById(R.id.tv_download_tips);
    // The transparent window background lets the inflated layout's own shape show instead of the
    // default dialog frame.
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // Called on every view creation, keyed by the expected md5.
    UpdateModel.Companion.getUpdateModel().countPopTimes(md5);
    return v;
  }

  @Override
  public void onStart() {
    super.onStart();
    Window dialogWindow = getDialog().getWindow();
    WindowManager.LayoutParams p = dialogWindow.getAttributes();
    // A zero dim amount leaves the screen behind the dialog undarkened.
    p.dimAmount = 0;
    dialogWindow.setAttributes(p);
  }

  @Override
  public void onDestroyView() {
    subscriptions.dispose();
    super.onDestroyView();
  }

  private void setForceUpdateView(View v) {
    v.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
    v.findViewById(R.id.btn_update).setVisibility(View.GONE);
    v.findViewById(R.id.btn_force_update).setVisibility(View.VISIBLE);
    v.findViewById(R.id.btn_force_update).setOnClickListener(updateClickCallback);
  }

  private void setNormalUpdateView(View v) {
    v.findViewById(R.id.btn_cancel).setVisibility(View.VISIBLE);
    v.findViewById(R.id.btn_update).setVisibility(View.VISIBLE);
    v.findViewById(R.id.btn_update).setOnClickListener(updateClickCallback);
    v.findViewById(R.id.btn_cancel).setOnClickListener(button -> dismissAllowingStateLoss());
  }

  /**
   * Called from download: hides all three buttons so no second download can be started from them
   * while progress is shown; getView must be non-null here.
   */
  private void showProgress() {
    getView().findViewById(R.id.btn_cancel).setVisibility(View.GONE);
    getView().findViewById(R.id.btn_update).setVisibility(View.GONE);
    getView().findViewById(R.id.btn_force_update).setVisibility(View.GONE);
    progressBar.setVisibility(View.VISIBLE);
    progressTips.setVisibility(View.VISIBLE);
  }

  private void download(String filename) {
    File dir = new File(getContext().getCacheDir(), "update");
    if (!dir.exists()) {
      dir.mkdirs();
    }

    File file = new File(dir + File.separator + filename);
    // Recording the path here is what lets install, and any later click, find this same file.
    path = file.getAbsolutePath();
    showProgress();

    Downloader.Companion.getDownloader().download(newVersionUrl, file, apkDownloadCallback);
  }

  private final View.OnClickListener updateClickCallback = view -> {
    // Takes everything from the last slash of the URL as the file name; for example, a URL ending
    // in /pkg/app.apk yields "/app.apk", slash included.
    String filename = newVersionUrl.substring(newVersionUrl.lastIndexOf("/"));
    if(TextUtils.isEmpty(filename)) {
      T.showShort(getContext(), getString(R.string.update_error_try_later));
      dismissAllowingStateLoss();
    } else {
      // With no known path the file is downloaded; with a path, an existing file is re-hashed on
      // an io thread before deciding, and a missing one is downloaded again.
      if(TextUtils.isEmpty(path)) {
        download(filename);
      } else {
        File file = new File(path);
        if(file.exists()) {
          // reuse an already downloaded apk if its md5 matches, otherwise download again
          DefaultObserver<Boolean> observer = new DefaultObserver<Boolean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
              subscriptions.add(d);
            }

            @Override
            public void onNext(@NonNull Boolean matches) {
              if (matches) {
                startInstallActivity();
              } else {
                download(filename);
              }
            }

            // A hash failure is treated like a mismatch and falls back to a fresh download.
            @Override
            public void onError(@NonNull Throwable e) {
              download(filename);
            }
          };
          Observable
              .fromCallable(() -> checkMd5(file))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(observer);
        } else {
          download(filename);
        }
      }
    }
  };

  private Intent makeInstallIntent(Context context, String path) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // NEW_TASK lets the installer intent be started from any Context, not only an activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      String authority = "";
      try {
        PackageInfo packageInfo = context.getPackageManager()
            .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
        // Picks the manifest's FileProvider whose authority ends in ".update_app.file_provider";
        // if several match, the last one in the list wins.
        for (ProviderInfo provider : packageInfo.providers) {
          if (FileProvider.class.getName().equals(provider.name)
              && provider.authority.endsWith(".update_app.file_provider")) {
            authority = provider.authority;
          }
        }
      } catch (PackageManager.NameNotFoundException e) {
      }

      Uri contentUri = FileProvider.getUriForFile(context, authority, new File(path));
      intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    } else {
      intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
    }
    return intent;
  }

  /**
   * Runs after DOWNLOAD_OVER: re-hashes the downloaded file off the main thread and hands the
   * result to checkMd5Observer.
   */
  private void install() {
    File file = new File(path);
    Observable
        .fromCallable(() -> checkMd5(file))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(checkMd5Observer);
  }

  private void startInstallActivity() {
    Context context = getContext();
    context.startActivity(makeInstallIntent(context, path));
    dismissAllowingStateLoss();
  }
}
