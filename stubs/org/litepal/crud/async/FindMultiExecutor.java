package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.FindMultiCallback;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stand-in for LitePal's {@code org.litepal.crud.async.FindMultiExecutor}: runs a find on a
 * background thread once a listener is given, and hands the rows to it on the main thread.
 */
public class FindMultiExecutor<T> {
    private final Callable<List<T>> find;

    public FindMultiExecutor(Callable<List<T>> find) {
        this.find = find;
    }

    public void listen(final FindMultiCallback<T> callback) {
        new Thread("litepal-find") {
            @Override
            public void run() {
                final List<T> rows;
                try {
                    rows = find.call();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFinish(rows);
                        }
                    }
                });
            }
        }.start();
    }
}
