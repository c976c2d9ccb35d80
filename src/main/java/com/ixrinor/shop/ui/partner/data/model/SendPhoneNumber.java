package com.ixrinor.shop.ui.partner.data.model;

import java.io.Serializable;

/**
 * A recipient row: the phone number and, for variable SMS, its value. Rows are equal when their
 * numbers are, so duplicates can be removed by number.
 */
public class SendPhoneNumber implements Serializable {
    public String phoneNumber;
    public String value;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SendPhoneNumber)) return false;
        String other = ((SendPhoneNumber) o).phoneNumber;
        return phoneNumber == null ? other == null : phoneNumber.equals(other);
    }

    @Override
    public int hashCode() {
        return phoneNumber == null ? 0 : phoneNumber.hashCode();
    }
}
