package com.sylalor.app.common.ui.dataset;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.sylalor.app.common.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Views shared by the data-set screens: the list (R.id.list_view, inside R.id.swipe_refresh when
 * present), the empty view (R.id.swipe_refresh_empty) and the failure view
 * (R.id.swipe_refresh_network_fail). Exactly one of them is shown at a time.
 */
public abstract class DataSetUiController<E> implements SwipeRefreshLayout.OnRefreshListener {
    protected final View contentView;
    /** Pull-to-refresh layouts; entries may be null. */
    protected final List<SwipeRefreshLayout> swipeLayouts = new ArrayList<>();
    private final View listContainer;
    private final View emptyView;
    private final View failView;

    protected DataSetUiController(View contentView) {
        this.contentView = contentView;
        View swipe = contentView.findViewById(R.id.swipe_refresh);
        listContainer = swipe != null ? swipe : contentView.findViewById(R.id.list_view);
        emptyView = contentView.findViewById(R.id.swipe_refresh_empty);
        failView = contentView.findViewById(R.id.swipe_refresh_network_fail);
        for (View view : new View[]{swipe, emptyView, failView}) {
            if (view instanceof SwipeRefreshLayout)
                swipeLayouts.add((SwipeRefreshLayout) view);
        }
    }

    public void configure() {
        for (SwipeRefreshLayout swipe : swipeLayouts) {
            if (swipe != null)
                configureSwipe(swipe);
        }
    }

    public void destroy() {
        for (SwipeRefreshLayout swipe : swipeLayouts) {
            if (swipe != null)
                swipe.setOnRefreshListener(null);
        }
    }

    protected void configureSwipe(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /** The views switched by showOnly; a new set on each call. */
    protected Set<View> stateViews() {
        Set<View> views = new HashSet<>();
        for (View view : new View[]{listContainer, emptyView, failView}) {
            if (view != null)
                views.add(view);
        }
        return views;
    }

    protected void showOnly(View shown) {
        for (View view : stateViews()) {
            if (view != null)
                view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
        }
    }

    /** Shown when a load fails and there are no rows to show. */
    protected void showErrorView(DataSetLoadAction action, Exception exception) {
        showOnly(failView != null ? failView : emptyView);
    }

    /** Reports a failed load, e.g. with a toast. */
    protected abstract void showError(DataSetLoadAction action, Exception error);

    protected abstract void onScrolledToLast();

    /** Puts the loaded rows into the adapter. */
    abstract void setItems(List<E> items);

    /**
     * Shows the data set's state: the rows, else the list with its spinner while loading, else the
     * failure view, else the empty view.
     */
    void show(List<E> items, DataSetLoadAction loading, DataSetLoadAction failed, Exception error) {
        setItems(items);
        if (!items.isEmpty() || loading != null)
            showOnly(listContainer);
        else if (error != null)
            showErrorView(failed, error);
        else
            showOnly(emptyView);

        boolean refreshing = loading == DataSetLoadAction.LOAD || loading == DataSetLoadAction.RELOAD;
        for (SwipeRefreshLayout swipe : swipeLayouts) {
            if (swipe != null)
                swipe.setRefreshing(refreshing);
        }
    }
}
