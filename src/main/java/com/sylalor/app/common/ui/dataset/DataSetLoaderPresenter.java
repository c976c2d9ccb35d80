package com.sylalor.app.common.ui.dataset;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.sylalor.app.common.data.DataSet;
import com.sylalor.app.common.data.PageCallable;
import com.sylalor.app.common.data.ResourcePage;
import com.sylalor.app.common.task.loader.ThrowableLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Loads the pages of a PageCallable through the screen's LoaderManager, under one loader id, and
 * shows the rows loaded so far on the UI controller it holds.
 */
public class DataSetLoaderPresenter<E> implements DataSet<E>,
        LoaderManager.LoaderCallbacks<DataSetLoaderPresenter.Result<E>> {

    /** The outcome of one page load; a loader may deliver it again, so it is applied once. */
    static final class Result<E> {
        final ResourcePage<E> page;
        final Exception error;
        boolean applied;

        Result(ResourcePage<E> page, Exception error) {
            this.page = page;
            this.error = error;
        }
    }

    private final int loaderId;
    private Context context;
    private LoaderManager loaderManager;
    private DataSetUiController<E> ui;
    private boolean resumed;

    private PageCallable<E> callable;
    private ResourcePage<E> page;
    private final List<E> items = new ArrayList<>();
    /** The running load, or null. */
    private DataSetLoadAction loading;
    private DataSetLoadAction failed;
    private Exception error;
    private boolean errorReported;

    public DataSetLoaderPresenter(int loaderId) {
        this.loaderId = loaderId;
    }

    public void onTakeUi(Context context, LoaderManager loaderManager, DataSetUiController<E> ui) {
        this.context = context;
        this.loaderManager = loaderManager;
        this.ui = ui;
        render();
    }

    public void onDropUi() {
        ui = null;
    }

    public void onResume() {
        resumed = true;
        render();
    }

    public void onPause() {
        resumed = false;
    }

    /** Forgets the query and its rows, and stops its load. */
    public void reset() {
        if (loaderManager != null)
            loaderManager.destroyLoader(loaderId);
        callable = null;
        page = null;
        items.clear();
        loading = null;
        error = null;
        render();
    }

    /** Starts a new query from its first page. */
    public void load(PageCallable<E> callable) {
        this.callable = callable;
        page = null;
        items.clear();
        start(DataSetLoadAction.LOAD);
    }

    /** Loads the next page, unless a load runs or the last page is in. */
    public void loadMore() {
        if (callable == null || loading != null || page == null || !page.hasMore)
            return;
        start(DataSetLoadAction.LOAD_MORE);
    }

    /** Loads the first page again; its rows replace the current ones. */
    public void reload() {
        if (callable == null) {
            render();
            return;
        }
        start(DataSetLoadAction.RELOAD);
    }

    private void start(DataSetLoadAction action) {
        loading = action;
        error = null;
        loaderManager.restartLoader(loaderId, null, this);
        render();
    }

    private void render() {
        if (ui == null || !resumed)
            return;
        ui.show(items, loading, failed, error);
        if (error != null && !errorReported) {
            errorReported = true;
            ui.showError(failed, error);
        }
    }

    @Override
    public Loader<Result<E>> onCreateLoader(int id, Bundle args) {
        final PageCallable<E> source = callable;
        final ResourcePage<E> previous = loading == DataSetLoadAction.LOAD_MORE ? page : null;
        return new ThrowableLoader<Result<E>>(context, null) {
            @Override
            public Result<E> loadData() {
                try {
                    return new Result<>(source.loadPage(previous), null);
                } catch (Exception e) {
                    return new Result<>(null, e);
                }
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<Result<E>> loader, Result<E> result) {
        if (result == null || result.applied || loading == null)
            return;
        result.applied = true;
        if (result.error != null) {
            failed = loading;
            error = result.error;
            errorReported = false;
        } else {
            if (loading != DataSetLoadAction.LOAD_MORE)
                items.clear();
            page = result.page;
            items.addAll(page.resources);
        }
        loading = null;
        render();
    }

    @Override
    public void onLoaderReset(Loader<Result<E>> loader) {
        // Rows are copied out of each result, so there is nothing to release.
    }

    @Override
    public ResourcePage<E> currentPage() {
        return page;
    }

    @Override
    public Collection<E> loadedResources() {
        return Collections.unmodifiableList(items);
    }
}
