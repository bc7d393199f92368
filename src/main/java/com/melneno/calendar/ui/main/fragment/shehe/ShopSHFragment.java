/*
 * Shop tab that hosts one loading web view on a fixed home page, with an error panel as fallback
 * and back navigation inside the web history. onHostReady loads the home page and, when offline,
 * swaps in the error panel, whose retry button calls reloadPage. Back presses arrive two ways:
 * through its own back icons, which step back only away from the home page, and through a callback
 * registered with MainSHActivity, which also reports through OnStateListener whether it used the
 * press. The presenter is a ShopPresenter built with this fragment as its ShopView.
 */
package com.melneno.calendar.ui.main.fragment.shehe;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melneno.calendar.MainSHActivity;
import com.melneno.calendar.R;
import com.melneno.calendar.mvp.BasePresenter;
import com.melneno.calendar.mvp.MvpFragment;
import com.melneno.calendar.other.defineview.CBGLoadingWebView;
import com.umeng.ad.pro.NetworkUtil;
import com.umeng.ad.pro.ShopPresenter;
import com.umeng.ad.pro.ShopView;

public class ShopSHFragment extends MvpFragment implements View.OnClickListener, ShopView {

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
    private String mUrl = "";
    /**
     * Compared with the web view's current URL by exact string equality, so a redirect or an added
     * parameter counts as not home.
     */
    private String homeUrl = "http://bxk.dataoke.com/?r=wap&appkey=YOUR_APP_KEY&tempkey=YOUR_TEMP_KEY";
    public boolean isWebNavEnabled = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shipin;
    }


    @Override
    public View createCustomView() {
        return null;
    }

    @Override
    public void initArguments(Bundle bundle) {

    }

    /**
     * Optional, and every call site checks it for null. It receives true only when back moved the
     * web view one page back, and false when at home or with no history.
     */
    public OnStateListener onStateListener;

    public interface OnStateListener{
         void onStateChanged(Boolean b);
    }

    public void setOnStateListener(OnStateListener onStateListener) {
        this.onStateListener = onStateListener;
    }

    @Override
    public void initViews(View view) {
        mLoadingWebView.initProgressBar();
        mIvBack.setOnClickListener(this);
        mIvErrorBack.setOnClickListener(this);
        // Registered through a static setter on the activity; the null check below guards against
        // the callback running after unbind has cleared mLoadingWebView.
        MainSHActivity.setBackCallback(new MainSHActivity.BackCallback() {
            @Override
            public void onBack() {
                if (mLoadingWebView==null){
                    return;
                }
                if (mLoadingWebView.getUrl()!=null && mLoadingWebView.getUrl().equals(
                        homeUrl)) {
                    if (onStateListener!=null){
                        onStateListener.onStateChanged(false);
                    }
                } else {
                    if (mLoadingWebView.canGoBack()) {
                        mLoadingWebView.goBack();
                        if (onStateListener!=null){
                            onStateListener.onStateChanged(true);
                        }
                    }else if (!mLoadingWebView.canGoBack()){
                        if (onStateListener!=null){
                            onStateListener.onStateChanged(false);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onHostReady(Context context) {
        // The load starts before the offline check, so the request is made even when the web view
        // is then hidden in favour of the error panel.
        mLoadingWebView.loadUrl(homeUrl, getActivity());
        mLoadingWebView.setOnLoadingWebViewListener(new CBGLoadingWebView.OnLoadingWebViewListener() {
            @Override
            public void onPageStarted2(String url) {

            }

            @Override
            public void onReceivedError2(String failingUrl, int errorCode, String description) {

            }

            @Override
            public void onPageFinished2(String url) {

            }
        });
        // The retry listener is attached only here and in reloadPage, that is, only once the error
        // panel has been shown.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_error_back:
                //返回上一页
                if (mLoadingWebView==null){
                    return;
                }
                // On the home page these icons do nothing; elsewhere they step back when there is
                // history. A null URL counts as not home.
                if (mLoadingWebView.getUrl()==null || !mLoadingWebView.getUrl().equals(
                        homeUrl)) {
                    if (mLoadingWebView.canGoBack()) {
                        mLoadingWebView.goBack();
                    }else {
                        mLoadingWebView.canGoBack();
                    }
                }
                break;
            case R.id.bt_replace:
                // 重新加载WebView
                reloadPage();
                break;
        }
    }

    /**
     * Checks the connection again on each retry. Still offline keeps the error panel; online hides
     * it, shows the web view and reloads the home page, not the last page visited.
     */
    private void reloadPage() {
        if (!NetworkUtil.isNetworkAvailable()) {
            mLoadingWebView.setVisibility(View.GONE);
            view1.setVisibility(View.VISIBLE);
            btReplace.setOnClickListener(this);
        } else {
            view1.setVisibility(View.GONE);
            mLoadingWebView.setVisibility(View.VISIBLE);
            mLoadingWebView.loadUrl(homeUrl);
        }
    }


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter delegates here, so a subclass can override this to supply a different
     * ShopPresenter.
     */
    protected ShopPresenter newPresenter() {
        return new ShopPresenter(this);
    }



    @Override
    public void onPause() {
        super.onPause();
    }
}
