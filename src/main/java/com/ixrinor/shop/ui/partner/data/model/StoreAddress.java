package com.ixrinor.shop.ui.partner.data.model;

import java.io.Serializable;

public class StoreAddress implements Serializable {
}
