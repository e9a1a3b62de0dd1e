/*
 * Connects WelActivity's six clickable views to its ViewOnClicked handler and later detaches them.
 * The constructor looks up each required id in the given root view, keeps the view in a field, and
 * sets a DebouncingOnClickListener that forwards the clicked view; ViewOnClicked then switches on
 * that view's id. unbind reverses this work and may run only once.
 */
package com.obvario.quanwu.app.login.v2;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvario.quanwu.app.R;

public class WelActivity_ViewBinding implements Unbinder {
    /**
     * target is cleared first in unbind and serves as the marker for bindings that are already
     * cleared.
     */
    private WelActivity target;

    /**
     * Each view is kept only so that unbind can remove its listener.
     */
    private View v2ImgWechatView;
    private View v2TvOnceloginView;
    private View v2TvOtherloginView;
    private View v2TvXieyiView;
    private View v2TvShengmingView;
    private View imgBackView;

    @UiThread
    public WelActivity_ViewBinding(WelActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set, as
        // initUI does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WelActivity_ViewBinding(final WelActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout. The last argument names
        // the target method in that error message.
        view = Utils.findRequiredView(source, R.id.v2_img_wechat, "method 'ViewOnClicked'");
        v2ImgWechatView = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap does not start
        // the same flow twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewOnClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.v2_tv_oncelogin, "method 'ViewOnClicked'");
        v2TvOnceloginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewOnClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.v2_tv_otherlogin, "method 'ViewOnClicked'");
        v2TvOtherloginView = view;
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

    @CallSuper
    @Override
    public void unbind() {
        // A second call throws IllegalStateException instead of returning quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Removing each listener drops the view's reference to the anonymous listener that
        // captured target.
        v2ImgWechatView.setOnClickListener(null);
        v2ImgWechatView = null;
        v2TvOnceloginView.setOnClickListener(null);
        v2TvOnceloginView = null;
        v2TvOtherloginView.setOnClickListener(null);
        v2TvOtherloginView = null;
        v2TvXieyiView.setOnClickListener(null);
        v2TvXieyiView = null;
        v2TvShengmingView.setOnClickListener(null);
        v2TvShengmingView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
