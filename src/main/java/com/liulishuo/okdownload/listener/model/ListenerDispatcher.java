/*
 * Routes download events for each task through an InfoCache of BlockInfo objects that track
 * per-block and total offsets. Connect creates the info from breakpoint data, block start and
 * progress look it up, and task end removes it. Progress and block start find nothing to report
 * unless connect ran first or the cache allows creation. For each event an optional Interceptor2
 * runs first, and the Callback2 gets the event only when there is no interceptor or it returns
 * false. Only dispatchTaskEnd is synchronized; the others rely on the cache's own locking.
 */
package com.liulishuo.okdownload.listener.model;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;

public class ListenerDispatcher<T extends ListenerDispatcher.BlockInfo> {
    private final InfoCache<T> cache;
    @Nullable
    private Interceptor2 interceptor;
    /**
     * Package-private, unlike the interceptor field, and set through setCallback.
     */
    @Nullable
    Callback2 callback;

    public ListenerDispatcher(InfoCache.InfoFactory<T> factory) {
        this.cache = new InfoCache<>(factory);
    }

    /**
     * The info is removed before anyone is notified, so it leaves the cache even if the
     * interceptor or callback throws; removeInfo never returns null, so info is always non-null
     * here.
     */
    public synchronized void dispatchTaskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
        T info = this.cache.removeInfo(task, task.getInfo());
        if (this.interceptor == null || !this.interceptor.interceptTaskEnd(task, cause, realCause, info)) {
            if (this.callback != null) {
                this.callback.onTaskEnd(task, cause, realCause, info);
            }
        }
    }

    public void dispatchConnected(@NonNull DownloadTask task, @NonNull BreakpointInfo breakpointInfo, boolean resumable) {
        // Always builds a new info seeded from this breakpoint data rather than looking up an
        // existing one.
        T info = this.cache.createInfo(task, breakpointInfo);
        if (this.interceptor == null || !this.interceptor.interceptConnected(task, breakpointInfo, resumable, info)) {
            if (this.callback != null) {
                this.callback.onConnected(task, breakpointInfo, resumable, info);
            }
        }
    }

    public void dispatchBlockProgress(@NonNull DownloadTask task, int blockIndex, long increaseBytes) {
        // Null when the task has no cached info and creation is not allowed; the event is then
        // dropped silently.
        T blockInfo = this.cache.getInfo(task, task.getInfo());
        if (blockInfo != null) {
            // The block's stored offset plus the increment, e.g. a block at 1000 receiving 500
            // bytes becomes 1500, and totalOffset grows by the same 500.
            long newProgress = blockInfo.blockOffsets.get(blockIndex) + increaseBytes;
            blockInfo.blockOffsets.put(blockIndex, newProgress);
            // Offsets are updated before the interceptor runs, so both the interceptor and the
            // callback see the new values.
            blockInfo.totalOffset += increaseBytes;
            if (this.interceptor == null || !this.interceptor.interceptProgress(task, blockIndex, increaseBytes, blockInfo)) {
                if (this.callback != null) {
                    // Callback2 receives the block's new absolute offset, not the increment,
                    // followed by the task total.
                    this.callback.onBlockProgress(task, blockIndex, newProgress);
                    this.callback.onProgress(task, blockInfo.totalOffset);
                }
            }
        }
    }

    public void dispatchBlockStart(@NonNull DownloadTask task, int blockIndex) {
        T info = this.cache.getInfo(task, task.getInfo());
        if (info != null) {
            if (this.interceptor == null || !this.interceptor.interceptBlockStart(task, blockIndex, info)) {
                if (this.callback != null) {
                    // The block record comes from the breakpointInfo last copied in by
                    // updateFromInfo.
                    this.callback.onBlockStart(task, blockIndex, info.breakpointInfo.getBlock(blockIndex));
                }
            }
        }
    }

    public void setInterceptor(@NonNull Interceptor2 interceptor) {
        this.interceptor = interceptor;
    }

    public void setCallback(@NonNull Callback2 callback) {
        this.callback = callback;
    }

    /**
     * Mutable progress state for one task: updateFromInfo copies the total and each block's
     * current offset from breakpoint info into a new map, and dispatchBlockProgress then adds to
     * them in place.
     */
    public static class BlockInfo implements InfoCache.IdentifiedInfo {
        long totalOffset;
        BreakpointInfo breakpointInfo;
        SparseArray<Long> blockOffsets;
        private final int taskId;

        public BlockInfo(int taskId) {
            this.taskId = taskId;
        }

        @Override
        public void updateFromInfo(@NonNull BreakpointInfo info) {
            this.breakpointInfo = info;
            this.totalOffset = info.getTotalOffset();
            SparseArray<Long> blockOffsets = new SparseArray<>();
            int blockCount = info.getBlockCount();

            // Keys run from 0 to blockCount - 1; a block count of 0 leaves the map empty.
            for (int i = 0; i < blockCount; ++i) {
                com.liulishuo.okdownload.core.breakpoint.BlockInfo blockInfo = info.getBlock(i);
                blockOffsets.put(i, blockInfo.getCurrentOffset());
            }

            this.blockOffsets = blockOffsets;
        }

        @Override
        public int getId() {
            return this.taskId;
        }
    }

    public interface Callback2 {
        void onTaskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull BlockInfo info);

        void onBlockProgress(@NonNull DownloadTask task, int blockIndex, long currentOffset);

        void onProgress(@NonNull DownloadTask task, long totalOffset);

        void onBlockStart(@NonNull DownloadTask task, int blockIndex, @NonNull com.liulishuo.okdownload.core.breakpoint.BlockInfo blockInfo);

        void onConnected(@NonNull DownloadTask task, @NonNull BreakpointInfo breakpointInfo, boolean resumable, @NonNull BlockInfo info);
    }

    /**
     * Each method returns true to stop the event from reaching Callback2.
     */
    public interface Interceptor2 {
        boolean interceptTaskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull BlockInfo info);

        boolean interceptProgress(@NonNull DownloadTask task, int blockIndex, long increaseBytes, @NonNull BlockInfo info);

        boolean interceptConnected(@NonNull DownloadTask task, @NonNull BreakpointInfo breakpointInfo, boolean resumable, @NonNull BlockInfo info);

        boolean interceptBlockStart(@NonNull DownloadTask task, int blockIndex, @NonNull BlockInfo info);
    }
}
