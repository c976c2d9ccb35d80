package com.ixrinor.shop.ui.partner.data.model;

import java.io.Serializable;

/**
 * Body of PtApi.modifyPassword(@Body), which no screen calls.
 */
public class PostModifyPwd implements Serializable {
}
