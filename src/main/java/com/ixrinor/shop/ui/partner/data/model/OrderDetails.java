package com.ixrinor.shop.ui.partner.data.model;

/**
 * 订单详情
 */

public class OrderDetails {

}
