/*
 * Connects FastRegisterActivity's annotated fields and click handler to real views. The
 * constructor finds each required view by id, assigns the five fields, and gives the four
 * clickable views debounced listeners that all forward to ViewOnClicked. Those views are kept in
 * fields so unbind can detach the listeners and drop every reference. ButterKnife.bind creates
 * this object during initUI, and unbind may be called only once.
 */
package com.obvario.quanwu.app.login.v2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvario.quanwu.app.R;

public class FastRegisterActivity_ViewBinding implements Unbinder {
  private FastRegisterActivity target;

  private View btnLoginView;

  private View v2TvXieyiView;

  private View v2TvShengmingView;

  private View imgBackView;

  @UiThread
  public FastRegisterActivity_ViewBinding(FastRegisterActivity target) {
    // Searches from the window's decor view, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastRegisterActivity_ViewBinding(final FastRegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, using the
    // quoted description in the error message.
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    target.etPswtwo = Utils.findRequiredViewAsType(source, R.id.et_pswtwo, "field 'etPswtwo'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_four, "field 'etInviteCode'", EditText.class);
    // btn_login is both a field and a click target, so it is found once, cast for the field, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'ViewOnClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap on submit
    // reaches ViewOnClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewOnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v2_tv_xieyi, "method 'ViewOnClicked'");
    v2TvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewOnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v2_tv_shengming, "method 'ViewOnClicked'");
    v2TvShengmingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewOnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'ViewOnClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewOnClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FastRegisterActivity target = this.target;
    // target doubles as the bound flag: it is nulled on the first call, so a second call throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPsw = null;
    target.etPswtwo = null;
    target.tvPhone = null;
    target.etInviteCode = null;
    target.btnLogin = null;

    // Clearing the listeners breaks the path from these views to the anonymous classes, which
    // capture target and would otherwise keep the activity reachable.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    v2TvXieyiView.setOnClickListener(null);
    v2TvXieyiView = null;
    v2TvShengmingView.setOnClickListener(null);
    v2TvShengmingView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
