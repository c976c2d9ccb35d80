package com.sylalor.app.common.http;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 包含结果但不包含有效数据的响应, 通过 result, Message 来表示结果代码及错误信息(Exception)
 */
public class ResultNoData {

    /**
     * 结果代码
     */
    @Expose
    @SerializedName("result")
    public Integer result;

    /**
     * 错误信息
     */
    @Expose
    @SerializedName("message")
    public String message = "";

    /**
     * A response without a result field is neither ok nor a login expiry.
     */
    public boolean resultOk() {
        return result != null && result == 1;
    }

    public boolean resultIsLoginExpire() {
        return result != null && result == 100;
    }
}
