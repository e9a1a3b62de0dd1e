package com.obvario.quanwu.app.login.v2;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvario.quanwu.app.R;

public class WelLoginActivity_ViewBinding implements Unbinder {
  private WelLoginActivity target;

  private View view7f090706;

  private View view7f090705;

  private View view7f090248;

  private View view7f090708;
  private View view7f090709;
  private View view7f090707;

  @UiThread
  public WelLoginActivity_ViewBinding(WelLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelLoginActivity_ViewBinding(final WelLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.v2_tv_reg, "method 'OnViewClicked'");
    view7f090706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v2_tv_phonelogin, "method 'OnViewClicked'");
    view7f090705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'OnViewClicked'");
    view7f090248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v2_tv_wechat, "method 'OnViewClicked'");
    view7f090708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.v2_tv_xieyi, "method 'OnViewClicked'");
    view7f090709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.v2_tv_shengming, "method 'OnViewClicked'");
    view7f090707 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090706.setOnClickListener(null);
    view7f090706 = null;
    view7f090705.setOnClickListener(null);
    view7f090705 = null;
    view7f090248.setOnClickListener(null);
    view7f090248 = null;
    view7f090708.setOnClickListener(null);
    view7f090708 = null;
    view7f090709.setOnClickListener(null);
    view7f090709 = null;
    view7f090707.setOnClickListener(null);
    view7f090707 = null;
  }
}
