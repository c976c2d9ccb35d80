/*
 * Request parameters for both feedback and message actions; only the fields a call needs are set,
 * and type carries a code string from FeedbackType.
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 意见反馈、我的消息  参数类
 */
public class Feedback implements Serializable {

    /**
     * feedbackContent : 搜索不到商品
     */
    @SerializedName("email")
    public String email;
    @SerializedName("feedbackContent")
    public String feedbackContent;
    @SerializedName("userId")
    public String userId;


    /**
     * msgId : 消息id
     * isRead : 0 未读 1 已读
     */
    @SerializedName("msgId")
    public String msgId;
    @SerializedName("isRead")
    public String isRead;
    //类型
    @SerializedName("type")
    public String type;


    //获取类型
    public enum FeedbackType {
        /**
         * getValue gives the string for the type field: "1" for MESSAGE, "2" for SUGGEST. Each
         * constant overrides the abstract method, so the codes do not depend on declaration order.
         */
        MESSAGE {
            @Override
            public String getValue() {

                return "1";
            }
        },
        SUGGEST {
            @Override
            public String getValue() {

                return "2";
            }
        };

        public abstract String getValue();
    }

}
