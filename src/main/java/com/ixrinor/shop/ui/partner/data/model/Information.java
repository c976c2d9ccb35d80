/*
 * News item from Gson with id, title, image and content URLs, a read count, and publishTime kept
 * as the server's text, for example "2017-05-15 08:00:00.0", rather than parsed into a date.
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Information implements Serializable {

    /**
     * newsId : 10007
     * publishTime : 2017-05-15 08:00:00.0
     * newsTitle : 智能照明的推广和应用将带动新一轮的产业互联
     * readCount : 1
     */
    @SerializedName("newsId")
    public String newsId;
    @SerializedName("publishTime")
    public String publishTime;
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("newsTitle")
    public String newsTitle;
    @SerializedName("contentUrl")
    public String contentUrl;
    @SerializedName("readCount")
    public int readCount;
}
