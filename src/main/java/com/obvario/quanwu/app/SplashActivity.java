/*
 * Shows a splash screen of advertising banners that are cached as JSON in shared preferences, or
 * goes straight to MainActivity when there are none. onCreate parses the cache into the images
 * list. initAdvertise then builds a ViewPager with one indicator dot per banner and starts a
 * five-second countdown task. The countdown opens MainActivity when it reaches zero, and the skip
 * button cancels it and opens MainActivity at once. Selecting a page acts on that banner's type
 * and href. The activity also records an invite code arriving through MobLink scene data and
 * passes new intents on to MobLink.
 */
package com.obvario.quanwu.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.ha.adapter.service.tlog.TLogService;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.obvario.quanwu.app.activity.PromotionDetailsActivity;
import com.obvario.quanwu.app.activity.QdActivity;
import com.obvario.quanwu.app.activity.WebViewActivity;
import com.obvario.quanwu.app.activity.WebViewActivity2;
import com.obvario.quanwu.app.activity.ZeroBuyActivity;
import com.obvario.quanwu.app.adapter.AdsAdatper;
import com.obvario.quanwu.https.HttpUtils;
import com.obvario.quanwu.model.bean.BannerBean;
import com.obvario.quanwu.model.bean.PddClient;
import com.obvario.quanwu.utils.SPUtils;
import com.obvario.quanwu.utils.T;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing SceneRestorable is what lets MobLink deliver onReturnSceneData to this activity.
 */
public class SplashActivity extends Activity implements SceneRestorable {
    LinearLayout.LayoutParams margin;
    /**
     * One dot per banner; the array index equals the ViewPager page position, so the dot listener
     * can index it directly.
     */
    private ImageView[] imageViews;

    private ImageView imageView;
    private AdsAdatper adatper;
    private ViewPager viewPager;
    private ViewGroup group;
    /**
     * Final list that is cleared and refilled once in onCreate; page positions index into it.
     */
    private final ArrayList<BannerBean> images = new ArrayList<>();
    /**
     * Created on the main thread when the activity is constructed, so runnables that MyShareTask
     * posts from its background thread run on the UI thread.
     */
    private Handler handler = new Handler();
    private LinearLayout skipColock;
    private TextView clock;
    /**
     * Countdown length in seconds; ShowTime holds the same span in milliseconds.
     */
    private int TimeCache;
    long ShowTime;

    /**
     * Kept so that both the skip button and onDestroy can cancel the countdown.
     */
    AsyncTask task = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status-bar calls below need API 21, so older devices keep the default window.
        if (Build.VERSION.SDK_INT>=  Build.VERSION_CODES.LOLLIPOP){
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_start_page);
        //初始化组件
        viewPager = findViewById(R.id.viewPager);
        group = findViewById(R.id.layout_dot);
        skipColock = findViewById(R.id.skipColock);
        clock = findViewById(R.id.clock);

