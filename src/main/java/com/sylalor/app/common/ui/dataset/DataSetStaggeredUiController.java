/*
 * Binds a RecyclerView with a staggered grid to the shared data-set controller. configure installs
 * the subclass's layout manager and adapter and adds one scroll listener, which destroy removes by
 * the same reference. The listener calls onScrolledToLast whenever the furthest visible item
 * across all spans is the adapter's last row.
 */
package com.sylalor.app.common.ui.dataset;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.sylalor.app.common.R;
import com.sylalor.app.common.widget.DataSetRecyclerAdapter;

import java.util.List;

/**
 * Data-set screen on a RecyclerView (R.id.list_view) with a staggered grid.
 */
public abstract class DataSetStaggeredUiController<E> extends DataSetUiController<E> {
    private final RecyclerView recyclerView;
    private DataSetRecyclerAdapter<E> adapter;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) view.getLayoutManager();
            int count = adapter.getItemCount();
            // With no layout manager or no rows there is nothing to page yet.
            if (manager == null || count == 0)
                return;
            int last = -1;
            // Passing null makes the manager allocate an array with one last-visible position per
            // span, and the maximum is the furthest item. For example, spans at 7 and 9 with 10
            // rows give 9, which equals count - 1 and triggers loading more.
            for (int position : manager.findLastVisibleItemPositions(null))
                last = Math.max(last, position);
            if (last >= count - 1)
                onScrolledToLast();
        }
    };

    protected DataSetStaggeredUiController(View contentView) {
        super(contentView);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.list_view);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void configure() {
        super.configure();
        recyclerView.setLayoutManager(createStaggeredGirdLayoutManager(recyclerView));
        adapter = createDataSetAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void destroy() {
        recyclerView.removeOnScrollListener(scrollListener);
        super.destroy();
    }

    @Override
    void setItems(List<E> items) {
        adapter.setItems(items);
    }

    protected abstract StaggeredGridLayoutManager createStaggeredGirdLayoutManager(RecyclerView recyclerView);

    protected abstract DataSetRecyclerAdapter<E> createDataSetAdapter(RecyclerView recyclerView);
}
