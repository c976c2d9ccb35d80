/*
 * Fragment base that shows a data set in a RecyclerView laid out by a StaggeredGridLayoutManager,
 * with swipe-to-refresh, loading through a DataSetLoaderPresenter. The subclass inflates the view.
 * onViewCreated wraps that view in a UI controller and gives it to the presenter together with the
 * activity and the fragment's LoaderManager. The inner controller sends scroll, refresh and error
 * events back to overridable fragment methods. The presenter field outlives the view, because
 * onDestroyView drops the UI and destroys the controller but keeps the presenter.
 */
package com.sylalor.app.common.ui.dataset;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylalor.app.common.widget.DataSetRecyclerAdapter;

/**
 * 列表数据集的Fragment
 */
public abstract class AbsDataSetStaggeredFragment<E> extends Fragment {
    protected static final int LOAD_ITEMS = 1;

    /**
     * Relays controller hooks, including layout manager and adapter creation, to the enclosing
     * fragment's overridable methods.
     */
    protected class UiController extends
            DataSetStaggeredUiController<E> {
        protected UiController(View contentView) {
            super(contentView);
        }

        @Override
        protected void configureSwipe(SwipeRefreshLayout swipeRefreshLayout) {
            super.configureSwipe(swipeRefreshLayout);
            // The fragment's hook runs after the controller's default swipe setup, so it can
            // override those settings.
            AbsDataSetStaggeredFragment.this
                    .configureSwipe(swipeRefreshLayout);
        }

        @Override
        protected StaggeredGridLayoutManager createStaggeredGirdLayoutManager(RecyclerView recyclerView) {
            return AbsDataSetStaggeredFragment.this
                    .createStaggeredGridLayoutManager(recyclerView);
        }

        @Override
        protected DataSetRecyclerAdapter<E> createDataSetAdapter(RecyclerView recyclerView) {
            return AbsDataSetStaggeredFragment.this.createDataSetAdapter(recyclerView);
        }

        @Override
        protected void onScrolledToLast() {
            // Ignored while any loader of this fragment is running, which keeps scrolling from
            // starting a second load before the current one ends.
            if (getLoaderManager().hasRunningLoaders())
                return;

            AbsDataSetStaggeredFragment.this.onLoadMoreDataSet();
        }

        @Override
        protected void showError(DataSetLoadAction action, Exception error) {
            // Unlike the list activity, error display is left entirely to the subclass.
            AbsDataSetStaggeredFragment.this.showError(action, error);
        }

        @Override
        public void onRefresh() {
            AbsDataSetStaggeredFragment.this.onRefreshDataSet();
        }
    }

    private DataSetLoaderPresenter<E> presenter;

    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    protected DataSetStaggeredUiController<E> uiController;

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // Runs after onCreateView has returned the root view, so the controller wraps the inflated
        // layout.
        uiController = createUiController(rootView);
        uiController.configure();

        presenter().onTakeUi(getActivity(), getLoaderManager(), uiController);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter().onResume();
    }

    @Override
    public void onPause() {
        presenter().onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The presenter lets go of the controller before the controller is destroyed. The
        // presenter field is kept, so a recreated view reuses the same presenter.
        presenter().onDropUi();

        if (uiController != null) {
            uiController.destroy();
            uiController = null;
        }

        super.onDestroyView();
    }

    public RecyclerView recyclerView() {
        // Returns null when no view exists, such as before onViewCreated or after onDestroyView.
        if (uiController != null)
            return uiController.getRecyclerView();
        else
            return null;
    }

    protected DataSetLoaderPresenter<E> createPresenter() {
        return new DataSetLoaderPresenter<>(LOAD_ITEMS);
    }

    public DataSetLoaderPresenter<E> presenter() {
        // Lazy creation lets subclasses swap the presenter by overriding createPresenter, and
        // keeps one instance for the fragment's lifetime.
        if (presenter == null)
            presenter = createPresenter();

        return presenter;
    }

    /**
     * Empty by default; override to style the refresh indicator.
     */
    protected void configureSwipe(SwipeRefreshLayout swipeRefreshLayout) {
    }

    protected DataSetStaggeredUiController<E> createUiController(View rootView) {
        return new UiController(rootView);
    }

    protected StaggeredGridLayoutManager createStaggeredGridLayoutManager(RecyclerView recyclerView) {
        // Built from the subclass's span count and orientation; for example, 2 with
        // StaggeredGridLayoutManager.VERTICAL gives two columns.
        return new StaggeredGridLayoutManager(getMaxSpanCount(), getStaggeredOrientation());
    }

    protected abstract DataSetRecyclerAdapter<E> createDataSetAdapter(RecyclerView recyclerView);

    protected void onLoadMoreDataSet() {
        // Asks the presenter to append the next part of the data set.
        presenter().loadMore();
    }

    protected void onRefreshDataSet() {
        // Asks the presenter to load the data set again from the start.
        presenter().reload();
    }

    protected abstract void showError(DataSetLoadAction action,
                                      Exception error);

    @Override
    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Number of spans, that is columns or rows depending on orientation, used to build the default
     * layout manager.
     */
    public abstract int getMaxSpanCount();

    public abstract int getStaggeredOrientation();
}
