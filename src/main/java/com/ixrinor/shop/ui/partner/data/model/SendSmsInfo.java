package com.ixrinor.shop.ui.partner.data.model;

import java.io.Serializable;

public class SendSmsInfo implements Serializable {
    public String sj;
    public String nr;
    public int hmsl;
    public int fssl;
}
