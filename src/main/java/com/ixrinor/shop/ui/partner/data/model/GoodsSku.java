/*
 * One purchasable variant of a product, with spec ids and names packed into comma-separated
 * strings as in the sample, plus its price, stock, warehouse and marketing entries. toModifyGoods
 * copies it into a ModifyGoods line for order editing.
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GoodsSku implements Serializable{

    /**
     * imageThumName : storage/GoodsImg/p0010026103_T1J9OhB64A1RCvBVdK_115x115.jpg
     * specValueIds : 358,183186
     * specIds : 47,49
     * goodsInfoName : 2013款全新正品 103云兔单亮 0.5L 白色
     * goodsId : 427
     * goodsInfoId : 1747
     * goodsInfoPrice : 65
     * specNames : 颜色,容量/ML
     * marketings : []
     * specValueNames : 白色,0.5L
     * goodsInfoStock : 8
     */
    @SerializedName("imageThumName")
    public String imageThumName;
    @SerializedName("specValueIds")
    public String specValueIds;
    @SerializedName("specIds")
    public String specIds;
    @SerializedName("goodsInfoName")
    public String goodsName;
    @SerializedName("goodsId")//商品id
    public String goodsId;
    @SerializedName("goodsInfoId")//批次编号
    public String goodsInfoId;
    @SerializedName("goodsInfoPrice")
    public double goodsInfoPrice;
    @SerializedName("specNames")
    public String specNames;
    @SerializedName("specValueNames")
    public String specValueNames;
    @SerializedName("goodsInfoStock")
    public int goodsInfoStock;
    @SerializedName("marketings")
    public List<MarketingInfo> marketings;
    @SerializedName("wareId")
    public String wareId;
    @SerializedName("wareName")
    public String wareName;


    //转换 转规格商品到 改单商品
    //商品数量默认1 {@link ModifyGoods#goodsInfoNum}
    public ModifyGoods toModifyGoods(){
        ModifyGoods modifyGoods = new ModifyGoods();
        modifyGoods.imageThumName = this.imageThumName;
        modifyGoods.goodsName = this.goodsName;
        modifyGoods.goodsId = this.goodsId;
        modifyGoods.goodsInfoId = this.goodsInfoId;
        // Every converted line starts at quantity 1, whatever the SKU stock is.
        modifyGoods.goodsInfoNum = 1;
        modifyGoods.goodsInfoPrice = this.goodsInfoPrice;
        modifyGoods.wareId = this.wareId;
        // A wareId of "-1" leaves goodsInfoStock at 0 and wareName null in the copy; any other id,
        // null included, copies both. Example: wareId "-1" with stock 8 gives stock 0, while
        // wareId "12" gives 8.
        if (!"-1".equals(this.wareId)){
            modifyGoods.goodsInfoStock = this.goodsInfoStock;
            modifyGoods.wareName = this.wareName;
        }
        return modifyGoods;
    }


}
