package com.liulishuo.okdownload.listener.model;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * Interceptor2 that turns dispatcher events into ResultCallback events carrying SpeedCalculator.
 * Every intercept returns true, so the dispatcher's Callback2 never fires while this is installed.
 * The casts to ExtendedBlockInfo hold only when this object is also the cache's factory.
 */
@SuppressFBWarnings({"BC"})
public class ListenerInterceptor implements ListenerDispatcher.Interceptor2, InfoCache.InfoFactory<ListenerInterceptor.ExtendedBlockInfo> {
    private ListenerInterceptor.ResultCallback dispatcher;

    @Override
    public boolean interceptTaskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull ListenerDispatcher.BlockInfo info) {
        SpeedCalculator progress = ((ExtendedBlockInfo) info).taskInfo;
        // taskInfo is null when the info never got updateFromInfo, for example one that removeInfo
        // built without breakpoint info. A new SpeedCalculator is passed instead, so onTaskEnd always
        // gets a non-null value.
        if (progress != null) {
            progress.endTask();
        } else {
            progress = new SpeedCalculator();
        }

        if (this.dispatcher != null) {
            this.dispatcher.onTaskEnd(task, cause, realCause, progress);
        }

        return true;
    }

    @Override
    public boolean interceptConnected(DownloadTask task, @NonNull BreakpointInfo breakpointInfo, boolean fromBreakpoint, @NonNull ListenerDispatcher.BlockInfo info) {
        if (this.dispatcher != null) {
            this.dispatcher.onConnected(task, breakpointInfo, fromBreakpoint, (ExtendedBlockInfo) info);
        }

        return true;
    }

    @Override
    public boolean interceptProgress(@NonNull DownloadTask task, int blockIndex, long increaseBytes, @NonNull ListenerDispatcher.BlockInfo blockInfo) {
        ExtendedBlockInfo info = (ExtendedBlockInfo) blockInfo;
        // The block counter and the task counter get the same increase. The offsets read below
        // were already advanced by the dispatcher before this call.
        SpeedCalculator blockProgress = info.blockInfos.get(blockIndex);
        blockProgress.downloading(increaseBytes);
        info.taskInfo.downloading(increaseBytes);
        if (this.dispatcher != null) {
            long offset = info.blockOffsets.get(blockIndex);
            SpeedCalculator taskProgress = info.getBlockInfo(blockIndex);
            this.dispatcher.onBlockProgress(task, blockIndex, offset, taskProgress);
            this.dispatcher.onProgress(task, info.totalOffset, info.taskInfo);
        }

        return true;
    }

    @Override
    public boolean interceptBlockStart(DownloadTask task, int blockIndex, ListenerDispatcher.BlockInfo info) {
        ExtendedBlockInfo extendedBlockInfo = (ExtendedBlockInfo) info;
        // A block start finishes that block's SpeedCalculator and is reported as onBlockEnd, together
        // with the block's breakpoint data.
        SpeedCalculator progress = extendedBlockInfo.blockInfos.get(blockIndex);
        progress.endTask();
        if (this.dispatcher != null) {
            BlockInfo blockInfo = info.breakpointInfo.getBlock(blockIndex);
            SpeedCalculator blockProgress = extendedBlockInfo.getBlockInfo(blockIndex);
            this.dispatcher.onBlockEnd(task, blockIndex, blockInfo, blockProgress);
        }

        return true;
    }

    @Override
    public ExtendedBlockInfo newInfo(int id) {
        return new ExtendedBlockInfo(id);
    }

    public void setDispatcher(ListenerInterceptor.ResultCallback dispatcher) {
        this.dispatcher = dispatcher;
    }

    public static class ExtendedBlockInfo extends ListenerDispatcher.BlockInfo {
        SpeedCalculator taskInfo;
        SparseArray<SpeedCalculator> blockInfos;

        public ExtendedBlockInfo(int taskId) {
            super(taskId);
        }

        @Override
        public void updateFromInfo(@NonNull BreakpointInfo info) {
            // The superclass seeds offsets from the breakpoint info, but these counters restart
            // from zero on every update. There is one SpeedCalculator per block index, from 0 to
            // blockCount - 1.
            super.updateFromInfo(info);
            this.taskInfo = new SpeedCalculator();
            this.blockInfos = new SparseArray<>();
            int blockCount = info.getBlockCount();

            for (int i = 0; i < blockCount; ++i) {
                this.blockInfos.put(i, new SpeedCalculator());
            }

        }

        public SpeedCalculator getBlockInfo(int blockIndex) {
            return this.blockInfos.get(blockIndex);
        }
    }

    public interface ResultCallback {
        void onTaskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskProgress);

        void onBlockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo blockInfo, @NonNull SpeedCalculator blockProgress);

        void onProgress(@NonNull DownloadTask task, long totalOffset, @NonNull SpeedCalculator taskProgress);

        void onConnected(@NonNull DownloadTask task, @NonNull BreakpointInfo breakpointInfo, boolean fromBreakpoint, @NonNull ListenerInterceptor.ExtendedBlockInfo info);

        void onBlockProgress(@NonNull DownloadTask task, int blockIndex, long currentOffset, @NonNull SpeedCalculator blockProgress);
    }
}
