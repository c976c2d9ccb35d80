/*
 * In-app notice with title, subtitle, grade and publish time as strings, and content as an HTML
 * fragment whose image sources are relative storage paths in the sample.
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Message implements Serializable {

    /**
     * publishTime : 2017-08-08 18:00:00.0
     * msgId : 1889
     * title : 站内通知标题BB
     * grade : 1
     * subTitle : 站内通知副标题2
     * isRead : false
     * content : <div class="tinymce-diy"><p>站内通知内容2</p><p><img src="storage/activity/2017-08/f8a323bc-dc23-4e8c-98e2-48d3d6ea4c95.jpg" alt="" /></p></div>
     */
    @SerializedName("publishTime")
    public String publishTime;
    @SerializedName("msgId")
    public String msgId;
    @SerializedName("title")
    public String title;
    @SerializedName("grade")
    public String grade;
    @SerializedName("subTitle")
    public String subTitle;
    /**
     * Parsed as a JSON boolean here, unlike the string isRead in Feedback; an absent key reads as
     * false.
     */
    @SerializedName("isRead")
    public boolean isRead;
    @SerializedName("userId")
    public String userId;
    @SerializedName("content")
    public String content;
}
