package com.sylalor.app.common.http;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 包含结果及数据的响应, 通过 Result, Message 来表示结果代码及错误信息(Exception)
 *
 * @param <Data> 有效数据
 */
public class ResultData<Data> extends ResultNoData {

    /**
     * 有效数据
     */
    @Expose
    @SerializedName("data")
    public Data data;
}
