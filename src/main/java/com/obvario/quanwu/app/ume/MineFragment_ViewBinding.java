/*
 * Connects MineFragment to its layout. The constructor looks up each view by id, stores the views
 * the fragment has fields for, and gives 24 views a click listener that calls target.onViewClicked
 * with the tapped view. It keeps its own reference to each clickable view so that unbind can
 * remove the listener later. unbind may run once; afterwards the fragment's view fields are null
 * and the binding holds neither the fragment nor any view.
 */
package com.obvario.quanwu.app.ume;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.widget.CircleImageView;
import com.obvario.quanwu.app.widget.TimeAxisProgressBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Binds MineFragment's view fields and sends the clicks of its 24 menu views to onViewClicked.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private MineFragment target;

  /**
   * Kept only so unbind can clear this view's click listener; the same applies to every view field
   * below.
   */
  private View viewLlInfo;

  private View viewLlInfo2;

  /**
   * This holds ll_tbsq, the view that is also bound to the fragment field tvTb.
   */
  private View viewLlTbsq;

  /**
   * This holds txt_msg, the view that is also bound to the fragment field message.
   */
  private View viewTxtMsg;

  /**
   * ll_fk and every view field after it have a click listener but no fragment field.
   */
  private View viewLlFk;

  private View viewBtnCopy;

  private View viewLlMyvip;

  private View viewLlKf;

  private View viewTxtMsg2;

  private View viewTxtSet;

  private View viewTxtSet2;

  private View viewTxtSy;

  private View viewYuOne;

  private View viewYuThree;

  private View viewYuTwo;

  private View viewTxtTj;

  private View viewBtnTx;

  private View viewLlFp;

  private View viewLlCollect;

  private View viewTxtDd;

  private View viewJfView;

  private View viewLlHz;

  private View viewTxtMarket;

  private View viewLlVip;

  /**
   * Must run on the main thread, after the layout holding every id below has been inflated into
   * source.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each view that gets a click listener, whether or not it also has a field.
    View view;
    // findRequiredView throws IllegalStateException with the quoted description when the id is
    // missing from source, so a layout without ll_top fails here rather than later.
    target.ll_top = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    // findRequiredViewAsType also checks the type: civ_head must be a CircleImageView, or an
    // IllegalStateException names the field.
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    // The description names both the field and the method, so an error says which binding needed
    // the view.
    view = Utils.findRequiredView(source, R.id.ll_info, "field 'll_info' and method 'onViewClicked'");
    // The cast to View always succeeds, and the field gets the same object that the listener is
    // set on.
    target.ll_info = Utils.castView(view, R.id.ll_info, "field 'll_info'", View.class);
    // Saved so that unbind can detach the listener from this view.
    viewLlInfo = view;
    // DebouncingOnClickListener lets one click through and drops further clicks on any such
    // listener until the main thread's next loop turn, so a fast double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view itself, so the single onViewClicked receives the clicks of every
        // bound view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_info2, "field 'll_info2' and method 'onViewClicked'");
    target.ll_info2 = Utils.castView(view, R.id.ll_info2, "field 'll_info2'", View.class);
    viewLlInfo2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_top2 = Utils.findRequiredView(source, R.id.ll_top2, "field 'll_top2'");
    // The cast checks that scrallView is a NestedScrollView.
    target.scrallView = Utils.findRequiredViewAsType(source, R.id.scrallView, "field 'scrallView'", NestedScrollView.class);
    // The view id is my_banner while the field is banner; the description quotes the field.
    target.banner = Utils.findRequiredViewAsType(source, R.id.my_banner, "field 'banner'", Banner.class);
    target.txtYe = Utils.findRequiredViewAsType(source, R.id.txt_ye, "field 'txtYe'", TextView.class);
    target.txtToday = Utils.findRequiredViewAsType(source, R.id.txt_today, "field 'txtToday'", TextView.class);
    target.txtNowMonth = Utils.findRequiredViewAsType(source, R.id.txt_now_month, "field 'txtNowMonth'", TextView.class);
    target.txtLastMonth = Utils.findRequiredViewAsType(source, R.id.txt_last_month, "field 'txtLastMonth'", TextView.class);
    target.txt_sr = Utils.findRequiredViewAsType(source, R.id.txt_sr, "field 'txt_sr'", TextView.class);
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_grade, "field 'txtGrade'", TextView.class);
    target.pbProgressbar = Utils.findRequiredViewAsType(source, R.id.pb_progressbar, "field 'pbProgressbar'", ProgressBar.class);
    // The tp_pro view must be the TimeAxisProgressBarView widget, or the cast fails.
    target.tp_pro = Utils.findRequiredViewAsType(source, R.id.tp_pro, "field 'tp_pro'", TimeAxisProgressBarView.class);
    target.jyz_txt = Utils.findRequiredViewAsType(source, R.id.jyz_txt, "field 'jyz_txt'", TextView.class);
    target.txtOne = Utils.findRequiredViewAsType(source, R.id.txt_one, "field 'txtOne'", TextView.class);
    target.txtTwo = Utils.findRequiredViewAsType(source, R.id.txt_two, "field 'txtTwo'", TextView.class);
    target.txtThree = Utils.findRequiredViewAsType(source, R.id.txt_three, "field 'txtThree'", TextView.class);
    target.txtFour = Utils.findRequiredViewAsType(source, R.id.txt_four, "field 'txtFour'", TextView.class);
    target.txtCode = Utils.findRequiredViewAsType(source, R.id.txt_code, "field 'txtCode'", TextView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    // tv_userlever is cast to ImageView, even though its name suggests text.
    target.tv_userlever = Utils.findRequiredViewAsType(source, R.id.tv_userlever, "field 'tv_userlever'", ImageView.class);
    // ll_tbsq must be a TextView, because it is cast to TextView for tvTb.
    view = Utils.findRequiredView(source, R.id.ll_tbsq, "field 'tvTb' and method 'onViewClicked'");
    target.tvTb = Utils.castView(view, R.id.ll_tbsq, "field 'tvTb'", TextView.class);
    viewLlTbsq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jf_txt = Utils.findRequiredViewAsType(source, R.id.jf_txt, "field 'jf_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_msg, "field 'message' and method 'onViewClicked'");
    // txt_msg must be an ImageView, because it is cast to ImageView for the field message.
    target.message = Utils.castView(view, R.id.txt_msg, "field 'message'", ImageView.class);
    viewTxtMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // refreshLayout must be the SmartRefreshLayout with id refresh_layout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // A click-only binding: no fragment field, only the listener, with the view kept in viewLlFk.
    view = Utils.findRequiredView(source, R.id.ll_fk, "method 'onViewClicked'");
    viewLlFk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onViewClicked'");
    viewBtnCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myvip, "method 'onViewClicked'");
    viewLlMyvip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kf, "method 'onViewClicked'");
    viewLlKf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // txt_msg2 gets the same handler as txt_msg, so both reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.txt_msg2, "method 'onViewClicked'");
    viewTxtMsg2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_set, "method 'onViewClicked'");
    viewTxtSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // txt_set2 shares the handler with txt_set.
    view = Utils.findRequiredView(source, R.id.txt_set2, "method 'onViewClicked'");
    viewTxtSet2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sy, "method 'onViewClicked'");
    viewTxtSy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // yu_one, yu_three and yu_two are looked up in this order, so a missing yu_one is reported
    // first.
    view = Utils.findRequiredView(source, R.id.yu_one, "method 'onViewClicked'");
    viewYuOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yu_three, "method 'onViewClicked'");
    viewYuThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yu_two, "method 'onViewClicked'");
    viewYuTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_tj, "method 'onViewClicked'");
    viewTxtTj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tx, "method 'onViewClicked'");
    viewBtnTx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fp, "method 'onViewClicked'");
    viewLlFp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onViewClicked'");
    viewLlCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_dd, "method 'onViewClicked'");
    viewTxtDd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // jf_view is clickable, while jf_txt above is bound only as a field.
    view = Utils.findRequiredView(source, R.id.jf_view, "method 'onViewClicked'");
    viewJfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hz, "method 'onViewClicked'");
    viewLlHz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_market, "method 'onViewClicked'");
    viewTxtMarket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_vip is the last of the 24 click bindings; every one of them is undone in unbind.
    view = Utils.findRequiredView(source, R.id.ll_vip, "method 'onViewClicked'");
    viewLlVip = view;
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
    // A local copy lets the fields be cleared after this.target has been set to null.
    MineFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the fragment no longer holds its old views.
    target.ll_top = null;
    target.civ_head = null;
    target.ll_info = null;
    target.ll_info2 = null;
    target.ll_top2 = null;
    target.scrallView = null;
    target.banner = null;
    target.txtYe = null;
    target.txtToday = null;
    target.txtNowMonth = null;
    target.txtLastMonth = null;
    target.txt_sr = null;
    target.txtGrade = null;
    target.pbProgressbar = null;
    target.tp_pro = null;
    target.jyz_txt = null;
    target.txtOne = null;
    target.txtTwo = null;
    target.txtThree = null;
    target.txtFour = null;
    target.txtCode = null;
    target.tv_username = null;
    target.tv_userlever = null;
    target.tvTb = null;
    target.jf_txt = null;
    target.message = null;
    // refreshLayout is the last field the constructor assigned.
    target.refreshLayout = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // listeners that capture the fragment.
    viewLlInfo.setOnClickListener(null);
    viewLlInfo = null;
    viewLlInfo2.setOnClickListener(null);
    viewLlInfo2 = null;
    viewLlTbsq.setOnClickListener(null);
    viewLlTbsq = null;
    viewTxtMsg.setOnClickListener(null);
    viewTxtMsg = null;
    viewLlFk.setOnClickListener(null);
    viewLlFk = null;
    viewBtnCopy.setOnClickListener(null);
    viewBtnCopy = null;
    viewLlMyvip.setOnClickListener(null);
    viewLlMyvip = null;
    viewLlKf.setOnClickListener(null);
    viewLlKf = null;
    viewTxtMsg2.setOnClickListener(null);
    viewTxtMsg2 = null;
    viewTxtSet.setOnClickListener(null);
    viewTxtSet = null;
    viewTxtSet2.setOnClickListener(null);
    viewTxtSet2 = null;
    viewTxtSy.setOnClickListener(null);
    viewTxtSy = null;
    viewYuOne.setOnClickListener(null);
    viewYuOne = null;
    viewYuThree.setOnClickListener(null);
    viewYuThree = null;
    viewYuTwo.setOnClickListener(null);
    viewYuTwo = null;
    viewTxtTj.setOnClickListener(null);
    viewTxtTj = null;
    viewBtnTx.setOnClickListener(null);
    viewBtnTx = null;
    viewLlFp.setOnClickListener(null);
    viewLlFp = null;
    viewLlCollect.setOnClickListener(null);
    viewLlCollect = null;
    viewTxtDd.setOnClickListener(null);
    viewTxtDd = null;
    viewJfView.setOnClickListener(null);
    viewJfView = null;
    viewLlHz.setOnClickListener(null);
    viewLlHz = null;
    viewTxtMarket.setOnClickListener(null);
    viewTxtMarket = null;
    // ll_vip is cleared last, matching the order in which the constructor bound it.
    viewLlVip.setOnClickListener(null);
    viewLlVip = null;
  }
}
