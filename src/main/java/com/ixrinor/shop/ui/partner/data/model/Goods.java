/*
 * Product record filled by Gson from the keys in each SerializedName. Flags such as coupon use,
 * promotion, license, contract, recommendation and authorization arrive as ints, prices and score
 * as doubles, and ids as strings. Because the class is Serializable without a serialVersionUID,
 * adding, removing or retyping fields changes its computed serial id, and instances serialized
 * before such a change no longer deserialize.
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Goods implements Serializable{

    /**
     * goodsImg : storage/GoodsImg/p0010091007_T13BZfB6gt1RCvBVdK_115x115.jpg
     * goodsKeywords : 健达美,美厂出品
     * goodsUsecoupon : 0
     * goodsPrice : 25
     * goodsDetailDesc :
     * <p>
     * ★ 核心技术，自主专利，荣获“上海市科技进步三等奖”
     * ★ 遍及全国：自立品牌，覆盖全国经销商网络
     * ★ 研发团队：12年研发经验，专注产品研发
     * ★ 生产优势：美资工厂，国际先进设备及管理，确保产品品质稳定可靠。
     * ★ 节能能效：运转成本低，发光效能高，灯具寿命长
     * ★ 光色品质：采用国际标准光源：色温2700K  显色指数RA90以上的专用芯片，为消费者提供健康舒适的照明享受
     * ★ 优良散热：铝散热器，铜热管一体的导热体，快速导热，长期使用灯具不产生高温
     * ★ 实用美观：节能省电，发光效能达265LM/W，使用寿命达50000小时，大功率LED专用驱动安全可靠。灯具外壳采用耐摔PC材质，坚固耐用，具有超强的防水，防热能力。
     * ★ 健康环保：超低蓝光，超低频闪
     * <p>
     * goodsPrice 商品原价
     */
    @SerializedName("goodsImg")
    public String goodsImage;
    @SerializedName("goodsKeywords")
    public String goodsKeywords;
    /**
     * Read from the key "goodsUsecoupon", whose lower-case c differs from the field name.
     */
    @SerializedName("goodsUsecoupon")
    public int goodsUseCoupon;
    @SerializedName("goodsPrice")
    public double goodsPrice;
    @SerializedName("goodsDetailDesc")
    public String goodsDetailDesc;
    @SerializedName("brandId")
    public String brandId;
    @SerializedName("needLicense")
    public int needLicense;
    @SerializedName("goodsSubtitle")
    public String goodsSubtitle;
    @SerializedName("goodsName")
    public String goodsName;
    @SerializedName("typeName")
    public String typeName;
    @SerializedName("goodsId")
    public String goodsId;
    @SerializedName("goodsScore")
    public double goodsScore;
    @SerializedName("typeId")
    public String typeId;
    @SerializedName("goodsBrief")
    public String goodsBrief;
    @SerializedName("goodsProm")
    public int goodsProm;
    @SerializedName("goodsUptime")
    public String goodsUptime;
    @SerializedName("mobileDesc")
    public String mobileDesc;
    @SerializedName("goodsNo")
    public String goodsNo;
    @SerializedName("brandName")
    public String brandName;
    @SerializedName("goodsDeno")
    public String goodsDeno;
    @SerializedName("isContract")
    public int isContract;
    @SerializedName("goodsRecom")
    public int goodsRecom;
    /**
     * The JSON key is "catId": renaming the field leaves parsing unchanged, but editing the
     * annotation string does not.
     */
    @SerializedName("catId")
    public String categoryId;//分类编号

    @SerializedName("goodsAdded")
    public int goodsAdded;
    /**
     *
     * 是否授权
     * isAuth
     */
    @SerializedName("isAuth")
    public int isAuth;

    /**
     * Read from "goodsInfoInstocksell". As an int it defaults to 0 when the key is absent, which
     * the trailing comment reads as listed.
     */
    @SerializedName("goodsInfoInstocksell")
    public int goodsInfoInstockSell;//是否上架 0上架 1未上架


}
