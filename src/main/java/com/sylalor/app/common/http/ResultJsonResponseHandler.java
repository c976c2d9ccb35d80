/*
 * Parses a successful response body into an org.json JSONObject. An empty body, unreadable JSON, a
 * missing or non-integer result, or result 100 becomes an IOException.
 */
package com.sylalor.app.common.http;

import android.text.TextUtils;

import com.loopj.android.http.BaseJsonHttpResponseHandler;

import java.io.IOException;

import org.json.JSONObject;

/**
 * 响应为json格式，result为100时表示需要重新登录，抛出异常进入onFailure(error.getMessage)
 */
public abstract class ResultJsonResponseHandler extends BaseJsonHttpResponseHandler<JSONObject> {
    @Override
    protected JSONObject parseResponse(final String rawJsonData, final boolean isFailure) throws Throwable {
        // 如果请求错误不处理
        if (isFailure) {
            return null;
        }
        if (TextUtils.isEmpty(rawJsonData)) {
            throw new IOException("网络错误,请稍后重试!");
        } else {
            JSONObject data;
            try {
                data = new JSONObject(rawJsonData);
                int result = data.getInt("result");
                // result:100对应服务器端返回的用于重新登录的操作，将异常信息抛给业务代码处理
                if (result == 100) {
                    throw new IOException("安全验证请求服务失败，请重新登录");
                }
                data = new JSONObject(rawJsonData);
            } catch (Throwable e) {
                // The result-100 IOException above is also caught here. Its re-login text is kept,
                // while every other error becomes the generic data error.
                if (e.getMessage() != null)
                    if ((!("".equals(e.getMessage())) && e.getMessage().contains("请重新登录"))) {
                        throw new IOException(e.getMessage());
                    }
                throw new IOException("数据异常");
            }
            return data;
        }
    }
}
