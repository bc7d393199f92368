/*
 * Shows a web page given by a URL and a title, read either from extras set by start or from query
 * parameters of the intent's data URI. initView wires the back, close and retry controls and then
 * loads the page. Web-view errors or a missing network swap the web view for an error panel whose
 * button reloads. Back navigation walks the web history until the page at the starting URL is
 * reached, then leaves the activity.
 */
package com.melneno.calendar.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.melneno.calendar.R;
import com.melneno.calendar.other.defineview.LoadingWebView;
import com.melneno.calendar.other.utils.ImmersiveUtil;
import com.melneno.calendar.ui.BaseActivity;
import com.melneno.calendar.other.systembar.StatusBarHelper;
import com.umeng.ad.pro.NetworkUtil;

public class PolicyAndPrivacyActivity extends BaseActivity implements View.OnClickListener {
        @BindView(R.id.iv_back)
        ImageView mIvBack;
        @BindView(R.id.wv_loading)
        LoadingWebView mLoadingWebView;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tool_bar)
        RelativeLayout mToolBar;
        @BindView(R.id.iv_error_back)
        ImageView mIvErrorBack;
        @BindView(R.id.bt_replace)
        Button btReplace;
        @BindView(R.id.error)
        ViewGroup errorView;
        @BindView(R.id.iv_end)
        ImageView ivEnd;

        /**
         * Both start as empty strings, but getQueryParameter returns null for an absent parameter,
         * so either may be null after a launch through a data URI.
         */
        private String title = "";
        private String url = "";

        /**
         * When true, the URL is loaded through loadAssetPage instead of loadPage.
         */
        public boolean isLocal;
        public boolean isNews;

        /**
         * Only the extras path sets this; a launch through a data URI keeps the default true.
         */
        public boolean startBackgroundCountDown = true;
        /**
         * Called by LoadingWebView when a load fails; it hides the web view, shows the error panel
         * and arms the retry button.
         */
        LoadingWebView.ErrorPageCallback errorPageCallback = new LoadingWebView.ErrorPageCallback() {
                @Override
                public void onErrorPage() {
                        if (mLoadingWebView != null) {
                                mLoadingWebView.setVisibility(View.GONE);
                        }
                        errorView.setVisibility(View.VISIBLE);
                        btReplace.setOnClickListener(PolicyAndPrivacyActivity.this);
                }
        };


        /**
         * Passes url and title as extras; isNews, local and startBackgroundCountDown are not set,
         * so their defaults apply.
         */
        public static void start(Context context, String isourl, String title) {
                Intent intent = new Intent(context, PolicyAndPrivacyActivity.class);
                intent.putExtra("url", isourl);
                intent.putExtra("title", title);
                context.startActivity(intent);
        }

        @Override
        public void onPreInit(Context mApplicationContext) {

        }

        @Override
        public void initView(View view) {
                mLoadingWebView.initProgressBar();
                this.mIvBack.setOnClickListener(this);
                this.ivEnd.setOnClickListener(this);
                this.mIvErrorBack.setOnClickListener(this);
                this.cancelRequests();
        }

        @Override
        public int getLayoutId() {
                return R.layout.activity_policy_privacy;
        }


        /**
         * 发起网络请求
         */
        private void cancelRequests() {
                // Extras take precedence, and the data URI is read only when there are none. With
                // neither, both strings stay empty.
                if(getIntent().getExtras() == null){
                        Intent intent = this.getIntent();
                        Uri data = intent.getData();
                        if(data != null){
                                this.title = data.getQueryParameter("title");
                                this.url = data.getQueryParameter("url");
                                // isNews is true only for the exact text "true". local uses
                                // getBooleanQueryParameter, which treats any value other than
                                // "false" or "0" as true.
                                this.isNews = "true".equals(data.getQueryParameter("isNews"));
                                this.isLocal = data.getBooleanQueryParameter("local", false);
                        }
                }else{
                        this.title = getIntent().getStringExtra("title");
                        this.url = getIntent().getStringExtra("url");
                        this.isNews = getIntent().getBooleanExtra("isNews", false);
                        this.isLocal = getIntent().getBooleanExtra("local", false);
                        this.startBackgroundCountDown = getIntent().getBooleanExtra("startBackgroundCountDown", true);
                }

                // For URLs that ImmersiveUtil matches, the toolbar is hidden and the error back
                // icon is shown instead, with a transparent status bar. The first kind of URL gets
                // light status-bar text and the second dark.
                if (ImmersiveUtil.isImmersiveNoToolbar1(url)) {
                        mToolBar.setVisibility(View.GONE);
                        mIvErrorBack.setVisibility(View.VISIBLE);
                        StatusBarHelper.setDarkText(this, false);
                        StatusBarHelper.setColor(this, ContextCompat.getColor(this, R.color.transparent));
                } else if (ImmersiveUtil.isImmersiveNoToolbar2(url)) {
                        mToolBar.setVisibility(View.GONE);
                        mIvErrorBack.setVisibility(View.VISIBLE);
                        StatusBarHelper.setDarkText(this, true);
                        StatusBarHelper.setColor(this, ContextCompat.getColor(this, R.color.transparent));
                }

                // Set before loading, so a failure during the first load already reaches the error
                // panel.
                mLoadingWebView.setErrorPageCallBack(errorPageCallback);
                if (isLocal) {
                        mLoadingWebView.loadAssetPage(url);
                } else {
                        mLoadingWebView.loadPage(url);
                }
                mTvTitle.setText(title);

                // Checked after the load starts, so when offline the error panel replaces the web
                // view even while the load is still running.
                if (!NetworkUtil.isNetworkAvailable()) {
                        mLoadingWebView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                        btReplace.setOnClickListener(PolicyAndPrivacyActivity.this);
                }
        }

        @Override
        public void onBackPressed() {
                if(mLoadingWebView == null){
                        return ;
                }else if (TextUtils.isEmpty(mLoadingWebView.getUrl()) || !mLoadingWebView.getUrl().equals(url)) {
                        if (mLoadingWebView.canGoBack()) {
                                errorView.setVisibility(View.GONE);
                                mLoadingWebView.setVisibility(View.VISIBLE);
                                mLoadingWebView.goBack();
                        } else {
                                super.onBackPressed();
                        }
                } else {
                        super.onBackPressed();
                }
        }

        @Override
        public void onClick(View v) {
                switch (v.getId()){
                        // The back icons follow the same steps as onBackPressed, but they leave
                        // the error panel's visibility as it is.
                        case R.id.iv_back:
                        case R.id.iv_error_back:
                                if (mLoadingWebView == null) {
                                        return;
                                }
                                if (mLoadingWebView.getUrl() != null && mLoadingWebView.getUrl().equals(url)) {
                                        finish();
                                } else if (mLoadingWebView.canGoBack()) {
                                        mLoadingWebView.goBack();
                                } else if (!mLoadingWebView.canGoBack()) {
                                        finish();
                                }
                                break;
                        case R.id.bt_replace:
                                this.reload();
                                break;
                        case R.id.iv_end:
                                finish();
                                break;
                        default:
                                break;
                }
        }


        /**
         * 重新加载页面
         */
        private void reload() {
                // When offline, the error panel stays and nothing loads. Otherwise the panel is
                // hidden and the same URL is loaded the same way as in cancelRequests.
                if (!NetworkUtil.isNetworkAvailable()) {
                        mLoadingWebView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                        btReplace.setOnClickListener(PolicyAndPrivacyActivity.this);
                        return;
                }
                errorView.setVisibility(View.GONE);
                mLoadingWebView.setVisibility(View.VISIBLE);
                if (isLocal) {
                        mLoadingWebView.loadAssetPage(url);
                } else {
                        mLoadingWebView.loadPage(url);
                }
        }

        /**
         * After the exit animation is set, the page is told through its onActivityFinish
         * JavaScript function, if the web view is still bound.
         */
        @Override
        public void finish() {
                super.finish();
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
                if (mLoadingWebView != null) {
                        mLoadingWebView.loadUrl("javascript:onActivityFinish()");
                }
        }
}
