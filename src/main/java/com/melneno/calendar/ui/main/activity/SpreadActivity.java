/*
 * Runs the launch screen: it either shows the agreement dialog or requests a splash ad, then moves
 * to one of two main activities. In initView it starts config loading through StartupPresenter and
 * cold-start database and festival preparation. The resumed/stopped flags and jumpToMain
 * coordinate the ad callbacks with the activity lifecycle, so that navigation happens only once
 * the activity is in the foreground. configTag from the presenter callbacks picks MainSHActivity
 * (tag 1) or MainActivity and is also persisted as "configtag".
 */
package com.melneno.calendar.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.melneno.calendar.MainActivity;
import com.melneno.calendar.MainSHActivity;
import com.melneno.calendar.R;
import com.melneno.calendar.mvp.BasePresenter;
import com.melneno.calendar.mvp.MvpFragmentActivity;
import com.melneno.calendar.other.utils.PrefsStore;
import com.melneno.calendar.ui.dialog.AgreementDialog;
import com.umeng.ad.pro.ColdStartTasks;
import com.umeng.ad.pro.AnalyticsHelper;
import com.umeng.ad.pro.StartupPresenter;
import com.umeng.ad.pro.StartupView;
import com.umeng.ad.pro.AuthPrefs;
import com.umeng.ad.pro.AdInfo;
import com.umeng.ad.pro.AdError;
import com.umeng.ad.pro.SplashListener;
import com.umeng.ad.pro.SplashManager;

public class SpreadActivity extends MvpFragmentActivity implements StartupView  {
    /**
     * Doubles as a pending-navigation marker: jumpToMain sets it when it is called while paused,
     * and the next onResume then completes the jump.
     */
    private boolean resumed = false;
    /**
     * Set on onStop and never cleared, so any later onResume may go straight to the main screen.
     */
    public boolean stopped = false;
    /**
     * Stays 0 until onConfigLoaded or onConfigFailed runs, so a jump before config arrives opens
     * MainActivity.
     */
    private int configTag = 0;
    @Override
    protected BasePresenter newPresenter() {
        return createStartupPresenter();
    }

    private SplashManager splashAd;

    /**
     * 请求开屏广告
     */
    private void requestSplashAd() {
        AnalyticsHelper.onEvent("AD-Splash-request");
        // Listener callbacks drive the flow: a load shows the ad, while a failure or close both
        // lead to jumpToMain; a shown or clicked ad only logs events.
        splashAd = new SplashManager(this, "YOUR_SPLASH_PLACEMENT_ID", new SplashListener() {
            @Override
            public void onAdLoaded() {//广告数据获取成功的回调

                AnalyticsHelper.onEvent("AD-Splash-receive");
                // The ad is rendered into the spread_layout container of this activity's layout.
                splashAd.showSplash(SpreadActivity.this, (FrameLayout) findViewById(R.id.spread_layout));

            }

            @Override
            public void onAdFailed(AdError error) {//广告数据获取失败的回调
                jumpToMain();
            }

            @Override
            public void onAdShown(AdInfo ad) {//广告展现时回调
                AnalyticsHelper.onEvent("AD-Splash-PV");

            }

            @Override
            public void onAdClicked(AdInfo ad) {//广告被点击时回调
                AnalyticsHelper.onEvent("AD-Splash-Click");

            }

            @Override
            public void onAdClosed(AdInfo ad) {//广告被关闭时的回调
                jumpToMain();
            }

        });
        splashAd.requestSplash();
    }

	/**
	 * In the foreground (resumed true) it opens the main screen and finishes. Otherwise it only
	 * sets resumed, e.g. an ad closed while paused sets it true, and onResume then calls back
	 * here.
	 */
	private void jumpToMain() {
		if (resumed) {
			AnalyticsHelper.onEvent("CalenPage-PV-fromstart");
			if(configTag==1){
                startActivity(new Intent(this, MainSHActivity.class));
            }else{
                startActivity(new Intent(this, MainActivity.class));
            }
			finish();
		} else {
			resumed = true;
		}
	}
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed so the user cannot leave the splash with those keys.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * A pending jump runs first; otherwise, after a stop with the agreement accepted, the main
     * screen opens directly. The flag is set true last, so the first resume with nothing pending
     * only marks the activity as foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
		if (resumed) {
            jumpToMain();
        } else if (stopped && !AuthPrefs.isFirstAuthDenied()) {
				if (configTag == 1) {
					startActivity(new Intent(this, MainSHActivity.class));
				} else {
					startActivity(new Intent(this, MainActivity.class));
				}
                finish();
        }
        resumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

    /**
     * Config is requested here while the splash ad loads in parallel, so configTag may or may not
     * be set when jumpToMain runs.
     */
    @Override
    public void initView(View parentView) {
        //用户冷启动
        AnalyticsHelper.onEvent("Startup-cold");
        ((StartupPresenter) presenter).init(getActivity());
        ((StartupPresenter) presenter).requestConfig();
        ColdStartTasks.getInstance(this).prepareCalendarDb();
        ColdStartTasks.getInstance(this).loadFestivals();
        PrefsStore.saveBoolean(this,"COOLSTART",true);
    }

    /**
     * When the first-authorization flag is set, the agreement dialog gates the splash ad;
     * otherwise the ad is requested immediately.
     */
    @Override
    public void onPreInit(Context context) {
        final boolean denied = AuthPrefs.isFirstAuthDenied();
        if (denied) {
            final AgreementDialog dialog = new AgreementDialog(this);
            dialog.setOnItemClickListener(this::onAgreementChoice);
            AnalyticsHelper.onEvent("Agreement-PV");
            dialog.show();
        } else {
            requestSplashAd();
        }
    }
    /**
     * 0 accepts, clears the flag and requests the ad; 1 declines, sets the flag and closes; 2 and
     * 3 open the policy pages and leave the dialog choice pending.
     */
    private void onAgreementChoice(final int position) {
        switch (position) {
            case 0:
                AuthPrefs.setFirstAuthDenied(false);
                requestSplashAd();
                break;

            case 1:
                AuthPrefs.setFirstAuthDenied(true);
                finish();
                break;

            case 2:
                PolicyAndPrivacyActivity.start(this, "https://pubfile.calendar.example/provacy_policy.html", "隐私政策");
                break;

            case 3:
                PolicyAndPrivacyActivity.start(this, "https://pubfile.calendar.example/user_agreement.html", "用户协议");
                break;
        }
    }

    protected StartupPresenter createStartupPresenter() {
        return new StartupPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_spread;
    }

    /**
     * Both outcomes store the tag the same way, so a failure still decides which main activity is
     * opened.
     */
    @Override
    public void onConfigLoaded(int tag) {
        configTag = tag;
        PrefsStore.saveInt(getActivity(),"configtag",tag);

    }

    @Override
    public void onConfigFailed(int tag) {
        configTag = tag;
        PrefsStore.saveInt(getActivity(),"configtag",tag);
    }
}
