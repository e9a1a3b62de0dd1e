/*
 * Fills VIPActivity's five bound view fields from its window and sends debounced clicks on tv_left
 * to onViewClicked, which finishes the activity. unbind nulls all five fields, detaches that
 * listener, and throws if called again.
 */
package com.obvario.quanwu.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.widget.AutoClearEditText;
import com.obvario.quanwu.app.widget.indicator.MagicIndicator;

public class VIPActivity_ViewBinding implements Unbinder {
  private VIPActivity target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View viewTvLeft;

  @UiThread
  public VIPActivity_ViewBinding(VIPActivity target) {
    // The decor view is the search root, so each id must be found in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VIPActivity_ViewBinding(final VIPActivity target, View source) {
    this.target = target;

    View view;
    // tv_left is looked up once and serves both as the tvLeft field and as the click target;
    // castView fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    viewTvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.tabBar = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'tabBar'", MagicIndicator.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", AutoClearEditText.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VIPActivity target = this.target;
    // A second call throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tv_search = null;
    target.tabBar = null;
    target.tv_title = null;
    target.viewpager = null;

    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;
  }
}
