/*
 * Connects six clickable views of WelLoginActivity's layout to its OnViewClicked handler and later
 * detaches them. The constructor finds each view by id, keeps a reference so unbind can reach it,
 * and installs a debouncing listener that forwards the click. unbind clears the listeners and
 * references, and may be called only once.
 */
package com.obvario.quanwu.app.login.v2;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvario.quanwu.app.R;

public class WelLoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity the listeners forward to; it is null after unbind, which is also how a second unbind
   * is detected.
   */
  private WelLoginActivity target;

  private View v2TvRegView;

  private View v2TvPhoneloginView;

  private View imgBackView;

  private View v2TvWechatView;
  private View v2TvXieyiView;
  private View v2TvShengmingView;

  @UiThread
  public WelLoginActivity_ViewBinding(WelLoginActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content view
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelLoginActivity_ViewBinding(final WelLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the text names the bound method
    // in that error.
    view = Utils.findRequiredView(source, R.id.v2_tv_reg, "method 'OnViewClicked'");
    v2TvRegView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still pending, so
    // a double tap does not, for example, send the WeChat request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v2_tv_phonelogin, "method 'OnViewClicked'");
    v2TvPhoneloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'OnViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v2_tv_wechat, "method 'OnViewClicked'");
    v2TvWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.v2_tv_xieyi, "method 'OnViewClicked'");
    v2TvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.v2_tv_shengming, "method 'OnViewClicked'");
    v2TvShengmingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // A second call fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners and references lets the activity and its views be collected even if
    // this binder object is still held.
    v2TvRegView.setOnClickListener(null);
    v2TvRegView = null;
    v2TvPhoneloginView.setOnClickListener(null);
    v2TvPhoneloginView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    v2TvWechatView.setOnClickListener(null);
    v2TvWechatView = null;
    v2TvXieyiView.setOnClickListener(null);
    v2TvXieyiView = null;
    v2TvShengmingView.setOnClickListener(null);
    v2TvShengmingView = null;
  }
}
