/*
 * Shows a web page whose URL arrives asynchronously from CpuInfoManager for the channel id in the
 * fragment's arguments. initViews starts the request, and the UrlListener callback configures the
 * WebView and loads the URL. Links then open inside the same WebView. The back key steps back
 * through the WebView's history by way of a Handler before it falls through to the host.
 */
package com.melneno.calendar.ui.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.baidu.mobads.CpuInfoManager;
import com.melneno.calendar.R;
import com.melneno.calendar.ui.BaseFragment;

public class ContentFragment extends BaseFragment {

    @BindView(R.id.web_content)
    WebView mWebView;
    /**
     * Runs on the looper of the thread that built the fragment. what 1 is the only message, and
     * the key listener below sends it to go back one page.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1)
                mWebView.goBack(); // goBack()表示返回webView的上一页面
        }
    };
    @Override
    public void initArguments(Bundle bundle) {

    }

    @Override
    public void onHostReady(Context context) {

    }

    @Override
    public void onLazyLoad(Context context) {

    }

    @Override
    public View createCustomView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_content;
    }

    @Override
    public void initViews(View v) {

        requestCpuInfoUrl();
    }

    private void requestCpuInfoUrl() {
        Bundle arguments = getArguments();
        String appSid = "YOUR_APP_SID";
        String adPlaceId = appSid;
        // getArguments() must be non-null here. A missing channelId key reads as 0 under
        // Bundle.getInt.
        CpuInfoManager.getCpuInfoUrl(getContext(), adPlaceId,arguments.getInt("channelId"), new CpuInfoManager.UrlListener() {
            @Override
            public void onUrl(String url) {
                showUrl(url);
            }

        });
    }
    /**
     * 展示cpu SDK返回的URL
     */
    private void showUrl(String url) {
        // setupWebView runs for every URL delivered. It reapplies the settings and replaces the
        // client and the key listener.
        setupWebView();
        mWebView.loadUrl(url);
    }
    private void setupWebView() {
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 显示资讯详情也
        mWebView.setWebViewClient(new WebViewClient() {
            // Loading the URL here and returning true keeps navigation inside this WebView instead
            // of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // While history exists, the listener consumes both the down and the up event of
                // back, but only the down event posts a go-back, so one press moves back one page.
                // With no history it returns false, and back reaches the activity.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {

                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        handler.sendEmptyMessage(1);
                    }
                    return true;
                }
                return false;
            }
        });
    }
}
