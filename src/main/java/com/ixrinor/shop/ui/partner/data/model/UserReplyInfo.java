package com.ixrinor.shop.ui.partner.data.model;

import java.io.Serializable;

public class UserReplyInfo implements Serializable {
    public String sj;
    public String hm;
    public String nr;
}
