/*
 * Binds DailyBonusActivity. The constructor finds each required view by id, casts it and writes it
 * into the activity's fields, and hooks four views to the activity's onViewClicked. Those four
 * views are kept here so unbind can remove their listeners. unbind also nulls every bound field
 * and may be called only once. The one-argument constructor binds against the window's decor view,
 * so the activity's content must be set first.
 */
package com.obvario.quanwu.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.widget.CircleImageView;

/**
 * Binds DailyBonusActivity's view fields and sends the clicks of img_back, txt_qdone, ll_rule
 * and txt_record to onViewClicked.
 */
public class DailyBonusActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this; null marks the binding as already released.
   */
  private DailyBonusActivity target;

  /**
   * The clickable views are stored only so unbind can take their listeners off again.
   */
  private View viewTxtQdone;

  private View viewImgBack;

  private View viewLlRule;

  private View viewTxtRecord;

  @UiThread
  public DailyBonusActivity_ViewBinding(DailyBonusActivity target) {
    // The decor view holds the whole window content, so every id below is searched in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyBonusActivity_ViewBinding(final DailyBonusActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an error naming the field when the id is missing or the view
    // has another type, so a layout change fails at bind time rather than later.
    target.ivAdsOne = Utils.findRequiredViewAsType(source, R.id.iv_ads_one, "field 'ivAdsOne'", ImageView.class);
    target.ivAdsTwo = Utils.findRequiredViewAsType(source, R.id.iv_ads_two, "field 'ivAdsTwo'", ImageView.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.txtGroupName = Utils.findRequiredViewAsType(source, R.id.txt_group_name, "field 'txtGroupName'", TextView.class);
    target.lineOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'lineOne'", ImageView.class);
    target.lineTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'lineTwo'", ImageView.class);
    target.lineThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'lineThree'", ImageView.class);
    target.lineFour = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'lineFour'", ImageView.class);
    target.lineFive = Utils.findRequiredViewAsType(source, R.id.iv_five, "field 'lineFive'", ImageView.class);
    target.lineSix = Utils.findRequiredViewAsType(source, R.id.iv_six, "field 'lineSix'", ImageView.class);
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
    target.txtOne = Utils.findRequiredViewAsType(source, R.id.txt_one, "field 'txtOne'", TextView.class);
    target.txtTwo = Utils.findRequiredViewAsType(source, R.id.txt_two, "field 'txtTwo'", TextView.class);
    target.txtThree = Utils.findRequiredViewAsType(source, R.id.txt_three, "field 'txtThree'", TextView.class);
    target.txtFour = Utils.findRequiredViewAsType(source, R.id.txt_four, "field 'txtFour'", TextView.class);
    target.txtFive = Utils.findRequiredViewAsType(source, R.id.txt_five, "field 'txtFive'", TextView.class);
    target.txtSix = Utils.findRequiredViewAsType(source, R.id.txt_six, "field 'txtSix'", TextView.class);
    target.txtSeven = Utils.findRequiredViewAsType(source, R.id.txt_seven, "field 'txtSeven'", TextView.class);
    // txt_qdone is both a field and a click target, so it is found once and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.txt_qdone, "field 'txtQdOne' and method 'onViewClicked'");
    target.txtQdOne = Utils.castView(view, R.id.txt_qdone, "field 'txtQdOne'", TextView.class);
    viewTxtQdone = view;
    // The clicked view is passed on, so the one onViewClicked serves all four views; the
    // debouncing listener drops a second click that comes before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rule, "method 'onViewClicked'");
    viewLlRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_record, "method 'onViewClicked'");
    viewTxtRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyBonusActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later call sees the binding as released.
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.ivAdsOne = null;
    target.ivAdsTwo = null;
    target.civHead = null;
    target.tvUsername = null;
    target.txtGroupName = null;
    target.lineOne = null;
    target.lineTwo = null;
    target.lineThree = null;
    target.lineFour = null;
    target.lineFive = null;
    target.lineSix = null;
    target.txtNum = null;
    target.txtOne = null;
    target.txtTwo = null;
    target.txtThree = null;
    target.txtFour = null;
    target.txtFive = null;
    target.txtSix = null;
    target.txtSeven = null;
    target.txtQdOne = null;

    // Removing the listeners frees the views from the anonymous classes that hold the activity.
    viewTxtQdone.setOnClickListener(null);
    viewTxtQdone = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewLlRule.setOnClickListener(null);
    viewLlRule = null;
    viewTxtRecord.setOnClickListener(null);
    viewTxtRecord = null;
  }
}
