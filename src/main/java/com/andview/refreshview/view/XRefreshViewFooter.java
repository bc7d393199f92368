/*
 * Load-more footer that inflates its own layout and reacts to the list container's footer
 * callbacks by changing a hint label and showing or hiding a loading icon. show collapses the
 * content view to zero height instead of hiding the footer, and isShowing reports the same flag.
 * onStateRefreshing shows the icon and onStateComplete hides it; the other callbacks only change
 * the text.
 */
package com.andview.refreshview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.R;
import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.callback.IFooterCallBack;

public class XRefreshViewFooter extends LinearLayout implements IFooterCallBack {

    private Context context;
    private View contentView;
    /**
     * Starts true to match the freshly inflated layout; show() compares against it to skip calls
     * that change nothing.
     */
    private boolean contentShown = true;
    private ImageView loadingIcon;
    private TextView hintText;

    public XRefreshViewFooter(Context context) {
        super(context);
        initView(context);
    }
    
    public XRefreshViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    public void onReleaseToLoadMore() {
        hintText.setText("松开加载更多...");
    }

    @Override
    public void onStateRefreshing() {
        loadingIcon.setVisibility(View.VISIBLE);
        hintText.setText("正在努力加载内容...");
        // Expands the content in case an earlier show(false) collapsed it.
        show(true);
    }

    @Override
    public void onStateReady() {
        hintText.setText("松开加载更多...");
    }

    @Override
    public void onStateFinish(boolean success) {
    	 // The icon's visibility is left as is here; only onStateComplete hides it.
    	 if (success) {
    		 hintText.setText(R.string.xrefreshview_footer_hint_normal);
         } else {
        	 hintText.setText(R.string.xrefreshview_footer_hint_fail);
         }
        
    }

    @Override
    public void onStateComplete() {
        // The loading icon stays hidden until onStateRefreshing() shows it again.
        loadingIcon.setVisibility(View.GONE);
        hintText.setText(R.string.xrefreshview_footer_hint_complete);
    }

    @Override
    public void show(boolean show) {
        // Returning early avoids a needless layout pass when the state is unchanged.
        if (show == contentShown) {
            return;
        }
        contentShown = show;
        // The cast means the content view's parent in the layout must be a LinearLayout. Height 0
        // keeps the view in the hierarchy while it takes no space.
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        lp.height = show ? LayoutParams.WRAP_CONTENT : 0;
        contentView.setLayoutParams(lp);
    }

    @Override
    public boolean isShowing() {
        return contentShown;
    }

    private void initView(Context context) {
        this.context = context;
        
        // inflate with a non-null root attaches the layout and returns that root, so rootView is
        // this footer. The next line therefore sets the footer's own params to full width and wrap
        // height.
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.xrefreshview_footer_two, this);
        rootView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentView = rootView.findViewById(R.id.xrefreshview_footer_content);
        hintText = rootView.findViewById(R.id.content_tv);
        loadingIcon = rootView.findViewById(R.id.iv_loading);
    }

    @Override
    public void callWhenNotAutoLoadMore(XRefreshView refreshView) {

    }

    @Override
    public int getFooterHeight() {
        // Returns 0 until the footer has been measured.
        return getMeasuredHeight();
    }
}
