/*
 * Envelope that adds a "message" string to ApiResponse's data and token. It has its own
 * ADAPTER_FACTORY, built with false instead of true, which createGson registers alongside the base
 * one.
 */
package com.sylalor.app.common.data.api;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.sylalor.app.common.data.api.adapter.ApiResponseAdapterFactory;

/**
 * Api接口回调消息
 */
public class ApiResponseWithMessage<T> extends ApiResponse<T> {
    public static final TypeAdapterFactory ADAPTER_FACTORY = new ApiResponseAdapterFactory<ApiResponseWithMessage>(ApiResponseWithMessage.class, false);
    @SerializedName("message")
    public String message;

    public ApiResponseWithMessage(T data) {
        super(data);
    }
}
