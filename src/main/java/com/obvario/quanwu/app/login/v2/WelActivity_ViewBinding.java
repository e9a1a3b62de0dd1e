package com.obvario.quanwu.app.login.v2;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvario.quanwu.app.R;

public class WelActivity_ViewBinding implements Unbinder {
    private WelActivity target;

    private View view7f090701;
    private View view7f090703;
    private View view7f090704;
    private View view7f090709;
    private View view7f090707;
    private View view7f090248;

    @UiThread
    public WelActivity_ViewBinding(WelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WelActivity_ViewBinding(final WelActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.v2_img_wechat, "method 'ViewOnClicked'");
        view7f090701 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewOnClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.v2_tv_oncelogin, "method 'ViewOnClicked'");
        view7f090703 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewOnClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.v2_tv_otherlogin, "method 'ViewOnClicked'");
        view7f090704 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewOnClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.v2_tv_xieyi, "method 'ViewOnClicked'");
        view7f090709 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewOnClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.v2_tv_shengming, "method 'ViewOnClicked'");
        view7f090707 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewOnClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "method 'ViewOnClicked'");
        view7f090248 = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        view7f090701.setOnClickListener(null);
        view7f090701 = null;
        view7f090703.setOnClickListener(null);
        view7f090703 = null;
        view7f090704.setOnClickListener(null);
        view7f090704 = null;
        view7f090709.setOnClickListener(null);
        view7f090709 = null;
        view7f090707.setOnClickListener(null);
        view7f090707 = null;
        view7f090248.setOnClickListener(null);
        view7f090248 = null;
    }
}
