/*
 * ButterKnife binding for YxFragment, created when YxFragment.onCreateView calls ButterKnife.bind
 * with the inflated view. The constructor looks up each of the twenty image views by id in that
 * view and assigns it to the matching fragment field. unbind reverses this by setting those fields
 * to null, and it can succeed only once per binding.
 */
package com.obvario.quanwu.app.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvario.quanwu.app.R;

public class YxFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to spot a second call.
   */
  private YxFragment target;

  @UiThread
  public YxFragment_ViewBinding(YxFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the inflated view or the view is not an
    // ImageView; the quoted field name goes into that error message.
    target.iv_img1 = Utils.findRequiredViewAsType(source, R.id.iv_img1, "field 'iv_img1'", ImageView.class);
    target.iv_img2 = Utils.findRequiredViewAsType(source, R.id.iv_img2, "field 'iv_img2'", ImageView.class);
    target.iv_img3 = Utils.findRequiredViewAsType(source, R.id.iv_img3, "field 'iv_img3'", ImageView.class);
    target.iv_img4 = Utils.findRequiredViewAsType(source, R.id.iv_img4, "field 'iv_img4'", ImageView.class);
    target.iv_img5 = Utils.findRequiredViewAsType(source, R.id.iv_img5, "field 'iv_img5'", ImageView.class);
    target.iv_img6 = Utils.findRequiredViewAsType(source, R.id.iv_img6, "field 'iv_img6'", ImageView.class);
    target.iv_img7 = Utils.findRequiredViewAsType(source, R.id.iv_img7, "field 'iv_img7'", ImageView.class);
    target.iv_img8 = Utils.findRequiredViewAsType(source, R.id.iv_img8, "field 'iv_img8'", ImageView.class);
    target.iv_img9 = Utils.findRequiredViewAsType(source, R.id.iv_img9, "field 'iv_img9'", ImageView.class);
    target.iv_img10 = Utils.findRequiredViewAsType(source, R.id.iv_img10, "field 'iv_img10'", ImageView.class);
    target.iv_img11 = Utils.findRequiredViewAsType(source, R.id.iv_img11, "field 'iv_img11'", ImageView.class);
    target.iv_img12 = Utils.findRequiredViewAsType(source, R.id.iv_img12, "field 'iv_img12'", ImageView.class);
    target.iv_img13 = Utils.findRequiredViewAsType(source, R.id.iv_img13, "field 'iv_img13'", ImageView.class);
    target.iv_img14 = Utils.findRequiredViewAsType(source, R.id.iv_img14, "field 'iv_img14'", ImageView.class);
    target.iv_img15 = Utils.findRequiredViewAsType(source, R.id.iv_img15, "field 'iv_img15'", ImageView.class);
    target.iv_img16 = Utils.findRequiredViewAsType(source, R.id.iv_img16, "field 'iv_img16'", ImageView.class);
    target.iv_img17 = Utils.findRequiredViewAsType(source, R.id.iv_img17, "field 'iv_img17'", ImageView.class);
    target.iv_img18 = Utils.findRequiredViewAsType(source, R.id.iv_img18, "field 'iv_img18'", ImageView.class);
    target.iv_img19 = Utils.findRequiredViewAsType(source, R.id.iv_img19, "field 'iv_img19'", ImageView.class);
    target.iv_img20 = Utils.findRequiredViewAsType(source, R.id.iv_img20, "field 'iv_img20'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YxFragment target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer points at the fragment once unbind
    // returns.
    this.target = null;

    // Only the twenty fields are cleared; the fragment's imgViews array, which holds copies of
    // these references, is not touched here.
    target.iv_img1 = null;
    target.iv_img2 = null;
    target.iv_img3 = null;
    target.iv_img4 = null;
    target.iv_img5 = null;
    target.iv_img6 = null;
    target.iv_img7 = null;
    target.iv_img8 = null;
    target.iv_img9 = null;
    target.iv_img10 = null;
    target.iv_img11 = null;
    target.iv_img12 = null;
    target.iv_img13 = null;
    target.iv_img14 = null;
    target.iv_img15 = null;
    target.iv_img16 = null;
    target.iv_img17 = null;
    target.iv_img18 = null;
    target.iv_img19 = null;
    target.iv_img20 = null;
  }
}
