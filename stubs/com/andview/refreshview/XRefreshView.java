/*
 * Touch handling runs through trackPull from both onInterceptTouchEvent and onTouchEvent. A down
 * records the start point, and a move past the touch slop arms a pull if no non-header child can
 * scroll up. The up that ends an armed pull triggers the refresh. Load-more relies on scroll
 * listeners that onFinishInflate adds to the RecyclerView children present at inflation, so a
 * RecyclerView added later never triggers it. The loadingMore flag blocks repeat requests until
 * stopLoadMore or setLoadComplete clears it, and loadComplete blocks them until it is set back to
 * false.
 */
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.callback.IFooterCallBack;
import com.andview.refreshview.callback.IHeaderCallBack;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

/**
 * Stand-in for XRefreshView's {@code com.andview.refreshview.XRefreshView}: a vertical container
 * around one content view (with an optional custom header above it). While pull refresh is on, the
 * release of a downward drag at the top of the content shows the header and asks the listener to
 * refresh ({@code onRefresh(true)}); no other gesture. When the content is a RecyclerView and
 * load-more is on, scrolling to within the preload count of the end
 * asks the listener for more ({@code onLoadMore(silence)}) and puts the adapter's footer into its
 * loading state; {@link #stopLoadMore()} / {@link #setLoadComplete(boolean)} end it.
 * {@link #startRefresh()} / {@link #stopRefresh()} drive the header's states; the caller loads.
 */
public class XRefreshView extends LinearLayout {
    private XRefreshViewListener listener;
    private View headerView;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean silenceLoadMore;
    private boolean loadingMore;
    private boolean loadComplete;
    private int preLoadCount;
    private float downY;
    private boolean pulling;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                ((RecyclerView) getChildAt(i)).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        checkLoadMore(recyclerView);
                    }
                });
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return trackPull(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackPull(event);
        return true;
    }

    /** Follows a downward drag that starts with the content at its top; its release refreshes. */
    private boolean trackPull(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && pullRefreshEnable && event.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && contentAtTop()) {
                    pulling = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pulling) {
                    pulling = false;
                    startRefresh();
                    if (listener != null) {
                        listener.onRefresh(true);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                break;
        }
        return pulling;
    }

    private boolean contentAtTop() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerView && getChildAt(i).canScrollVertically(-1)) {
                return false;
            }
        }
        return true;
    }

    private void checkLoadMore(RecyclerView recyclerView) {
        if (!pullLoadEnable || loadingMore || loadComplete || listener == null
                || !(recyclerView.getLayoutManager() instanceof androidx.recyclerview.widget.LinearLayoutManager)) {
            return;
        }
        androidx.recyclerview.widget.LinearLayoutManager lm = (androidx.recyclerview.widget.LinearLayoutManager) recyclerView.getLayoutManager();
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // With 20 items and a preLoadCount of 3, loading starts once item 16 is the last visible
        // one.
        if (adapter == null || lm.findLastVisibleItemPosition() < adapter.getItemCount() - 1 - preLoadCount) {
            return;
        }
        loadingMore = true;
        IFooterCallBack footer = footerOf(recyclerView);
        if (footer != null) {
            footer.onStateRefreshing();
        }
        listener.onLoadMore(silenceLoadMore);
    }

    private IFooterCallBack footerOf(RecyclerView recyclerView) {
        if (recyclerView.getAdapter() instanceof BaseRecyclerAdapter) {
            View footer = ((BaseRecyclerAdapter<?>) recyclerView.getAdapter()).getCustomLoadMoreView();
            if (footer instanceof IFooterCallBack) {
                return (IFooterCallBack) footer;
            }
        }
        return null;
    }

    private IFooterCallBack footer() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                return footerOf((RecyclerView) getChildAt(i));
            }
        }
        return null;
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void setCustomHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (header instanceof IHeaderCallBack) {
            ((IHeaderCallBack) header).hide();
        }
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setSilenceLoadMore(boolean silence) {
        silenceLoadMore = silence;
    }

    public void setPreLoadCount(int count) {
        preLoadCount = Math.max(0, count);
    }

    /**
     * These setters are empty in this stub, so their options change nothing here, while the
     * library's view stores and applies them.
     */
    public void setMoveHeadWhenDisablePullRefresh(boolean move) {
    }

    public void setMoveFootWhenDisablePullLoadMore(boolean move) {
    }

    public void enableReleaseToLoadMore(boolean enable) {
    }

    public void enableRecyclerViewPullUp(boolean enable) {
    }

    public void enablePullUpWhenLoadCompletely(boolean enable) {
    }

    public void startRefresh() {
        if (headerView instanceof IHeaderCallBack) {
            ((IHeaderCallBack) headerView).show();
            ((IHeaderCallBack) headerView).onStateRefreshing();
        }
    }

    public void stopRefresh() {
        stopRefresh(true);
    }

    public void stopRefresh(boolean success) {
        if (headerView instanceof IHeaderCallBack) {
            ((IHeaderCallBack) headerView).onStateFinish(success);
            ((IHeaderCallBack) headerView).hide();
        }
    }

    public void stopLoadMore() {
        stopLoadMore(true);
    }

    public void stopLoadMore(boolean hideFooter) {
        loadingMore = false;
        IFooterCallBack footer = footer();
        if (footer != null) {
            footer.onStateFinish(hideFooter);
        }
    }

    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
        loadingMore = false;
        IFooterCallBack footer = footer();
        if (complete && footer != null) {
            footer.onStateComplete();
        }
    }

    public boolean isPullRefreshEnable() {
        return pullRefreshEnable;
    }

    public interface XRefreshViewListener {
        void onRefresh();

        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);

        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }

        @Override
        public void onRelease(float direction) {
        }

        @Override
        public void onHeaderMove(double headerMovePercent, int offsetY) {
        }
    }
}
