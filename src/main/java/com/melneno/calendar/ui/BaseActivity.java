/*
 * Besides the setup order in the class comment, this base handles teardown: on destroy it cancels
 * any tracked Retrofit calls and disposes the RxJava subscriptions, both before the framework's
 * onDestroy. getActivity returns the activity through a weak reference, and the toolbar home
 * button acts as back.
 */
package com.melneno.calendar.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.melneno.calendar.other.systembar.StatusBarUtil;
import com.melneno.calendar.other.utils.LogUtils;
import com.umeng.message.PushAgent;

import java.lang.ref.WeakReference;
import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import retrofit2.Call;

/**
 * Base for activities. It enables left-edge swipe-back, inflates getLayoutId(), binds views, then
 * calls initView and onPreInit in that order.
 */
public abstract class BaseActivity extends SwipeBackActivity implements ActivityContract {
    /**
     * Null until onCreate sets it, so getActivity returns null if called earlier.
     */
    protected WeakReference<Activity> activityRef = null;
    protected View contentView = null;
    private List<Call> calls;
    private io.reactivex.disposables.CompositeDisposable disposables;
    private SwipeBackLayout swipeBackLayout;

    /**
     * cancel the network request
     */
    private void cancelCalls() {
        // A null or empty list is skipped, and calls already canceled are left alone. The list is
        // emptied afterwards, so a second pass does nothing.
        if (calls != null && calls.size() > 0) {
            for (Call call : calls) {
                if (!call.isCanceled()) {
                    call.cancel();
                }
            }
            calls.clear();
        }
    }

    protected Activity getActivity() {
        if (activityRef != null) {
            return activityRef.get();
        }
        return null;
    }

    public abstract void initView(View contentView);

    /**
     * Logs, then disposes the subscriptions if any exist; a disposed CompositeDisposable also
     * disposes anything added to it later.
     */
    public void unsubscribe() {
        LogUtils.logDebug(getClass().getName(), "onUnSubscribe");
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //滑动返回
        setSwipeBackEnable(true);
        swipeBackLayout = getSwipeBackLayout();
        swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        // Inflating with a null parent means the root element's layout_ attributes are not applied
        // when the view is built.
        contentView = (LayoutInflater.from(this)).inflate(getLayoutId(), null);
        setContentView(contentView);
        StatusBarUtil.setStatusBarStyle(this, false);
        // Binding has to follow setContentView so ButterKnife can find the inflated views;
        // initView then receives them already bound.
        ButterKnife.bind(this);
        // Set before initView and onPreInit so subclasses can call getActivity() from them.
        activityRef = new WeakReference<>(this);
        initView(contentView);
        onPreInit(this);

        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void onDestroy() {
        // Requests and subscriptions are torn down before the framework's own onDestroy.
        cancelCalls();
        unsubscribe();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Calls super.onBackPressed directly, so any onBackPressed override in a subclass is
            // bypassed for the home button.
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
