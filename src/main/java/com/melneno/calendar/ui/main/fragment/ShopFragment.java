/*
 * Shows a web page in a loading web view, opened at homeUrl, with back navigation wired to the two
 * on-screen back icons and to MainActivity's back press. initViews prepares the progress bar and
 * the click handlers and registers the back-press listener; onHostReady loads homeUrl and, when
 * the network is unavailable, swaps in the error layout with its retry button. retryLoad checks
 * the network again before reloading. A back press reports through backStateListener whether it
 * was used for web history.
 */
package com.melneno.calendar.ui.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melneno.calendar.MainActivity;
import com.melneno.calendar.R;
import com.melneno.calendar.mvp.BasePresenter;
import com.melneno.calendar.mvp.MvpFragment;
import com.melneno.calendar.other.defineview.CBGLoadingWebView;
import com.umeng.ad.pro.ShopPresenter;
import com.umeng.ad.pro.ShopView;
import com.umeng.ad.pro.NetworkUtil;

public class ShopFragment extends MvpFragment implements View.OnClickListener, ShopView {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.wv_loading)
    CBGLoadingWebView mLoadingWebView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tool_bar)
    RelativeLayout mToolBar;
    @BindView(R.id.iv_error_back)
    ImageView mIvErrorBack;
    @BindView(R.id.bt_replace)
    Button btReplace;

    @BindView(R.id.error)
    ViewGroup view1;
    @BindView(R.id.iv_end)
    ImageView ivEnd;


    private String pendingUrl = "";
    /**
     * Root page of the web view: back handling compares getUrl() to this string with equals, so
     * only an exact match counts as being on the home page.
     */
    private String homeUrl = "http://bxk.dataoke.com/?r=wap&appkey=YOUR_APP_KEY&tempkey=YOUR_TEMP_KEY";
    public boolean backEnabled = true;
    /**
     * Tells the host after each back press whether the web view went back in its history (true) or
     * did not (false).
     */
    public interface OnBackStateListener {
        void onBackStateChanged(Boolean backEnabled);
    }

    public OnBackStateListener backStateListener;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public void setBackStateListener(OnBackStateListener listener) {
        this.backStateListener = listener;
    }
    @Override
    public void initArguments(Bundle arguments) {

    }

    @Override
    public void initViews(View view) {
        mLoadingWebView.initProgressBar();
        mIvBack.setOnClickListener(this);
        mIvErrorBack.setOnClickListener(this);
        // Registered through a static setter on MainActivity, so the listener belongs to the
        // activity class rather than to this instance.
        MainActivity.setBackPressListener(new MainActivity.BackPressListener() {
            @Override
            public void onBack() {
                // View fields are nulled on unbind, so a back press after the view is gone does
                // nothing.
                if (mLoadingWebView == null) {
                    return;
                }

                // On the home page it reports false without navigating; with history it goes back
                // and reports true; otherwise it reports false.
                if (mLoadingWebView.getUrl() != null && mLoadingWebView.getUrl().equals(homeUrl)) {
                    if (backStateListener != null) {
                        backStateListener.onBackStateChanged(false);
                    }
                } else if(mLoadingWebView.canGoBack())  {
                    mLoadingWebView.goBack();
                    if (backStateListener != null) {
                        backStateListener.onBackStateChanged(true);
                    }
                } else if (!mLoadingWebView.canGoBack()) {
                    if (backStateListener != null) {
                        backStateListener.onBackStateChanged(false);
                    }
                }


            }
        });

    }

    @Override
    public void onHostReady(Context context) {
        // Loading starts before the network check; when offline, the web view is hidden right
        // after, and the error layout takes its place.
        mLoadingWebView.loadUrl(homeUrl,getActivity());
        mLoadingWebView.setOnLoadingWebViewListener(new CBGLoadingWebView.OnLoadingWebViewListener() {
            @Override
            public void onPageStarted2(String url) {

            }

            @Override
            public void onPageFinished2(String url) {

            }

            @Override
            public void onReceivedError2(String reason, int errorCode, String failingUrl) {

            }
        });
        // When NetworkUtil.isNetworkAvailable() is false, the web view is hidden and the error layout with its retry button
        // is shown instead.
        if (!NetworkUtil.isNetworkAvailable()) {
            mLoadingWebView.setVisibility(View.GONE);
            view1.setVisibility(View.VISIBLE);
            btReplace.setOnClickListener(this);
        }


    }

    @Override
    public void onLazyLoad(Context context) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shipin;
    }

    @Override
    public View createCustomView() {
        return null;
    }


    @Override
    public void onClick(View v) {
        // Both back icons take one path: go back in history if possible; on the home page or with
        // no history nothing happens, and unlike onBack no listener is told.
        switch (v.getId()) {

            case R.id.iv_back:
            case R.id.iv_error_back:
                if (mLoadingWebView == null) {
                    return;
                }

                if (mLoadingWebView.getUrl() != null && mLoadingWebView.getUrl().equals(homeUrl)) {

                } else if(mLoadingWebView.canGoBack())  {
                    mLoadingWebView.goBack();
                } else if (!mLoadingWebView.canGoBack()) {

                }
                break;
            case R.id.bt_replace:
                retryLoad();
                break;
        }
    }
    /**
     * Offline: keeps the error layout up and re-attaches the retry click. Online: hides the error
     * layout, shows the web view and loads homeUrl again.
     */
    private void retryLoad() {
        if (!NetworkUtil.isNetworkAvailable()) {
            mLoadingWebView.setVisibility(View.GONE);
            view1.setVisibility(View.VISIBLE);
            btReplace.setOnClickListener(this);
            return;
        }
        view1.setVisibility(View.GONE);
        mLoadingWebView.setVisibility(View.VISIBLE);
        mLoadingWebView.loadPage(homeUrl);
    }

    protected ShopPresenter newPresenter() {
        return new ShopPresenter(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
