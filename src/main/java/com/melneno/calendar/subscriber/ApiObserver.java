/*
 * Base Rx observer for API calls that turns completion and errors into simple callbacks for
 * subclasses. Results go to onSuccess and error text goes to showError. onFinish runs after
 * completion and after every error except the one that exhausts all servers. An unknown host that
 * matches the current server advances the saved SERVER_URL_INDEX, and onRetry then asks the
 * subclass to retry.
 */
package com.melneno.calendar.subscriber;

import android.widget.Toast;

import com.umeng.ad.pro.BaseApplication;
import com.melneno.calendar.R;
import com.melneno.calendar.network.CalendarApi;
import com.melneno.calendar.other.utils.LogUtils;
import com.melneno.calendar.other.utils.PrefsUtils;
import com.google.gson.JsonSyntaxException;

import io.reactivex.observers.DisposableObserver;

import java.net.UnknownHostException;

import retrofit2.HttpException;

public abstract class ApiObserver<M> extends DisposableObserver<M> {
	@Override
	public void onComplete() {
		onFinish();
	}

	@Override
	public void onError(Throwable e) {
		e.printStackTrace();
		if (e instanceof HttpException) {//判断发生异常的类型
			HttpException mHttpException = (HttpException) e;
				int code = mHttpException.code();
				String msg = mHttpException.getMessage();
				LogUtils.logError(getClass().getName(), "code=" + code);
				// Codes 504, 502 and 404 replace the exception message with the server_err string.
				// Other HTTP codes show the exception's own message.
				if (code == 504) {
					msg = BaseApplication.getAppContext().getString(R.string.server_err);
				}
				if (code == 502 || code == 404) {
					msg = BaseApplication.getAppContext().getString(R.string.server_err);
				}
				showError(msg);
			}else if (e instanceof JsonSyntaxException) {
				showError("Loaded to the bottom !");
			}else if(e instanceof UnknownHostException){
				String errorMsg = e.getMessage();
				int index = PrefsUtils.getInt3(BaseApplication.getAppContext(), "SERVER_URL_INDEX", 0);
				if (errorMsg.contains(CalendarApi.baseUrls[index].replace("http://","").replace("/wallpages/",""))) {
					if (index == (CalendarApi.baseUrls.length - 1)) {
						Toast.makeText(BaseApplication.getAppContext(),"Server data unavailable!",Toast.LENGTH_SHORT).show();
						return;
					} else {
						PrefsUtils.putInt(BaseApplication.getAppContext(), "SERVER_URL_INDEX", index + 1);
					}
				} else {
					LogUtils.logError(getClass().getName(), "不需再次更换域名");
				}
				onRetry();
		} else {
			showError(e.getMessage());
		}
		onFinish();
	}

	public abstract void showError(String msg);

	@Override
	public void onNext(M m) {
		onSuccess(m);
	}

	public abstract void onSuccess(M m);

	public abstract void onFinish();

	public abstract void onRetry();
}
