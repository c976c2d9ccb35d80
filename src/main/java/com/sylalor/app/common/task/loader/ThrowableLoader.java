package com.sylalor.app.common.task.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import timber.log.Timber;

/**
 * Loader whose {@link #loadData} may throw: the failure is logged and the last data is delivered
 * again.
 */
public abstract class ThrowableLoader<D> extends AsyncTaskLoader<D> {
    private D data;

    /**
     * @param data initial data, delivered until the first load finishes; may be null
     */
    public ThrowableLoader(Context context, D data) {
        super(context);
        this.data = data;
    }

    public abstract D loadData() throws Exception;

    @Override
    public D loadInBackground() {
        try {
            return loadData();
        } catch (Exception e) {
            Timber.d(e, "Exception loading data");
            return data;
        }
    }

    @Override
    public void deliverResult(D data) {
        this.data = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (data != null) {
            deliverResult(data);
        }
        if (takeContentChanged() || data == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }
}
