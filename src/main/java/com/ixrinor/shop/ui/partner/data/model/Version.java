package com.ixrinor.shop.ui.partner.data.model;

import java.io.Serializable;

public class Version implements Serializable {
    public int version;
    public String url;
}
