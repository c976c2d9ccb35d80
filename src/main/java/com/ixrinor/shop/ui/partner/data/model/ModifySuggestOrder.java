/*
 * Editable suggested order parsed by Gson, with its prices, flags, times, pay type and goods
 * lines. Operation and DelFlag give the int codes that the int operation and delFlag fields hold,
 * while each ModifyGoods line carries a DelFlag constant directly.
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModifySuggestOrder implements Serializable{
    public ModifySuggestOrder(){

    }

    /**
     * orderOldPrice : 330
     * orderPrice : 293
     * delFlag : 0
     * createTime : 1506327071000
     * orderSuggestId : 100
     * couponNo :
     * operation : 0
     * endTime : 1506126599000
     * isEnable : 0
     * payId : 0
     * orderPrePrice : 286
     * customerId : 540
     * suggestDesc : dsssssss
     * isGeneric : 0
     * orderCode : 5
     * startTime : 1506588199000
     */

    @SerializedName("orderOldPrice")
    public double orderOldPrice;
    @SerializedName("orderPrice")
    public double orderPrice;
    @SerializedName("delFlag")
    public int delFlag;
    /**
     * The times are Strings, yet the sample holds epoch milliseconds such as 1506327071000; Gson
     * reads a JSON number into a String field as its digits.
     */
    @SerializedName("createTime")
    public String createTime;
    /**
     * Read from "orderSuggestId"; the field name differs from the key.
     */
    @SerializedName("orderSuggestId")
    public String suggestOderId;
    @SerializedName("couponNo")
    public String couponNo;
    @SerializedName("operation")
    public int operation;
    @SerializedName("endTime")
    public String endTime;
    @SerializedName("isEnable")
    public int isEnable;
    /**
     * Typed as SuggestOrder.PayType, although its key is payId.
     */
    @SerializedName("payId")
    public SuggestOrder.PayType payType;
    @SerializedName("orderPrePrice")
    public double orderPrePrice;
    @SerializedName("customerId")
    public String customerId;
    @SerializedName("suggestDesc")
    public String suggestDesc;
    @SerializedName("isGeneric")
    public int isGeneric;
    @SerializedName("orderCode")
    public String orderCode;
    @SerializedName("startTime")
    public String startTime;
    @SerializedName("partnerId")
    public String partnerId;
    @SerializedName("orderName")
    public String orderName;
    /**
     * Goods lines arrive under the key "goods".
     */
    @SerializedName("goods")
    public List<ModifyGoods> goodsList;


    //枚举 操作标识
    public enum Operation {

        /**
         * Each constant overrides getValue, so the codes stay fixed even if constants are
         * reordered: UPDATE is 0 and SAVE is 1. Assign operation = Operation.SAVE.getValue()
         * rather than relying on the ordinal.
         */
        UPDATE {
            @Override
            public int getValue() {

                return 0;
            }
        },
        SAVE {
            @Override
            public int getValue() {

                return 1;
            }
        };


        public abstract int getValue();

    }

    //枚举 订单删除标识，0-正常，1-删除，2-保存
    public enum DelFlag {

        /**
         * NORMAL 0, DELETED 1 and SAVED 2 come from each constant's override, which defines them;
         * ordinal() is not what sets these codes.
         */
        NORMAL {
            @Override
            public int getValue() {

                return 0;
            }
        },
        DELETED {
            @Override
            public int getValue() {

                return 1;
            }
        },
        SAVED {
            @Override
            public int getValue() {

                return 2;
            }
        };



        public abstract int getValue();
    }


}
