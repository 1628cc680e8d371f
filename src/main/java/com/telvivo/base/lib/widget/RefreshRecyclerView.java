/*
 * Creates its own RecyclerView inside a swipe-to-refresh layout and turns both the pull gesture
 * and scrolling to the bottom into page requests through two Action callbacks. A pull, or a call
 * to showSwipeRefresh, asks for page 1. The caller then reports back with showNextMore(page) when
 * there are more pages, or with showNoMore when there are none, and calls endPage to stop the
 * spinner. mHasMore gates load-more, so reaching the bottom sends at most one request per
 * showNextMore.
 */
package com.telvivo.base.lib.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * A RecyclerView under pull-to-refresh. A refresh asks for page 1; when the list stands at its last
 * row and a next page is offered, the load-more action asks for it, once.
 */
public class RefreshRecyclerView extends SwipeRefreshLayout {
    private final RecyclerView mRecyclerView;
    private Action mRefreshAction, mLoadMoreAction;
    private int mNextPage;
    private boolean mHasMore;

    public interface Action {
        void onAction(int page);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false only at the bottom. Clearing mHasMore before the
                // call stops later scroll events from asking for the same page again.
                if (mHasMore && !recyclerView.canScrollVertically(1)) {
                    mHasMore = false;
                    if (mLoadMoreAction != null) {
                        mLoadMoreAction.onAction(mNextPage);
                    }
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setRefreshAction(Action action) {
        mRefreshAction = action;
    }

    public void setLoadMoreAction(Action action) {
        mLoadMoreAction = action;
    }

    public void showSwipeRefresh() {
        setRefreshing(true);
        refresh();
    }

    private void refresh() {
        // Until the caller answers the refresh with showNextMore, scrolling to the bottom asks for
        // no further page.
        mHasMore = false;
        if (mRefreshAction != null) {
            mRefreshAction.onAction(1);
        }
    }

    public void endPage() {
        setRefreshing(false);
    }

    public void showNextMore(int page) {
        // After page 1 has been shown, showNextMore(1) makes the next load-more ask for page 2.
        mNextPage = page + 1;
        mHasMore = true;
    }

    public void showNoMore() {
        mHasMore = false;
    }
}
