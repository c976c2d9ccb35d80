package com.ixrinor.shop.ui.partner.data.model;

import java.io.Serializable;

public class SendSingleSmsResult implements Serializable {
    public int suc;
    public int fail;
}
