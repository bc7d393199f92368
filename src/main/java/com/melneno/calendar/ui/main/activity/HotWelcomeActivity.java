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
import com.umeng.ad.pro.amx;
import com.umeng.ad.pro.mz;
import com.umeng.ad.pro.nk;
import com.umeng.ad.pro.sq;
import com.umeng.ad.pro.sr;

/**
 * 热启动开屏页
 */
public class HotWelcomeActivity extends BaseFragmentActivity{

    private boolean canFinish = false;
    public boolean isStopped = false;//判断是否处于stop状态

    //广告
    private sq splashAd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_welcome;
    }

    @Override
    public void onPreInit(Context mApplicationContext) {
    }

    @Override
    public void initView(View view) {
        setContentView(R.layout.activity_spread);
        AnalyticsHelper.onEvent("Startup-hot");
        if(amx.a()){
            AgreementDialog agreementDialog = new AgreementDialog(this);
            agreementDialog.setOnItemClickListener(choice -> {
                if(choice == 0){
                    amx.a(false);
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }else if(choice == 1){
                    amx.a(true);
                    finish();
                }else if(choice == 2){
                    amx.a(false);
                    PolicyAndPrivacyActivity.start(this, "https://docs.example/provacy_policy.html","隐私政策");
                }else if(choice == 3){
                    amx.a(false);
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
        splashAd = new sq(this, "YOUR_SPLASH_PLACEMENT_ID", new sr() {
            @Override
            public void a(){
                AnalyticsHelper.onEvent("AD-Splash-receive");
                splashAd.a(HotWelcomeActivity.this, (FrameLayout)(findViewById(R.id.spread_layout)));
            }

            @Override
            public void a(nk error){
                Log.i("ckk", "----onNoAdError-----"+ error.b());
                finishOrProceed();
            }

            @Override
            public void a(mz adInfo){
                AnalyticsHelper.onEvent("AD-Splash-PV");

            }

            @Override
            public void b(mz adInfo){
                AnalyticsHelper.onEvent("AD-Splash-Click");

            }

            @Override
            public void c(mz adInfo){
                finishOrProceed();
            }
        });

        splashAd.a();
    }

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
