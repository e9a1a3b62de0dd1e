/*
 * Binds the title TextView of UnBindTaoBao and routes debounced clicks on the two button views to
 * the activity's single onViewClicked(View), passing the clicked view along. unbind clears the
 * field and detaches both listeners, so it can only follow a completed constructor.
 */
package com.obvario.quanwu.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvario.quanwu.app.R;

public class UnBindTaoBao_ViewBinding implements Unbinder {
  private UnBindTaoBao target;

  /**
   * Kept only so unbind can remove this view's click listener; viewOk is held for the same reason.
   */
  private View viewNoOk;

  private View viewOk;

  @UiThread
  public UnBindTaoBao_ViewBinding(UnBindTaoBao target) {
    // For an activity the whole decor view is the search root, so every required id must be
    // somewhere in its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnBindTaoBao_ViewBinding(final UnBindTaoBao target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.arg_title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.arg_noOk, "method 'onViewClicked'");
    viewNoOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.arg_ok, "method 'onViewClicked'");
    viewOk = view;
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
    UnBindTaoBao target = this.target;
    // A second unbind throws here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    viewNoOk.setOnClickListener(null);
    viewNoOk = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
