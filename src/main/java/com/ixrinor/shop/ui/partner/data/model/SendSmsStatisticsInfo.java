package com.ixrinor.shop.ui.partner.data.model;

import java.io.Serializable;

public class SendSmsStatisticsInfo implements Serializable {
    public String sj;
    public int hmsl;
    public int fssl;
    public int suc;
    public int fail;
}
