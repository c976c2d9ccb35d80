/*
 * Activity base that shows a data set in a ListView with swipe-to-refresh and loads it through a
 * DataSetLoaderPresenter using the support LoaderManager. onCreate builds the subclass's view,
 * wraps it in a UI controller and hands both to the presenter. The inner controller routes list
 * events back to overridable activity hooks, which call the presenter's reload or loadMore. The
 * resume, pause and destroy callbacks are forwarded to the presenter, and the controller is
 * released when the activity is destroyed.
 */
package com.sylalor.app.common.ui.dataset;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.sylalor.app.common.R;
import com.sylalor.app.common.widget.Toasts;
import com.sylalor.app.common.widget.compat.ArrayAdapter;

/**
 * 数据集列表的Activity
 */
public abstract class AbsDataSetListActivity<E> extends FragmentActivity {
    /**
     * Loader id handed to the presenter for this list's loads.
     */
    protected static final int LOAD_ITEMS = 1;

    /**
     * Forwards each controller hook to the enclosing activity, so subclasses customise behaviour
     * by overriding activity methods rather than subclassing the controller.
     */
    public class UiController extends DataSetHeaderListUiController<E> {
        protected UiController(View contentView) {
            super(contentView);
        }

        @Override
        protected void configureSwipe(SwipeRefreshLayout swipeRefreshLayout) {
            super.configureSwipe(swipeRefreshLayout);
            AbsDataSetListActivity.this.configureSwipe(swipeRefreshLayout);
        }

        @Override
        protected ArrayAdapter<E> createDataSetAdapter(ListView listView) {
            return AbsDataSetListActivity.this.createDataSetAdapter(listView);
        }

        @Override
        protected void onScrolledToLast() {
            // Reaching the end of the list while any loader is still running is ignored, so
            // scrolling cannot start a second overlapping load.
            if (getSupportLoaderManager().hasRunningLoaders())
                return;

            AbsDataSetListActivity.this.onLoadMoreDataSet();
        }

        @Override
        protected void showError(DataSetLoadAction action, Exception error) {
            // Every load failure gets the same generic toast, whatever the action or error.
            Toasts.show(AbsDataSetListActivity.this, R.string.common__failed_to_load);
        }

        @Override
        public void onRefresh() {
            AbsDataSetListActivity.this.onRefreshDataSet();
        }

        @Override
        protected void
            onListItemClick(ListView l, View v, int position, long id) {
            AbsDataSetListActivity.this.onListItemClick(l, v, position, id);
        }
    }

    private DataSetLoaderPresenter<E> presenter;

    protected DataSetHeaderListUiController<E> uiController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view must be set before the controller is created and configured, and the presenter
        // receives the controller only once configuration is done.
        View rootView = onCreateView();
        setContentView(rootView);

        uiController = createUiController(rootView);
        uiController.configure();

        presenter().onTakeUi(this, getSupportLoaderManager(), uiController);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter().onResume();
    }

    @Override
    public void onPause() {
        // The presenter is paused before the framework's own pause work runs.
        presenter().onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The presenter drops the UI before the controller is destroyed, so it does not keep using
        // a released controller.
        presenter().onDropUi();

        if (uiController != null) {
            uiController.destroy();
            uiController = null;
        }

        super.onDestroy();
    }

    public ListView listView() {
        // Returns null before onCreate and after onDestroy.
        if (uiController != null)
            return uiController.getListView();
        else
            return null;
    }

    protected DataSetLoaderPresenter<E> createPresenter() {
        return new DataSetLoaderPresenter<E>(LOAD_ITEMS);
    }

    public DataSetLoaderPresenter<E> presenter() {
        // Created lazily on first use, so a subclass can supply its own presenter by overriding
        // createPresenter.
        if (presenter == null)
            presenter = createPresenter();

        return presenter;
    }

    protected DataSetHeaderListUiController<E>
        createUiController(View contentView) {
        return new UiController(contentView);
    }

    /**
     * 配置刷新
     */
    protected void configureSwipe(SwipeRefreshLayout swipeRefreshLayout) {
        // Loads the swipe indicator colours from a shared resource array; the controller calls
        // this after its own configuration.
        swipeRefreshLayout.setColorSchemeColors(swipeRefreshLayout
            .getResources().getIntArray(R.array.common_swipe_refresh_colors));
    }

    protected void onLoadMoreDataSet() {
        presenter().loadMore();
    }

    protected void onRefreshDataSet() {
        presenter().reload();
    }

    protected abstract ArrayAdapter<E> createDataSetAdapter(ListView listView);

    /**
     * 创建内容布局
     */
    public abstract View onCreateView();

    /**
     * Does nothing by default; override to react to taps on list items.
     */
    protected void
        onListItemClick(ListView l, View v, int position, long id) {
    }
}
