package org.litepal.crud.callback;

import java.util.List;

/**
 * Stand-in for LitePal's {@code org.litepal.crud.callback.FindMultiCallback}: receives the rows of
 * an asynchronous find, on the main thread.
 */
public interface FindMultiCallback<T> {
    void onFinish(List<T> list);
}
