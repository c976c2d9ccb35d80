package com.ixrinor.shop.ui.partner.data.model;

import java.io.Serializable;

public class SendSmsPhoneInfo implements Serializable {
    public String sj;
    public String nr;
}
