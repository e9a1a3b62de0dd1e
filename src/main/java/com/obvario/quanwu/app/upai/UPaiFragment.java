/*
 * Shows a vertical list of home images with a header row at position 0 that holds the user's
 * nickname and a greeting, and opens a WeChat mini program when an item is clicked. onCreateView
 * builds the adapter around the shared imgData list and headerBean, then loads the nickname and
 * starts two HTTP requests. Their callbacks refill imgData and set the header greeting. A
 * UserChangeEvent from EventBus reloads the nickname, and the fragment is registered for events
 * from onCreateView until onDestroyView. Both imgData and headerBean are changed in place and then
 * announced to the adapter.
 */
package com.obvario.quanwu.app.upai;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obvario.quanwu.app.R;
import com.obvario.quanwu.app.adapter.HomeImageAdapter;
import com.obvario.quanwu.app.base.BaseLazyFragment;
import com.obvario.quanwu.base.DefaultObserver;
import com.obvario.quanwu.https.HttpEngine;
import com.obvario.quanwu.model.UserModel;
import com.obvario.quanwu.model.bean.UPaiGreetingsBean;
import com.obvario.quanwu.model.bean.UPaiHeaderBean;
import com.obvario.quanwu.model.bean.UPaiHomeImgBean;
import com.obvario.quanwu.model.bean.UserBean;
import com.obvario.quanwu.model.bean.UserChangeEvent;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UPaiFragment extends BaseLazyFragment {
    private HomeImageAdapter adapter;
    /**
     * Handed to the adapter by reference, so the image callback clears and refills this same list
     * instead of replacing it.
     */
    private final ArrayList<String> imgData = new ArrayList<>();
    /**
     * Kept across reloads, so a nickname or greeting set earlier stays until it is overwritten.
     */
    private final UPaiHeaderBean headerBean = new UPaiHeaderBean();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upai, container, false);
        RecyclerView rvImgs = view.findViewById(R.id.upai_imgs);
        // Looks up the system status bar height by resource name; a result of 0 means it was not
        // found and leaves the padding untouched.
        int statusID = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusID > 0) {
            int statusHeight = view.getResources().getDimensionPixelSize(statusID);
            rvImgs.setPadding(0, statusHeight, 0, 0);
        }
        // The adapter must exist before lazyload runs, because loadUserNickname calls it directly.
        adapter = new HomeImageAdapter();
        adapter.setClickListener(new ItemClickListener());
        adapter.setData(imgData);
        rvImgs.setAdapter(adapter);
        LinearLayoutManager ll = new LinearLayoutManager(getActivity());
        ll.setOrientation(LinearLayoutManager.VERTICAL);
        rvImgs.setLayoutManager(ll);
        lazyload();
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in onCreateView, so the fragment stops receiving
        // UserChangeEvent once its view is gone.
        EventBus.getDefault().unregister(this);
    }


    private class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            toWeChatMiniApp();
        }
    }

    //跳转微信小程序
    private void toWeChatMiniApp() {
        // Every item click lands here; the request targets the release build of the mini program
        // named by req.userName.
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始ID
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    public void onResp(BaseResp resp) {
        // Only mini-program launch responses are handled; responses of any other type are ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData = launchMiniProResp.extMsg; //对应小程序组件 <button open-type="launchApp"> 中的 app-parameter 属性
            Log.e("testing", "open mini program result:" + extraData);
        }
    }

    @Override
    protected void lazyload() {
        loadUserNickname();
        HttpEngine.getAppHomeImages(new LoadImagesCallback());
        HttpEngine.getHomeGreetings(new GetGreetingsCallback());
    }

    private void loadUserNickname() {
        UserBean userBean = UserModel.Ins().getUserBean();
        if (userBean != null) {
            headerBean.setNickname(userBean.getName());
        }
        // Falls back to the hello string when the name is empty; when there is no user at all, a
        // nickname set earlier is kept.
        if (TextUtils.isEmpty(headerBean.getNickname())) {
            headerBean.setNickname(getString(R.string.hello));
        }
        adapter.setHeaderBean(headerBean);
        // Position 0 is the header row, so only that row is redrawn.
        adapter.notifyItemChanged(0);
    }


    /**
     * Delivered on the main thread because the handler touches the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userInfoUpdate(UserChangeEvent e) {
        loadUserNickname();
    }

    private class LoadImagesCallback extends DefaultObserver<UPaiHomeImgBean> {

        @Override
        public void onNext(@NonNull UPaiHomeImgBean value) {
            try {
                // Any code other than 200 leaves the current images in place.
                if (value.code != 200) {
                    return;
                }
                imgData.clear();
                UPaiHomeImgBean.Content content = value.data;
                // module_content is a comma-separated list, so "a.jpg,b.jpg" becomes two items and
                // an empty string becomes one empty item; a null field throws and is only logged.
                String[] images = content.module_content.split(",");
                imgData.addAll(Arrays.asList(images));
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class GetGreetingsCallback extends DefaultObserver<UPaiGreetingsBean> {

        @Override
        public void onError(@NonNull Throwable e) {
            e.printStackTrace();
        }

        @Override
        public void onNext(@NonNull UPaiGreetingsBean value) {
            try {
                if (value.code != 200) {
                    return;
                }
                String[] data = value.data;
                // Only the first greeting is used, and an empty array keeps the previous greeting.
                if (data.length > 0) {
                    headerBean.setGreeting(data[0]);
                    adapter.setHeaderBean(headerBean);
                    adapter.notifyItemChanged(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
