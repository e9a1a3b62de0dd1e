/*
 * Calls every registered listener with each touch event, in registration order, and then passes
 * the event on to the normal view dispatch and returns its result.
 */
package com.obvario.quanwu.app.base;

import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands every touch of the screen to the registered listeners before the views get it.
 */
public class TouchDispatcherActivity extends FragmentActivity {
    private final List<MyTouchListener> touchListeners = new ArrayList<>();

    public interface MyTouchListener {
        void onTouchEvent(MotionEvent event);
    }

    public void registerMyTouchListener(MyTouchListener listener) {
        // Adding the same listener twice makes it run twice for each event.
        touchListeners.add(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (MyTouchListener listener : touchListeners) {
            listener.onTouchEvent(ev);
        }
        // Listeners can only watch events and cannot consume them, because the return value comes
        // from the normal dispatch.
        return super.dispatchTouchEvent(ev);
    }
}
