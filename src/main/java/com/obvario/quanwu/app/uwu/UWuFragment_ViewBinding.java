/*
 * Looks up the fragment's views in the inflated layout by id, stores them in the fragment's fields
 * and hooks two click listeners to onViewClicked. The two clickable views are also kept here,
 * because unbind must clear their listeners and tv_title_content2 has no field on the fragment.
 * unbind undoes all of this and may run only once.
 */
package com.obvario.quanwu.app.uwu;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.widget.indicator.MagicIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the six fields of UWuFragment from fragment_home and routes the bell and search box clicks
 * to onViewClicked. unbind reverses both.
 */
public class UWuFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses null as its already-unbound mark.
   */
  private UWuFragment target;

  /**
   * Kept only so unbind can remove the listener.
   */
  private View viewTvRight2;

  private View viewTvTitleContent2;

  @UiThread
  public UWuFragment_ViewBinding(final UWuFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.homeRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recyclerView, "field 'homeRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    // tv_right2 is both a field and a click target, so it is found once as a plain View, cast for
    // the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_right2, "field 'message' and method 'onViewClicked'");
    target.message = Utils.castView(view, R.id.tv_right2, "field 'message'", ImageView.class);
    viewTvRight2 = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabBar2 = Utils.findRequiredViewAsType(source, R.id.tabBar2, "field 'tabBar2'", MagicIndicator.class);
    target.bgHead2 = Utils.findRequiredViewAsType(source, R.id.bg_head2, "field 'bgHead2'", ConstraintLayout.class);
    // This view is bound only for its click; the fragment holds no field for it.
    view = Utils.findRequiredView(source, R.id.tv_title_content2, "method 'onViewClicked'");
    viewTvTitleContent2 = view;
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
    UWuFragment target = this.target;
    // A second unbind throws instead of running again on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest marks this binding as used up.
    this.target = null;

    target.homeRecyclerView = null;
    target.refreshLayout = null;
    target.rightIcon = null;
    target.message = null;
    target.tabBar2 = null;
    target.bgHead2 = null;

    // Removing the listeners stops the views from calling the fragment after unbind.
    viewTvRight2.setOnClickListener(null);
    viewTvRight2 = null;
    viewTvTitleContent2.setOnClickListener(null);
    viewTvTitleContent2 = null;
  }
}
