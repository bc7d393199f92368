/*
 * Base RxJava observer that turns stream events into four callbacks. onNext forwards to onSuccess,
 * and onComplete and most errors end in onFinish. Errors become user-facing messages, except
 * UnknownHostException, which moves to the next server address and asks the subclass to retry.
 */
package com.umeng.umzid.pro;

import android.widget.Toast;

import com.umeng.ad.pro.BaseApplication;
import com.melneno.calendar.R;
import com.melneno.calendar.other.utils.LogUtils;
import com.melneno.calendar.other.utils.PrefsStore;
import com.google.gson.JsonSyntaxException;

import java.net.UnknownHostException;

import io.reactivex.observers.DisposableObserver;

import retrofit2.HttpException;

public abstract class als<M> extends DisposableObserver<M> {

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            String msg = httpException.getMessage();
            LogUtils.logDebug(getClass().getName(), "code=" + code);
            // 504, 502 and 404 all become the no-network text; any other code keeps
            // HttpException's own message, such as one for code 500.
            if (code == 504) {
                msg = BaseApplication.getAppContext().getString(R.string.toast_string_tips_no_net);
            }
            if (code == 502 || code == 404) {
                msg = BaseApplication.getAppContext().getString(R.string.toast_string_tips_no_net);
            }
            showError(msg);
        } else if (e instanceof JsonSyntaxException) {
            // Malformed or empty JSON is shown as the end of the list rather than as an error.
            showError("Loaded to the bottom !");
        } else if (e instanceof UnknownHostException) {
            String message = e.getMessage();
            int count = PrefsStore.loadInt(BaseApplication.getAppContext(), "SERVER_URL_INDEX", 0);
            // Switch to the next server address when the current host cannot be resolved
            if ((message.contains(alp.baseUrls[count].replace("http://", "").replace("/wallpages/", "")))) {
                // At index 3, the last entry, a toast is shown and the method returns without
                // calling onRetry or onFinish; otherwise the index goes, for example, from 0 to 1,
                // and it is used only once alo rebuilds its client.
                if (count != alp.baseUrls.length - 1) {
                    count = count + 1;
                    PrefsStore.saveInt(BaseApplication.getAppContext(), "SERVER_URL_INDEX", count);
                } else {
                    Toast.makeText(BaseApplication.getAppContext(), "Server data unavailable!", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                LogUtils.logDebug(getClass().getName(), "不需再次更换域名");
            }
            // onRetry runs even when the host did not match and the index is unchanged, and
            // onFinish still follows it.
            onRetry();
        } else {
            showError(e.getMessage());
        }
        onFinish();
    }

    @Override
    public void onNext(M m) {
        onSuccess(m);
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    public abstract void onFinish();

    public abstract void onSuccess(M m);

    public abstract void showError(String tips);

    public abstract void onRetry();

}
