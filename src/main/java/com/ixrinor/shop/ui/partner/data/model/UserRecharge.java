package com.ixrinor.shop.ui.partner.data.model;

import java.io.Serializable;

public class UserRecharge implements Serializable {
    public String sj;
    public String sl;
    public String lx;
    public String bz;
}
