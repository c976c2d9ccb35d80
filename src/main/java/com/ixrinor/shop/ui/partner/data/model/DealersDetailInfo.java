/*
 * Gson mapping of a dealer's full record, combining location, contact, brand, audit and credit
 * fields.
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.google.gson.annotations.SerializedName;

public class DealersDetailInfo {

    @SerializedName("customerId")
    public  String customerId;

    @SerializedName("partnerId")
    public  String partnerId;

    /**
     * The location ids are ints that default to 0 when absent, while their names are Strings that
     * default to null.
     */
    @SerializedName("infoCityId")
    public int infoCityId;

    @SerializedName("infoCity")
    public String infoCity;

    @SerializedName("infoProvinceId")
    public int infoProvinceId;//	所在省份标识

    @SerializedName("infoProvince")
    public String infoProvince;// 所在省份

    @SerializedName("infoAddress")
    public String infoAddress;//	所在地详细地址

    @SerializedName("infoCountyId")
    public int infoCountyId;//	所在区域标识

    @SerializedName("infoCounty")
    public String infoCounty;// 所在区域

    @SerializedName("infoEmail")
    public String infoEmail;//	电子邮箱

    @SerializedName("infoStreet")
    public String infoStreet;//	所在街道

    @SerializedName("infoQQ")
    public String infoQQ;//	QQ


    @SerializedName("comment")
    public String comment;//	公司简介


    @SerializedName("customerName")
    public  String customerName;//	登录账号

    @SerializedName("logisticsCompany")
    public  String logisticsCompany;//	物流公司

    @SerializedName("consignee")
    public  String consignee;//	收货人

    @SerializedName("collectId")
    public  String collectId;//收集资料标识


    /**
     * The JSON key is lowercase infoRealname, while the field is infoRealName.
     */
    @SerializedName("infoRealname")
    public  String infoRealName;//	真实姓名


    @SerializedName("companyName")
    public  String companyName;//	公司名称

    @SerializedName("contractBrands")
    public  String contractBrands;//	意向合作品牌

    @SerializedName("authBrands")
    public  String authBrands;//	授权品牌

    @SerializedName("contractAmount")
    public double contractAmount;//	合同总金额

    /**
     * Reads the JSON key completeAmount even though the field is named businessAmount.
     */
    @SerializedName("completeAmount")
    public  double businessAmount;//	累计交易额

    /**
     * Boxed Integer, so an absent key leaves null rather than 0; auditStatus and payByPartner
     * behave the same way.
     */
    @SerializedName("developStatus")
    public Integer developStatus;//	经销商状态

    @SerializedName("auditStatus")
    public Integer auditStatus;//审核状态

    @SerializedName("auditFailReason")
    public String auditFailReason;//	审核失败原因

    @SerializedName("doorPhoto")
    public  String doorPhoto;//	门店照标识

    /**
     * Filled from the key frontPhoto.
     */
    @SerializedName("frontPhoto")
    public  String receptionPhoto;//接待室照片

    @SerializedName("payByPartner")
    public  Integer payByPartner;//	是否代缴账款






    /**
     * singleLimit and totalLimit are Strings here but doubles in DealersPaid, so moving values
     * between the two needs parsing.
     */
    @SerializedName("singleLimit")
    public String singleLimit;//	 单笔最大金额

    @SerializedName("totalLimit")
    public String totalLimit;//	累计授信额度


    @SerializedName("unUseTotalLimit")
    public String unUseTotalLimit;//	可用授信额度


    @SerializedName("brands")
    public String brands;//	合作品牌
}
