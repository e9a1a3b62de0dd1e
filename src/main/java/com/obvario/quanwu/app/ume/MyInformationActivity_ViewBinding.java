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

/**
 * Sets every bound field and routes clicks to onViewClicked. unbind reverses both.
 */
public class MyInformationActivity_ViewBinding implements Unbinder {
  private MyInformationActivity target;

  /**
   * The click views are kept so unbind can detach their listeners, including views with no field
   * in the activity.
   */
  private View view7f090603;

  private View view7f090626;

  private View view7f0905f6;

  private View view7f0905c5;

  private View view7f0902f9;

  private View view7f0905f0;

  @UiThread
  public MyInformationActivity_ViewBinding(MyInformationActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInformationActivity_ViewBinding(final MyInformationActivity target, View source) {
    this.target = target;

    View view;
    target.bg_head = Utils.findRequiredViewAsType(source, R.id.bg_head, "field 'bg_head'", LinearLayout.class);
    // findRequiredView throws when the id is absent from the layout, naming the field and method
    // in the message.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'onViewClicked'");
    target.tv_left = Utils.castView(view, R.id.tv_left, "field 'tv_left'", TextView.class);
    view7f090603 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view7f090626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_avater = Utils.findRequiredViewAsType(source, R.id.iv_avater, "field 'iv_avater'", CircleImageView.class);
    target.et_one = Utils.findRequiredViewAsType(source, R.id.et_one, "field 'et_one'", AutoClearEditText.class);
    target.et_two = Utils.findRequiredViewAsType(source, R.id.et_two, "field 'et_two'", AutoClearEditText.class);
    target.et_three = Utils.findRequiredViewAsType(source, R.id.et_three, "field 'et_three'", AutoClearEditText.class);
    target.et_four = Utils.findRequiredViewAsType(source, R.id.et_four, "field 'et_four'", AutoClearEditText.class);
    target.et_five = Utils.findRequiredViewAsType(source, R.id.et_five, "field 'et_five'", AutoClearEditText.class);
    target.et_six = Utils.findRequiredViewAsType(source, R.id.et_six, "field 'et_six'", AutoClearEditText.class);
    target.et_seven = Utils.findRequiredViewAsType(source, R.id.et_seven, "field 'et_seven'", AutoClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_four, "field 'tv_four' and method 'onViewClicked'");
    target.tv_four = Utils.castView(view, R.id.tv_four, "field 'tv_four'", TextView.class);
    view7f0905f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onViewClicked'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    view7f0905c5 = view;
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
    // ll_avater and tv_finish are bound for clicks only and get no field.
    view = Utils.findRequiredView(source, R.id.ll_avater, "method 'onViewClicked'");
    view7f0902f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    view7f0905f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * After unbind, every field is null, so the activity must not touch its views. Calling unbind a
   * second time throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg_head = null;
    target.tv_left = null;
    target.tv_title = null;
    target.tv_right = null;
    target.iv_avater = null;
    target.et_one = null;
    target.et_two = null;
    target.et_three = null;
    target.et_four = null;
    target.et_five = null;
    target.et_six = null;
    target.et_seven = null;
    target.tv_four = null;
    target.tv_address = null;
    target.et_adress = null;
    target.rg_sex = null;
    target.cb_sex_man = null;
    target.cb_sex_woman = null;

    // Clears each listener so the views no longer hold a reference to the activity.
    view7f090603.setOnClickListener(null);
    view7f090603 = null;
    view7f090626.setOnClickListener(null);
    view7f090626 = null;
    view7f0905f6.setOnClickListener(null);
    view7f0905f6 = null;
    view7f0905c5.setOnClickListener(null);
    view7f0905c5 = null;
    view7f0902f9.setOnClickListener(null);
    view7f0902f9 = null;
    view7f0905f0.setOnClickListener(null);
    view7f0905f0 = null;
  }
}