        TLogService.logv("Splash", "onCreate", "in splash activity");
        String sp = SPUtils.get("splash_ads", "");
        // An empty string means no ads were cached, so the splash is skipped and MainActivity
        // opens.
        if (TextUtils.isEmpty(sp)) { toMain(); return; }
        try {
            // A malformed string, or a null list (addAll(null) throws), falls into the catch and
            // also goes to MainActivity.
            BannerBean data = new Gson().fromJson(sp, BannerBean.class);
            images.clear();
            images.addAll(data.getList());
            if (images.size() > 0) {
                initAdvertise();
            } else {
                toMain();
            }
        } catch (Exception e) {
            toMain();
        }

    }

    private void toMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing means Back from MainActivity does not return to the splash screen.
        finish();
    }

    private void initAdvertise() {
        TimeCache = 5;
        // For example, 5 seconds becomes 5000 ms.
        ShowTime = TimeCache * 1000;
        adatper = new AdsAdatper(this, images);
        viewPager.setAdapter(adatper);

        skipColock.setVisibility(View.VISIBLE);

        initTime();
        // The task receives the clock TextView so it can show the remaining seconds while it
        // counts down.
        task = new MyShareTask(clock, TimeCache).execute();

        skipColock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling does not stop the countdown loop, but it sets the flag the loop
                // checks before launching, so MainActivity is not started a second time.
                task.cancel(true);
                Log.d("12131s0s0s00s0s0s0s", "onClick: 0");
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                SplashActivity.this.finish();
            }
        });

        this.imageViews = new ImageView[images.size()];
        margin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Adds a 15-pixel left margin between dots. The same LayoutParams object is passed for
        // every dot.
        margin.setMargins(15, 0, 0, 0);

        for (int i = 0; i < images.size(); i++) {
            imageView = new ImageView(this);
            imageViews[i] = imageView;
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.ic_dot);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.ic_dot_no);
            }
            group.addView(imageViews[i], margin);
        }
        // ViewPager calls both the listener set here and the ones added below, so the dots update
        // and the banner action runs on the same page change.
        viewPager.setOnPageChangeListener(new GuidePageChangeListener());


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Runs each time a page becomes selected, not only on a tap. Branches ending in
                // return skip the href handling below. Types 3, 10 and 11, any unmatched type, and
                // type 2 without the app all fall through to it.
                if ("2".equals(images.get(i).getType())) {
                    // Returns null when the package is not installed, which leads to the toast
                    // branch.
                    Intent intent = getApplication().getPackageManager().getLaunchIntentForPackage("com.taobao.taobao");
                    if (intent != null) {
                        ClipboardManager cm = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
                        // The banner's type_value is put on the clipboard before the other app
                        // opens.
                        ClipData clipData = ClipData.newPlainText("Label", images.get(i).getType_value());

                        cm.setPrimaryClip(clipData);
                        startActivity(intent);
                        return;
                    } else {
                        T.showShort(getApplication(), "未安装淘宝客户端");
                    }
                } else if ("3".equals(images.get(i).getType())) {
                    Uri uri = Uri.parse(images.get(i).getType_value());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else if ("4".equals(images.get(i).getType())) {
                    Uri uri = Uri.parse(images.get(i).getType_value());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return;
                } else if ("6".equals(images.get(i).getType())) {
                    Intent intent = new Intent(getApplication(), WebViewActivity2.class);
                    intent.putExtra("title", "年货节");
                    intent.putExtra("url", "");
                    startActivity(intent);
                    return;
                } else if ("7".equals(images.get(i).getType())||"8".equals(images.get(i).getType())) {
                    hongbao();
                    return;
                }else if ("9".equals(images.get(i).getType())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("num_iid", images.get(i).getType_value());
                    Intent intent = new Intent(getApplication(), PromotionDetailsActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    return;
                }else if ("10".equals(images.get(i).getType())) {
                    Intent intent = new Intent(getApplication(), WebViewActivity.class);
                    intent.putExtra("title", "拉新活动");
                    intent.putExtra("url", "https://app-backend.example/wap.php/Rookie/index/uid/" + SPUtils.get("uid", ""));
                    startActivity(intent);
                }
                else if ("11".equals(images.get(i).getType())) {
                    Intent intent = new Intent(getApplication(), ZeroBuyActivity.class);
                    startActivity(intent);
                }
                // An empty href stops here and a null href fails the next check, so only a
                // non-empty href opens WebViewActivity. A type 3 banner with an href therefore
                // opens both the URI and the web page.
                if ("".equals(images.get(i).getHref())) {
                    return;
                }
                if ((images.get(i).getHref() != null)) {
                    Intent intent = new Intent(getApplication(), WebViewActivity.class);
                    intent.putExtra("title", images.get(i).getTitle());
                    intent.putExtra("url", images.get(i).getHref());
                    startActivity(intent);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    private void initTime() {
        // images is never empty here, because initAdvertise runs only when size > 0, so this
        // cannot divide by zero; for example, 5000 / 3 gives 1666 by integer division.
        long ChangeTime = ShowTime / images.size();

        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
    }

    private ScheduledExecutorService scheduledExecutorService;
    private int currentItem;

    /**
     * Moves the pager to currentItem whatever the message is; currentItem must be set before a
     * message is sent.
     */
    private Handler pageHandler = new Handler() {
        public void handleMessage(Message msg) {
            viewPager.setCurrentItem(currentItem);
        }
    };


    //启动窗口
    public void startMain(final Intent in, int delay) {
        // Delegates with fade set to true.
        startMain(in, delay, true);
    }

    public void startMain(final Intent in, int delay, boolean fade) {
        // Waits delay milliseconds on a Handler bound to the calling thread's looper, then opens
        // the intent and closes the splash.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(in);
                SplashActivity.this.finish();
            }
        }, delay);
    }

    private class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Every pass marks the selected position active and every other index inactive, so
            // exactly one dot shows as active.
            for (int i = 0; i < imageViews.length; i++) {
                imageViews[position].setBackgroundResource(R.drawable.ic_dot);
                if (position != i) {
                    imageViews[i].setBackgroundResource(R.drawable.ic_dot_no);
                }

            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    }

    //倒计时，结束后进入主页
    class MyShareTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Written by the background thread and read by the runnables posted to the UI thread.
         */
        int limit_time = 0;
        TextView timeView;

        MyShareTask(TextView timeView, int limit_time) {
            this.timeView = timeView;
            this.limit_time = limit_time;
        }

        @Override
        protected Boolean doInBackground(Void... args) {
            // Covers a cancel that arrives before the background work starts.
            if (isCancelled()) return null;
            while (limit_time >= 0) {
                // Views may only be touched on the main thread, so the text update is posted
                // through the activity's handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reads limit_time when the runnable runs, not when it is posted, so the
                        // shown number can lag the loop.
                        timeView.setText(limit_time + "");
                    }
                });
                SystemClock.sleep(1000);
                limit_time--;
                // Starting from 5, limit_time reaches 0 after five sleeps, so MainActivity opens
                // about five seconds in. The loop then shows 0, sleeps once more and ends at -1.
                if (!isCancelled() && limit_time == 0) {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    SplashActivity.this.finish();
                }
            }
            return null;
        }


    }

    private void hongbao(){
        // Unix time in seconds, shared by the request and its signature so both carry the same
        // value.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
        RequestParams params = new RequestParams();
        params.put("data_type", PddClient.data_type);
        params.put("version", PddClient.version);
        params.put("timestamp", timestamp);
        params.put("token", SPUtils.get("token", ""));
        params.put("type", "hkx.UserBalanceRecord.receiveBonus");
        // The same five fields without sign, because the signature is computed over these fields
        // and then added as its own parameter.
        Map<String, String> signParams = new HashMap<String, String>();
        signParams.put("data_type", PddClient.data_type);
        signParams.put("version", PddClient.version);
        signParams.put("timestamp", timestamp);
        signParams.put("token", SPUtils.get("token", ""));
        signParams.put("type", "hkx.UserBalanceRecord.receiveBonus");
        params.put("sign", PddClient.getSign(signParams));
        // Runs asynchronously; the response handler runs after this method has returned.
        HttpUtils.post("https://app-backend.example/app.php?c=UserBalanceRecord&a=receiveBonus", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject object = new JSONObject(responseString);
                    int code = object.optInt("code");
                    String mess = object.optString("msg");
                    Intent intent = new Intent(getApplication(), QdActivity.class);
                    // getString throws when money is absent, so the catch then skips both the
                    // saved flag and the launch.
                    intent.putExtra("money",object.getString("money"));
                    // Saved for any response that contains money, whatever the code value.
                    SPUtils.save("hongbao",1);
                    // Code 0 shows a fixed message; any other code shows the server's msg.
                    if (code == 0) {
                        intent.putExtra("mess","新年红包已存至余额~");
                    }else{
                        intent.putExtra("mess", mess);
                    }
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only a running task is cancelled. The task is null when the splash went straight to
        // MainActivity.
        if (task != null && !task.isCancelled()) {
            if (task.getStatus() == AsyncTask.Status.RUNNING) {
                task.cancel(true);
                task = null;
                return;
            }
        }
    }

    //MobLink拉起回调的方法
    @Override
    public void onReturnSceneData(Scene scene) {
        String path = scene.getPath();
        Log.i("moblink",path);
        //此处的path可用做重定向，以区分调起sdk的页面
        if ("taokeyun/invate".equals(path)){
            Log.i("moblink",scene.getParams().toString());
            if (scene.getParams().containsKey("inviteCode")){
                // String.valueOf turns a non-string parameter value into its text form before it
                // is saved.
                String inviteCode = String.valueOf(scene.getParams().get("inviteCode"));
                Log.i("moblink",inviteCode);
                SPUtils.save("inviteCode",inviteCode);
            }
        }
    }

    //SDK将Intent传递给应用层的方法,用于分发消息及其他事情
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent returns the intent stored here, so MobLink receives the new intent rather than
        // the one that first started the activity.
        setIntent(intent);//更新顶层内容
        MobLink.updateNewIntent(getIntent(), this);
    }
}
