/*
 * Turns scroll callbacks of a LinearLayoutManager-backed list into paging events and top-edge
 * events for a subclass. Each onScrolled call first reports the offset, then any change of the top
 * flag, then runs the paging check. Because of that order, offset and edge events still arrive
 * while a page is loading. The loading flag and previousTotal together decide when the next page
 * may be requested.
 */
package com.melneno.calendar.ui.main.interfaces;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore once each time the list is scrolled to its end, and again only after the list
 * has grown (setPreviousTotal(0) starts over after a refresh). Also reports the scroll offset of
 * the first row and when the list reaches or leaves its top.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;
    private int previousTotal = 0;
    /**
     * Starts true, so paging stays off until the list first holds more items than previousTotal.
     */
    private boolean loading = true;
    private int currentPage = 1;
    private boolean atTop = true;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setPreviousTotal(int previousTotal) {
        this.previousTotal = previousTotal;
        if (previousTotal == 0) {
            currentPage = 1;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        onScrollFraction(recyclerView.computeVerticalScrollOffset());
        // findFirstVisibleItemPosition returns -1 when no row is laid out, and that case also
        // counts as the top.
        boolean top = firstVisibleItem <= 0;
        if (top != atTop) {
            atTop = top;
            if (top) {
                onTopReached();
            } else {
                onLeftTop();
            }
        }
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // A list of the footer row alone holds no item yet, so it asks for no next page.
        if (!loading && totalItemCount > 1 && totalItemCount - visibleItemCount <= firstVisibleItem) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    public abstract void onLoadMore(int currentPage);

    public abstract void onScrollFraction(int top);

    public abstract void onTopReached();

    public abstract void onLeftTop();
}
