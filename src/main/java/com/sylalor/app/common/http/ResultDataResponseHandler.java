/*
 * Parses responses into ResultData<Data> and adds a check on the bound result field for session
 * expiry.
 */
package com.sylalor.app.common.http;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import timber.log.Timber;

/**
 * 含有错误代码的响应
 *
 * @see ResultData
 */
public abstract class ResultDataResponseHandler<Data> extends GsonHttpResponseHandler<ResultData<Data>> {
    @Override
    protected ResultData<Data> parseResponse(final String rawJsonData, final boolean isFailure) throws Throwable {
        Timber.d("rawJsonData is  +" + rawJsonData);
        ResultData<Data> resultData = super.parseResponse(rawJsonData, isFailure);
        // Catches expiry forms the raw text pattern in the parent misses, such as "result": 100
        // with a space after the colon.
        if (resultData != null && resultData.resultIsLoginExpire()) {
            throw new IOException("安全验证请求服务失败，请重新登录");
        }
        return resultData;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final Type responseType(final boolean isFailure) {
        // A null token makes the parent resolve ResultData<Data> by reflection from the subclass's
        // declaration.
        TypeToken<ResultData<Data>> typeToken = responseTypeToken(isFailure);
        if (typeToken == null) {
            return null;
        } else {
            return typeToken.getType();
        }
    }

    /**
     * 为null时自动应用从ResultDataResponseHandler<Data>中取得了Data类型
     */
    @SuppressWarnings("unchecked")
    protected TypeToken<ResultData<Data>> responseTypeToken(final boolean isFailure) {
        return null;
    }
}
