package com.ixrinor.shop.ui.partner.data.model;

import java.io.Serializable;

/**
 * Login request; the login screens hold a field of this type but send Name/Psw as form fields.
 */
public class PostLogin implements Serializable {
}
