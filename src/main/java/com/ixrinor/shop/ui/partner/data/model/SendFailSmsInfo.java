package com.ixrinor.shop.ui.partner.data.model;

import java.io.Serializable;

public class SendFailSmsInfo implements Serializable {
    public String hm;
    public String sj;
    public String nr;
}
