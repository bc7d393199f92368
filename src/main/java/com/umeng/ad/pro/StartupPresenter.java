/*
 * Sends the package name and version name as a JSON string to the app/config endpoint and tells
 * the StartupView the outcome. init must be called with an activity before requestConfig, which
 * reads it for both fields. The response is handled on the main thread; only code 0 with a
 * non-null info counts as loaded, and every other answer or error goes to onConfigFailed.
 */
package com.umeng.ad.pro;

import android.app.Activity;

import com.melneno.calendar.mvp.BasePresenter;
import com.umeng.umzid.pro.alo;
import com.umeng.umzid.pro.alp;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the server for the start config through the app's Retrofit client and reports its config
 * tag to the launcher; a failed request reports tag 0 (normal mode).
 */
public class StartupPresenter extends BasePresenter<StartupView> {
    private Activity activity;

    public StartupPresenter(StartupView view) {
        super(view);
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void requestConfig() {
        JSONObject body = new JSONObject();
        // A JSONException is swallowed, so the body may lack a field and the request is still
        // sent.
        try {
            body.put("packageName", activity.getPackageName());
            body.put("versionName", PackageInfoUtil.getVersionName(activity));
        } catch (JSONException ignored) {
        }
        alo.getRetrofit().create(alp.class).getConfig("app/config", body.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getCode() == 0 && result.getInfo() != null) {
                        view.onConfigLoaded(result.getInfo().getConfigtag());
                    } else {
                        view.onConfigFailed(0);
                    }
                }, error -> view.onConfigFailed(0));
    }
}
