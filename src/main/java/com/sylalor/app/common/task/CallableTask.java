/*
 * Adapts a Callable into a SafeAsyncTask, so the task body ignores its Void parameters and returns
 * the callable's result or lets its exception propagate.
 */
package com.sylalor.app.common.task;

import java.util.concurrent.Callable;

public class CallableTask<Progress, Result> extends
        SafeAsyncTask<Void, Progress, Result> {
    protected final Callable<Result> callable;

    public CallableTask(Callable<Result> callable) {
        // Rejecting null at construction keeps doTask from failing later on the background thread.
        if (callable == null)
            throw new NullPointerException("interactor is null");

        this.callable = callable;
    }

    @Override
    protected Result doTask(Void... params) throws Exception {
        return callable.call();
    }

}
