/*
 * Visibility reaches this base by two paths, setUserVisibleHint and onHiddenChanged, and both set
 * visibleToUser and call onVisible or onInvisible. Three flags, viewCreated, visibleToUser and
 * isFirstLoad, gate tryLazyLoad. It is tried at the end of onCreateView and on each onVisible. The
 * host activity is captured on attach through whichever onAttach overload matches the API level.
 */
package com.melneno.calendar.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base fragment that keeps its root view across view recreation. It runs onLazyLoad once, after the
 * view exists and the fragment is visible.
 */
public abstract class BaseFragment extends Fragment implements FragmentContract {
    protected final String logTag = getClass().getSimpleName();
    /**
     * Set by attachActivity and passed to onHostReady and onLazyLoad; it is null before attach.
     */
    protected Activity hostActivity = null;
    protected View rootView = null;
    /**
     * 订阅管理，销毁时释放
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * 当前可见
     */
    private boolean visibleToUser;
    /**
     * 首次加载
     */
    private boolean isFirstLoad = true;
    /**
     * 视图创建完成
     */
    private boolean viewCreated;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * On API 23 and above, attachActivity runs from here; the SDK check in onAttach(Activity)
     * keeps it from running a second time on those versions.
     */
    @TargetApi(23)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachActivity(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(logTag, "BaseFragment-->onCreate()");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(logTag, "BaseFragment-->onCreateView()");
        // rootView survives onDestroyView, so a recreated view reuses it and skips initArguments,
        // binding and init.
        if (rootView == null) {
            // Arguments are read only when the root view is first built; a recreated view does not
            // see them again.
            initArguments(getArguments());
            View cachedView = createCustomView();
            //no cached view
            if (cachedView == null) {
                // Only an inflated view resets the first-load flag; a view from createCustomView
                // keeps whatever value isFirstLoad already had.
                isFirstLoad = true;
                rootView = inflater.inflate(getLayoutId(), container, false);
            } else {
                rootView = cachedView;
            }
            // binding view
            ButterKnife.bind(this, rootView);
            // init view
            initViews(rootView);
            // init data
            viewCreated = true;
            // onHostReady runs before tryLazyLoad, so onLazyLoad can rely on it.
            onHostReady(hostActivity);
            //lazy load
            tryLazyLoad();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        Log.d(logTag, "BaseFragment-->onDestroy()");
        super.onDestroy();
        disposeSubscriptions();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the kept rootView from its old container lets onCreateView return it again,
        // since a view that has a parent cannot be added to a second one.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDetach() {
        Log.d(logTag, "BaseFragment-->onDetach()");
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            visibleToUser = true;
            onVisible();
        } else {
            visibleToUser = false;
            onInvisible();
        }
    }

    @Override
    public void onPause() {
        Log.d(logTag, "BaseFragment-->onPause()");
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.d(logTag, "BaseFragment-->onResume()");
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.d(logTag, "BaseFragment-->onSaveInstanceState()");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        Log.d(logTag, "BaseFragment-->onStart()");
        super.onStart();
    }

    @Override
    public void onStop() {
        Log.d(logTag, "BaseFragment-->onStop()");
        super.onStop();
    }

    /**
     * 若視圖已創建、當前可見且首次加載则延迟加载
     */
    protected void tryLazyLoad() {
        // Example: if setUserVisibleHint(true) arrives before onCreateView, viewCreated is false
        // and this returns. The tryLazyLoad at the end of onCreateView then finds all three
        // conditions met and loads. visibleToUser starts false, so a fragment that receives
        // neither visibility signal never loads.
        if (!viewCreated || !visibleToUser || !isFirstLoad) {
            return;
        }
        // The flag is cleared before onLazyLoad runs, so a visibility change triggered inside
        // onLazyLoad cannot start a second load.
        isFirstLoad = false;
        onLazyLoad(hostActivity);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            visibleToUser = true;
            onVisible();
        } else {
            visibleToUser = false;
            onInvisible();
        }
    }

    /**
     * Called when the fragment becomes visible
     */
    protected void onVisible() {
        // Subclasses that override onVisible must call super to keep the lazy load.
        tryLazyLoad();
    }

    /**
     * Called when the fragment becomes hidden
     */
    protected void onInvisible() {
    }

    protected void attachActivity(Context context) {
        // The context must be an Activity, or the cast throws ClassCastException.
        hostActivity = (Activity) context;
        Log.d(logTag, "BaseFragment-->onAttach()");
    }

    public void disposeSubscriptions() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < 23) {
            attachActivity(activity);
        }
    }
}
