/*
 * Keeps one info object per task id, with one fast slot (current) for the first live entry and a
 * SparseArray for the rest. createInfo builds an info through the factory and seeds it from
 * breakpoint data. getInfo looks in the slot, then in the array, and calls createInfo only when
 * isCreateAllowed. removeInfo takes the entry out, or builds an unstored fresh one, so callers
 * always get a value. The slot and the array are written inside synchronized(this), while getInfo
 * reads the array outside the lock.
 */
package com.liulishuo.okdownload.listener.model;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;

public class InfoCache<T extends InfoCache.IdentifiedInfo> {
    private final InfoFactory<T> factory;
    final SparseArray<T> cachedInfos = new SparseArray<>();
    @Nullable
    volatile T current;
    /**
     * Boxed Boolean, so an unset null value counts as false in isCreateAllowed.
     */
    private Boolean createAllowed;

    InfoCache(InfoFactory<T> factory) {
        this.factory = factory;
    }

    @NonNull
    T createInfo(@NonNull DownloadTask task, @Nullable BreakpointInfo breakpointInfo) {
        int id = task.getId();
        T info = this.factory.newInfo(id);
        synchronized (this) {
            // The first info created while the slot is empty takes the slot; any later one goes
            // into cachedInfos by id, replacing an earlier entry with that id.
            if (this.current == null) {
                this.current = info;
            } else {
                this.cachedInfos.put(task.getId(), info);
            }

            if (breakpointInfo != null) {
                info.updateFromInfo(breakpointInfo);
            }

            return info;
        }
    }

    @Nullable
    T getInfo(@NonNull DownloadTask task, @Nullable BreakpointInfo breakpointInfo) {
        int id = task.getId();
        T result = null;
        synchronized (this) {
            // Only the slot is matched by id here; every other task is found through the array
            // lookup below.
            if (this.current != null && this.current.getId() == id) {
                result = this.current;
            }
        }

        if (result == null) {
            result = this.cachedInfos.get(id);
        }

        if (result == null && this.isCreateAllowed()) {
            return this.createInfo(task, breakpointInfo);
        } else {
            return result;
        }
    }

    public boolean isCreateAllowed() {
        return this.createAllowed != null && this.createAllowed;
    }

    @NonNull
    T removeInfo(@NonNull DownloadTask task, @Nullable BreakpointInfo breakpointInfo) {
        int id = task.getId();
        T info = null;
        synchronized (this) {
            // If the slot holds this task it is cleared; otherwise the array entry is read and
            // removed, and get yields null when the id is absent.
            if (this.current != null && this.current.getId() == id) {
                info = this.current;
                this.current = null;
            } else {
                info = this.cachedInfos.get(id);
                this.cachedInfos.remove(id);
            }
        }

        // For an unknown task a fresh info is built and seeded but not stored, so the method never
        // returns null.
        if (info == null) {
            info = this.factory.newInfo(id);
            if (breakpointInfo != null) {
                info.updateFromInfo(breakpointInfo);
            }
        }

        return info;
    }

    public interface InfoFactory<T extends IdentifiedInfo> {
        T newInfo(int id);
    }

    public interface IdentifiedInfo {
        void updateFromInfo(@NonNull BreakpointInfo info);

        int getId();
    }
}
