package com.ixrinor.shop.ui.partner.data.model;

import java.io.Serializable;

public class SmsTemplet implements Serializable {
    public String id;
    public int pxh;
    public String mc;
    public String nr;
}
