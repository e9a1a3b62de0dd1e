/*
 * Gives tab fragments the context from onAttach, a receiver registered in onCreate for the
 * sendUserMessage action, and the same dialog, toast and navigation helpers as BaseActivity. Each
 * broadcast is unpacked into its action, the WHAT string extra and the RESULT serializable extra,
 * and is passed to ReceiverBroadCastMessage for subclasses to handle. lazyload is the abstract
 * hook where a tab loads its data.
 */
package com.obvario.quanwu.app.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.obvario.quanwu.app.utils.BroadcastContants;
import com.obvario.quanwu.app.utils.BroadcastManager;
import com.obvario.quanwu.app.widget.LoadingDialog;
import com.obvario.quanwu.utils.T;

import java.io.Serializable;

/**
 * Base of the tab fragments: the context, the broadcasts that refresh the user's data, the
 * loading dialog, toasts and navigation. Each tab loads its data in lazyload.
 */
public abstract class BaseLazyFragment extends Fragment {
    /**
     * Set in onAttach, so it is null before attach; onCreate and the helpers read it.
     */
    protected Context context;
    protected boolean isVisible;
    private LoadingDialog loadingDialog;

    /**
     * Each fragment has its own receiver, which only forwards to the overridable handler.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            ReceiverBroadCastMessage(intent.getAction(), intent.getStringExtra(BroadcastManager.WHAT),
                    intent.getSerializableExtra(BroadcastManager.RESULT), intent);
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onAttach always runs before onCreate, so the receiver registration finds this context
        // already set.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for the sendUserMessage action through BroadcastManager, using the context
        // from onAttach.
        BroadcastManager.getInstance(context).addAction(BroadcastContants.sendUserMessage, receiver);
    }

    protected abstract void lazyload();

    protected void ReceiverIsLoginMessage() {
    }

    /**
     * The default does nothing; a subclass overrides it to react to the user-message broadcast.
     */
    protected void ReceiverBroadCastMessage(String action, String what, Serializable message, Intent intent) {
    }

    public void setStatusBar(int color) {
        // getActivity is null once the fragment is detached, so calls made after detach do
        // nothing.
        if (getActivity() != null) {
            getActivity().getWindow().setStatusBarColor(color);
        }
    }

    public void showToast(String msg) {
        if (getActivity() != null) {
            // The toast uses the context stored at attach rather than the activity.
            getActivity().runOnUiThread(() -> T.showShort(context, msg));
        }
    }

    public void showLoadingDialog() {
        showLoadingDialog("加载中...");
    }

    public void showLoadingDialog(String msg) {
        // Returns early when the fragment is detached, because the UI thread is reached through
        // the activity.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            if (loadingDialog == null) {
                // Created on the first show with the context from onAttach, then reused.
                loadingDialog = LoadingDialog.createDialog(context);
            }
            loadingDialog.setMessage(msg);
            loadingDialog.show();
        });
    }

    public void closeLoadingDialog() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle extras) {
        // The fragment must be attached here: context comes from onAttach, and startActivity needs
        // a host.
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }
}
