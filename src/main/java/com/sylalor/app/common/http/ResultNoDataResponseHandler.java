/*
 * Fixes the parse type to ResultNoData for both successful and failed requests, and the method is
 * final so subclasses cannot change it.
 */
package com.sylalor.app.common.http;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 含有错误代码的响应 <br>
 * {@inheritDoc}
 *
 * @see ResultNoData
 */
public abstract class ResultNoDataResponseHandler extends GsonHttpResponseHandler<ResultNoData> {
    @SuppressWarnings("unchecked")
    @Override
    protected final Type responseType(final boolean isFailure) {
        return (new TypeToken<ResultNoData>() {
        }).getType();
    }
}
