/*
 * API response that also carries a total count, taken from the JSON "total" field and read through
 * its own adapter factory.
 */
package com.sylalor.app.common.data.api;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.sylalor.app.common.data.api.adapter.ApiResponseAdapterFactory;

public class ApiResponseWithTotal<T> extends ApiResponse<T> {
    /**
     * Passes true, so a successful response with null data is rejected unless the data type allows
     * null.
     */
    public static final TypeAdapterFactory ADAPTER_FACTORY = new ApiResponseAdapterFactory<>(ApiResponseWithTotal.class, true);

    @SerializedName("total")
    public int total;

    public ApiResponseWithTotal(T data) {
        this.data = data;
    }
}
