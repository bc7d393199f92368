/*
 * Hosts a NonalWebView page whose url, title and flags come from Intent extras or, when there are
 * none, from query parameters of the Intent data Uri. Certain urls switch to an immersive mode
 * without a toolbar and with a transparent status bar. Pages load from assets or the network, and
 * an error layout replaces the web view when offline or when the view reports an error page;
 * bt_replace retries. Back and toolbar navigation go back through web history until the start url,
 * and finish triggers a page-side onActivityFinish call.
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
import com.melneno.calendar.other.defineview.NonalWebView;
import com.melneno.calendar.other.utils.ImmersiveUtil;
import com.melneno.calendar.ui.BaseActivity;
import com.melneno.calendar.other.systembar.StatusBarHelper;
import com.umeng.ad.pro.NetworkUtil;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.wv_loading)
    NonalWebView mLoadingWebView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_end)
    ImageView ivEnd;
    /**
     * Filled by cancelRequests; url is also the reference that back navigation compares against to
     * decide when to leave.
     */
    private String title = "";
    public boolean local;
    public boolean isNews = false;
    private String url = "";

    /**
     * Only url and title are passed, so isNews, local and startBackgroundCountDown keep their
     * defaults for callers using this method.
     */
    public static void start(Context activity, String url, String title) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @BindView(R.id.bt_replace)
    Button btReplace;
    @BindView(R.id.error)
    ViewGroup errorLayout;
    /**
     * Read only from Intent extras; the Uri path leaves it true.
     */
    public boolean startBackgroundCountDown = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void onPreInit(Context context) {
    }

    @BindView(R.id.iv_error_back)
    ImageView mIvErrorBack;

    @BindView(R.id.tool_bar)
    RelativeLayout mToolBar;

    @Override
    public void initView(View parentView) {
        mLoadingWebView.addProgressBar();
        mIvBack.setOnClickListener(this);
        ivEnd.setOnClickListener(this);
        mIvErrorBack.setOnClickListener(this);
        cancelRequests();
    }

    /**
     * Extras take priority, and the data Uri is consulted only when there are none. With neither,
     * title and url stay "". Uri query parameters that are absent come back null.
     */
    private void cancelRequests() {
        if (getIntent().getExtras() == null) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                title = uri.getQueryParameter("title");
                url = uri.getQueryParameter("url");
                isNews = "true".equals(uri.getQueryParameter("isNews"));
                local = uri.getBooleanQueryParameter("local", false);
            }
        } else {
            title = getIntent().getStringExtra("title");
            url = getIntent().getStringExtra("url");
            isNews = getIntent().getBooleanExtra("isNews", false);
            local = getIntent().getBooleanExtra("local", false);
            startBackgroundCountDown = getIntent().getBooleanExtra("startBackgroundCountDown", true);
        }
        // Both immersive variants hide the toolbar and show the error-back icon so the user still
        // has a way out; they differ only in dark versus light status-bar text.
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

        // The callback is registered before loading so a failure during the first load already
        // swaps in the error layout.
        mLoadingWebView.setErrorPageCallBack(errorCallback);
        if (local) {
            mLoadingWebView.loadAssetPage(url);
        } else {
            mLoadingWebView.loadPage(url);
        }
        mTvTitle.setText(title);
        // The load above has already started; when offline the web view is hidden and the retry
        // button armed instead.
        if (!NetworkUtil.isNetworkAvailable()) {
            mLoadingWebView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            btReplace.setOnClickListener(this);
        }
    }

    /**
     * On the start url the activity closes; on any other page it restores the web view, hiding a
     * visible error layout, and goes back in history when possible.
     */
    @Override
    public void onBackPressed() {
        if (mLoadingWebView == null) {
            return;
        }
        if (!TextUtils.isEmpty(mLoadingWebView.getUrl()) && mLoadingWebView.getUrl().equals(url)) {
            super.onBackPressed();
        } else {
            if (mLoadingWebView.canGoBack()) {
                errorLayout.setVisibility(View.GONE);
                mLoadingWebView.setVisibility(View.VISIBLE);
                mLoadingWebView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_error_back:
                if (mLoadingWebView == null) {
                    return;
                }
                // Same rule as onBackPressed, but without hiding the error layout before going
                // back.
                if (mLoadingWebView.getUrl() != null && mLoadingWebView.getUrl().equals(url)) {
                    finish();
                } else if (mLoadingWebView.canGoBack()) {
                    mLoadingWebView.goBack();
                } else {
                    if (!mLoadingWebView.canGoBack()) {
                        finish();
                    }
                }
                break;
            case R.id.iv_end:
                finish();
                break;
            case R.id.bt_replace:
                reload();
                break;
        }
    }

    /**
     * Retry re-checks connectivity first and reloads from assets or the network based on the same
     * local flag used at startup.
     */
    private void reload() {
        if (!NetworkUtil.isNetworkAvailable()) {
            mLoadingWebView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            btReplace.setOnClickListener(this);
        } else {
            errorLayout.setVisibility(View.GONE);
            mLoadingWebView.setVisibility(View.VISIBLE);
            if (local) {
                mLoadingWebView.loadAssetPage(url);
            } else {
                mLoadingWebView.loadPage(url);
            }
        }
    }

    /**
     * Declared as a field initializer, so it exists before initView registers it; it null-checks
     * the web view but not errorLayout.
     */
    NonalWebView.ErrorPageCallBack errorCallback = new NonalWebView.ErrorPageCallBack() {
        @Override
        public void onErrorPage() {
            if (mLoadingWebView != null) {
                mLoadingWebView.setVisibility(View.GONE);
            }
            errorLayout.setVisibility(View.VISIBLE);
            btReplace.setOnClickListener(WebViewActivity.this);
        }
    };

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        // finish may run when the web view is null, so the JavaScript call is skipped in that
        // case.
        if (mLoadingWebView == null) {
            return;
        }
        // Runs after super.finish, letting the page react through its onActivityFinish function
        // while the activity is closing.
        mLoadingWebView.loadUrl("javascript:onActivityFinish()");
    }
}
