/*
 * Generic envelope for API replies, holding the payload under "data" and an optional "token". Gson
 * reads it through ADAPTER_FACTORY, which Api.Helper.createGson registers.
 */
package com.sylalor.app.common.data.api;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.sylalor.app.common.data.api.adapter.ApiResponseAdapterFactory;

/**
 * Api接口回调统一信息
 */
public class ApiResponse<T> {
    public static final TypeAdapterFactory ADAPTER_FACTORY = new ApiResponseAdapterFactory<ApiResponse>(ApiResponse.class, true);
    @SerializedName("data")
    public T data;
    @SerializedName("token")
    public String token;

    public ApiResponse() {
    }

    public ApiResponse(T data) {
        this.data = data;
    }
}
