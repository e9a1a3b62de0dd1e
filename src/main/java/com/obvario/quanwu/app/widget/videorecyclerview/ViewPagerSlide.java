/*
 * ViewPager that never swipes by itself; the flag only decides whether touch events are taken away
 * from child views.
 */
package com.obvario.quanwu.app.widget.videorecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 *  @description  可控制是否拦截触摸事件的 viewpager，自身不处理滑动
 */
public class ViewPagerSlide extends ViewPager {

    /**
     * Defaults to false, so children receive touches until setSlide(true) is called.
     */
    private boolean isSlide=false;      //true 为拦截，false为不拦截

    public ViewPagerSlide(Context context) {
        super(context);
    }
    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean slide){
        this.isSlide=slide;
    }

    /*     是否拦截     */
    /*     拦截:会触发onTouchEvent事件     */

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When true, the gesture is taken from child views and routed to onTouchEvent, which
        // ignores it.
        if(isSlide){
            return true;
        }else{
            return false;   //返回false不会在此方法做拦截以便在TouchEvent的方法中做其他操作
        }
    }

    /**
     * Always reporting the event as unhandled means the pager never pages by dragging.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

}
