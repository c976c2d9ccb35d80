/*
 * One goods line of a suggested order edit, made by GoodsSku.toModifyGoods or parsed from
 * ModifySuggestOrder.goodsList.
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModifyGoods implements Serializable{


    //修改时必传字段
    /**
     * goodsId : 246
     * goodsInfoId : 73200
     * goodsInfoNum : 2
     */
    @SerializedName("goodsId")
    public String goodsId;
    /**
     * goodsName, goodsInfoPrice and imageThumName lack SerializedName, so Gson uses the field
     * names themselves as keys.
     */
    public String goodsName;
    @SerializedName("goodsInfoId")
    public String goodsInfoId;
    @SerializedName("goodsInfoNum")
    public int goodsInfoNum;//App默认指定数量1  {@link GoodsSku#toModifyGoods}



    @SerializedName("goodsInfoStock")
    public int goodsInfoStock;//库存

    @SerializedName("delFlag")
    public ModifySuggestOrder.DelFlag delFlag;
    @SerializedName("orderSuggestGoodsId")
    public String orderSuggestGoodsId;
    @SerializedName("orderSuggestId")
    public String orderSuggestId;

    public double goodsInfoPrice;
    public String imageThumName;
    @SerializedName("wareId")
    public String wareId;

    @SerializedName("wareName")
    public String wareName;




    /**
     * Explicit no-argument constructor, which toModifyGoods calls and which Gson can use to create
     * instances.
     */
    public ModifyGoods(){}


}
