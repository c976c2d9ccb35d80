/*
 * Binds a ListView that may carry header views to the shared data-set controller. configure
 * creates the subclass's adapter, attaches it, and installs scroll and click listeners; destroy
 * removes them again. Scrolling to the bottom calls onScrolledToLast, and clicks are turned from
 * list positions into adapter rows before they reach onListItemClick. configure must run before
 * setItems, because the adapter is created there.
 */
package com.sylalor.app.common.ui.dataset;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sylalor.app.common.R;
import com.sylalor.app.common.widget.compat.ArrayAdapter;

import java.util.List;

/**
 * Data-set screen on a ListView (R.id.list_view) that may carry header views.
 */
public abstract class DataSetHeaderListUiController<E> extends DataSetUiController<E> {
    private final ListView listView;
    private ArrayAdapter<E> adapter;

    protected DataSetHeaderListUiController(View contentView) {
        super(contentView);
        listView = (ListView) contentView.findViewById(R.id.list_view);
    }

    public ListView getListView() {
        return listView;
    }

    @Override
    public void configure() {
        super.configure();
        adapter = createDataSetAdapter(listView);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Fires whenever the last item is visible, which can happen on several scroll
                // callbacks in a row. The count check stops a list that shows only headers, where
                // first + visible already reaches total, from triggering it.
                if (adapter.getCount() > 0 && first + visible >= total)
                    onScrolledToLast();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions include headers: with 2 headers, position 5 is adapter row 3.
                // Header and footer clicks fall outside 0..count-1 and are ignored.
                int row = position - listView.getHeaderViewsCount();
                if (row >= 0 && row < adapter.getCount())
                    onListItemClick(listView, view, row, id);
            }
        });
    }

    @Override
    public void destroy() {
        listView.setOnScrollListener(null);
        listView.setOnItemClickListener(null);
        super.destroy();
    }

    @Override
    void setItems(List<E> items) {
        adapter.setItems(items);
    }

    protected abstract ArrayAdapter<E> createDataSetAdapter(ListView listView);

    /** Position is the row in the adapter, header views not counted. */
    protected void onListItemClick(ListView l, View v, int position, long id) {
    }
}
