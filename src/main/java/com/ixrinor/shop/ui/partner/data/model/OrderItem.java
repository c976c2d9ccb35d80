/*
 * Order as listed, parsed by Gson with its goods lines, sub orders, store address, agency payment
 * fields and customer names. Prices are floats, and getOrderStatusText turns an orderStatus code
 * into its display label.
 */
package com.ixrinor.shop.ui.partner.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 订单是Item
 */

public class OrderItem implements Serializable {


    /**
     * orderCode : T1709051240434740
     * orderGoods : [{"goodsId":144,"specNames":"扇头,颜色","specId":0,"imageThumName":"storage/GoodsImg/1013-1426-35_002_T1tZOhXppv1RCvBVdK_115x115.jpg","specValueName":"美轮","specValueId":1929707,"goodsInfoPrice":18,"goodsName":"12OO单字色57分立艾面招牌","goodsInfoId":670,"goodsInfoNum":2},{"goodsId":147,"specNames":"功率,芯片,品牌","specId":0,"imageThumName":"storage/GoodsImg/1023-1820-19_007_T1a87poXNqv1RCvBVdK_115x115.jpg","specValueName":"6W,中山,开明","specValueId":1665034,"goodsInfoPrice":1.2,"goodsName":"公装暗装款开关筒灯","goodsInfoId":873,"goodsInfoNum":12}]
     * cateTime : 1504589468000
     * orderPrice : 51.6
     * payId : 4
     * orderStatus : 0
     */


    @SerializedName("orderCode")
    public String orderCode;
    /**
     * The JSON key is createTime; only the Java field is called cateTime.
     */
    @SerializedName("createTime")
    public String cateTime;
    /**
     * Prices are floats with about seven significant digits, so an amount like 12345678.91 is not
     * stored exactly.
     */
    @SerializedName("orderPrice")
    public float orderPrice;
    @SerializedName("orderOldPrice")
    public float orderOldPrice;
    @SerializedName("payId")
    public String payId;//支付方式id
    //0-已提交，1-已接单，2-已发货，3-已送达，4-已作废，5-已取消， 6-已关闭 7- 申请退货，8-同意退货，9-拒绝退货，10-确定收货，11-订单结束
    @SerializedName("orderStatus")
    public int orderStatus;
    /**
     * Goods lines map from the key orderGoods, each parsed as an OrderProduct.
     */
    @SerializedName("orderGoods")
    public List<OrderProduct> orderProducts;
    @SerializedName("goodsSum")
    public int goodsSum;
    @SerializedName("orderPrePrice")
    public float orderPrePrice;
    @SerializedName("subOrder")
    public List<SubOrderItem> subOrder;
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("customerId")
    public String customerId;
    @SerializedName("storeAddress")
    public StoreAddress storeAddress;
    @SerializedName("logisticsInformation")
    public String logisticsInformation;
    /**
     * isAgencyPay below is a boxed Integer, so a missing key leaves it null, and unboxing it into
     * an int throws NullPointerException; compare it with null first.
     */
    @SerializedName("agencyParnerId")
    public String agencyParnerId;
    /**
     * isAgencyPay : 0
     */

    //服务端返回id是int类型。
    @SerializedName("isAgencyPay")
    public Integer isAgencyPay;
    @SerializedName("agencyRepayStatus")
    public String agencyRepayStatus;
    @SerializedName("agencyPayStatus")
    public String agencyPayStatus;
    /**
     * The key customerName fills cName, while the key customerUsername fills customerName.
     */
    @SerializedName("customerName")
    public String cName;
    @SerializedName("customerUsername")
    public String customerName;

    /**
     * spinOff : 0
     */
    @SerializedName("spinOff")
    public int spinOff;


    //获取订单（交款）状态文字描述
    public static String getOrderStatusText(int status) {

        // The starting value is always replaced, since every case, default included, assigns text.
        String text = "未付款";

        switch (status) {
            // Codes 0 and 1 share one label. Codes 5 and 6, and any code outside 0 to 18, fall to
            // default and return an empty string. Example: 2 returns "已付款未发货", while 5 returns "".
            case 0:
            case 1:

                text = "未付款";
                break;
            case 2:

                text = "已付款未发货";
                break;
            case 3:

                text = "已经收货";
                break;
            case 4:

                text = "作废";
                break;
            case 7:

                text = "申请退货";
                break;
            case 8:

                text = "同意退货";
                break;
            case 9:

                text = "拒绝退货";
                break;
            case 10:

                text = "确认收货";
                break;
            case 11:

                text = "订单结束";
                break;
            case 12:

                text = "同意退款";
                break;
            case 13:

                text = "拒绝退款";
                break;
            case 14:

                text = "已提交退货审核";
                break;
            case 15:

                text = "已提交退款审核";
                break;
            case 16:

                text = "收货失败";
                break;
            case 17:

                text = "已退款";
                break;
            case 18:

                text = "申请退款退款成功";
                break;
            default:

                text = "";
                break;
        }
        return text;
    }




}
