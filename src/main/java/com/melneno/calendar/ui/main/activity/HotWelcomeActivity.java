/*
 * Runs when the app returns from the background. If the user previously declined the agreement, it
 * shows the agreement dialog again; otherwise it requests a splash ad into spread_layout and
 * closes once the ad is done. canFinish and isStopped decide when the screen may close. They are
 * driven by the ad callbacks and by onPause, onResume and onStop. As a result, an ad that ends
 * while another screen covers this one closes it only when the user returns.
 */
package com.melneno.calendar.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.melneno.calendar.MainActivity;
import com.melneno.calendar.R;
import com.melneno.calendar.ui.BaseFragmentActivity;
import com.melneno.calendar.ui.dialog.AgreementDialog;
import com.umeng.ad.pro.AnalyticsHelper;
import com.umeng.ad.pro.AuthPrefs;
import com.umeng.ad.pro.AdInfo;
import com.umeng.ad.pro.AdError;
import com.umeng.ad.pro.SplashListener;
import com.umeng.ad.pro.SplashManager;

/**
 * 热启动开屏页
 */
public class HotWelcomeActivity extends BaseFragmentActivity{

    /**
     * When true, the next call to finishOrProceed closes the screen; onPause clears it and
     * onResume sets it.
     */
    private boolean canFinish = false;
    /**
     * Becomes true after onStop and is never reset, so any later onResume finishes the screen.
     */
    public boolean isStopped = false;//判断是否处于stop状态

    //广告
    private SplashManager splashAd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_welcome;
    }

    @Override
    public void onPreInit(Context mApplicationContext) {
    }

    @Override
    public void initView(View view) {
        // Replaces the layout from getLayoutId with activity_spread, which holds the spread_layout
        // container the ad is shown in.
        setContentView(R.layout.activity_spread);
        AnalyticsHelper.onEvent("Startup-hot");
        if(AuthPrefs.isFirstAuthDenied()){
            AgreementDialog agreementDialog = new AgreementDialog(this);
            // Choice 0 accepts, opens MainActivity and closes. Choice 1 keeps the declined flag
            // and closes. Choices 2 and 3 open the privacy policy and user agreement pages while
            // staying on this screen.
            agreementDialog.setOnItemClickListener(choice -> {
                if(choice == 0){
                    AuthPrefs.setFirstAuthDenied(false);
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }else if(choice == 1){
                    AuthPrefs.setFirstAuthDenied(true);
                    finish();
                }else if(choice == 2){
                    PolicyAndPrivacyActivity.start(this, "https://docs.example/provacy_policy.html","隐私政策");
                }else if(choice == 3){
                    PolicyAndPrivacyActivity.start(this, "https://docs.example/user_agreement.html","用户协议");
                }
            });
            agreementDialog.show();
        }else {
            cancelRequests(); //请求开屏广告
        }
    }

    /**
     * 发起请求
     */
    private void cancelRequests() {
        AnalyticsHelper.onEvent("AD-Splash-request");
        // onAdLoaded shows the ad; a load failure and the ad closing both end in finishOrProceed.
        splashAd = new SplashManager(this, "YOUR_SPLASH_PLACEMENT_ID", new SplashListener() {
            @Override
            public void onAdLoaded() {
                AnalyticsHelper.onEvent("AD-Splash-receive");
                splashAd.showSplash(HotWelcomeActivity.this, (FrameLayout)(findViewById(R.id.spread_layout)));
            }

            @Override
            public void onAdFailed(AdError error) {
                Log.i("ckk", "----onNoAdError-----"+ error.getDesc());
                finishOrProceed();
            }

            @Override
            public void onAdShown(AdInfo adInfo) {
                AnalyticsHelper.onEvent("AD-Splash-PV");

            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
                AnalyticsHelper.onEvent("AD-Splash-Click");

            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                finishOrProceed();
            }
        });

        splashAd.requestSplash();
    }

    /**
     * A call while canFinish is false only arms it; a call while armed closes the screen. Because
     * onResume arms it, a failure or close while this screen is in front closes it at once. One
     * that arrives while paused arms it, and onResume then closes the screen.
     */
    private void finishOrProceed(){
        if(canFinish){
            this.finish();
        }else{
            canFinish = true;
        }
    }

    //禁止键盘 Home Back
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed, so the splash cannot be dismissed with these keys.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        canFinish = false;
    }

    /**
     * Example: the user taps the ad and leaves, so onPause clears canFinish. The ad then closes
     * and finishOrProceed arms it, and on return the call below closes the screen. If onStop ran
     * in the meantime, isStopped closes the screen regardless.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(canFinish){
            finishOrProceed();
        }
        if(isStopped){
            finish();
        }
        canFinish = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStopped = true;
    }
}
