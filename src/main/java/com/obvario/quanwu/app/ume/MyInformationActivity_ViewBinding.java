/*
 * Connects MyInformationActivity's bound fields and its click handler to the inflated layout. The
 * constructor looks up each id under a source view, casts it to the field's type and stores it in
 * the activity. It also gives six clickable views a DebouncingOnClickListener that forwards to
 * onViewClicked. unbind undoes this by nulling the fields and detaching the listeners, and it may
 * run only once.
 */
package com.obvario.quanwu.app.ume;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.widget.AutoClearEditText;
import com.obvario.quanwu.app.widget.CircleImageView;

public class MyInformationActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this first, so a second unbind finds null and throws.
   */
  private MyInformationActivity target;

  /**
   * Each viewXxx field keeps a clickable view so that unbind can remove its listener.
   */
  private View viewTvLeft;

  private View viewTvRight;

  private View viewTvFour;

  private View viewTvAddress;

  /**
   * ll_avater and tv_finish are bound only for clicks, so these two fields are the binding's only
   * handle on them.
   */
  private View viewLlAvater;

  private View viewTvFinish;

  @UiThread
  public MyInformationActivity_ViewBinding(MyInformationActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set, as
    // initUI does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInformationActivity_ViewBinding(final MyInformationActivity target, View source) {
    this.target = target;

    // findRequiredView throws with the given description when an id is missing, and castView
    // throws when the view has the wrong type, so a layout mismatch fails here rather than later.
    View view;
    target.bg_head = Utils.findRequiredViewAsType(source, R.id.bg_head, "field 'bg_head'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'onViewClicked'");
    target.tv_left = Utils.castView(view, R.id.tv_left, "field 'tv_left'", TextView.class);
    viewTvLeft = view;
    // The debouncing listener ignores further clicks until the main thread has re-enabled it, then
    // passes the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_avater = Utils.findRequiredViewAsType(source, R.id.iv_avater, "field 'iv_avater'", CircleImageView.class);
    // Field names differ from their ids: et_nickname is et_one, et_truename et_two, and so on up
    // to et_signature at et_seven, while tv_birthday is tv_four.
    target.et_nickname = Utils.findRequiredViewAsType(source, R.id.et_one, "field 'et_nickname'", AutoClearEditText.class);
    target.et_truename = Utils.findRequiredViewAsType(source, R.id.et_two, "field 'et_truename'", AutoClearEditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_three, "field 'et_phone'", AutoClearEditText.class);
    target.et_height = Utils.findRequiredViewAsType(source, R.id.et_four, "field 'et_height'", AutoClearEditText.class);
    target.et_weight = Utils.findRequiredViewAsType(source, R.id.et_five, "field 'et_weight'", AutoClearEditText.class);
    target.et_weixin = Utils.findRequiredViewAsType(source, R.id.et_six, "field 'et_weixin'", AutoClearEditText.class);
    target.et_signature = Utils.findRequiredViewAsType(source, R.id.et_seven, "field 'et_signature'", AutoClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_four, "field 'tv_birthday' and method 'onViewClicked'");
    target.tv_birthday = Utils.castView(view, R.id.tv_four, "field 'tv_birthday'", TextView.class);
    viewTvFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onViewClicked'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    viewTvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_adress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_adress'", AutoClearEditText.class);
    target.rg_sex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rg_sex'", RadioGroup.class);
    target.cb_sex_man = Utils.findRequiredViewAsType(source, R.id.cb_sex_man, "field 'cb_sex_man'", RadioButton.class);
    target.cb_sex_woman = Utils.findRequiredViewAsType(source, R.id.cb_sex_woman, "field 'cb_sex_woman'", RadioButton.class);
    // ll_avater is looked up only to attach its click listener; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.ll_avater, "method 'onViewClicked'");
    viewLlAvater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    viewTvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInformationActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references into the view tree.
    target.bg_head = null;
    target.tv_left = null;
    target.tv_title = null;
    target.tv_right = null;
    target.iv_avater = null;
    target.et_nickname = null;
    target.et_truename = null;
    target.et_phone = null;
    target.et_height = null;
    target.et_weight = null;
    target.et_weixin = null;
    target.et_signature = null;
    target.tv_birthday = null;
    target.tv_address = null;
    target.et_adress = null;
    target.rg_sex = null;
    target.cb_sex_man = null;
    target.cb_sex_woman = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewTvFour.setOnClickListener(null);
    viewTvFour = null;
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewLlAvater.setOnClickListener(null);
    viewLlAvater = null;
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
  }
}
