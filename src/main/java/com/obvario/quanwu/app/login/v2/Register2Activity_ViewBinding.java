/*
 * Connects Register2Activity to its layout. The constructor looks up both password inputs, the
 * et_four input and the register button, and stores them in the activity's fields. It also sends
 * clicks from the register button, the two text links and the back image to the activity's
 * ViewOnClicked. Click views are kept so unbind can detach their listeners. Binding must happen on
 * the UI thread after the content view is set, and unbind may be called only once.
 */
package com.obvario.quanwu.app.login.v2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvario.quanwu.app.R;

public class Register2Activity_ViewBinding implements Unbinder {
  private Register2Activity target;

  private View btnRegView;

  private View v2TvXieyiView;

  private View v2TvShengmingView;

  private View imgBackView;

  @UiThread
  public Register2Activity_ViewBinding(Register2Activity target) {
    // The decor view is the lookup root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Register2Activity_ViewBinding(final Register2Activity target, View source) {
    this.target = target;

    View view;
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    target.etPswtwo = Utils.findRequiredViewAsType(source, R.id.et_pswtwo, "field 'etPswtwo'", EditText.class);
    // The et_four layout id feeds the etInviteCode field, which actReg reads as either an invite
    // code or a phone number.
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_four, "field 'etInviteCode'", EditText.class);
    // Finding the button once serves both the field assignment and the click listener. A missing
    // id fails immediately.
    view = Utils.findRequiredView(source, R.id.btn_reg, "field 'btnReg' and method 'ViewOnClicked'");
    target.btnReg = Utils.castView(view, R.id.btn_reg, "field 'btnReg'", Button.class);
    btnRegView = view;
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
    Register2Activity target = this.target;
    // Nulling target first makes a repeated unbind throw rather than dereference cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPsw = null;
    target.etPswtwo = null;
    target.etInviteCode = null;
    target.btnReg = null;

    // Each listener captures the activity, so clearing them stops detached views from calling back
    // into it.
    btnRegView.setOnClickListener(null);
    btnRegView = null;
    v2TvXieyiView.setOnClickListener(null);
    v2TvXieyiView = null;
    v2TvShengmingView.setOnClickListener(null);
    v2TvShengmingView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
