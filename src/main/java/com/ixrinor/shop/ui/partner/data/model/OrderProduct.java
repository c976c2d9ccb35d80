/*
 * One ordered goods line: spec names and value, quantity, and current and old unit prices as
 * floats. imageThumName is an ImageUri, so Gson reads it through ImageUri's adapter: JSON null
 * leaves it null, and a blank string gives an ImageUri with no path.
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderProduct implements Serializable{

    /**
     * goodsId : 19
     * specNames :  颜色
     * specId : 0
     * imageThumName : storage/GoodsImg/2012款天变款11w_enlarge.jpg
     * specValueName :  白色
     * specValueId : 0
     * goodsName : 2012款天变款11w
     * goodsInfoId : 66
     * goodsInfoNum : 1
     * goodsInfoPrice : 5000
     */

    @SerializedName("specId")
    public String specId;
    @SerializedName("specNames")
    public String specName;
    @SerializedName("specValueId")
    public String specValueId;
    @SerializedName("imageThumName")
    public ImageUri imageThumName;
    /**
     * The key specValueName fills the field spceValueName, as spelled.
     */
    @SerializedName("specValueName")
    public String spceValueName;
    @SerializedName("goodsInfoPrice")
    public float goodsInfoPrice;
    @SerializedName("goodsName")
    public String goodsName;
    @SerializedName("goodsInfoId")
    public int goodsInfoId;
    @SerializedName("goodsInfoNum")
    public int goodsInfoNum;
    @SerializedName("goodsInfoOldPrice")
    public float goodsInfoOldPrice;

}
