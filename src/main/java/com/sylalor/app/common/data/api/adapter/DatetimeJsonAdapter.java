/*
 * Converts between Date and the API's datetime string through DateFormats.api(), filling the two
 * conversion hooks of DateJsonAdapter.
 */
package com.sylalor.app.common.data.api.adapter;

import com.sylalor.app.common.util.DateFormats;

import java.util.Date;

/**
 * 日期时间转换器，按接口的日期时间格式转换
 */

public class DatetimeJsonAdapter extends DateJsonAdapter {
    @Override
    protected String toDate(Date date) {
        return DateFormats.api().toDatetime(date);
    }

    @Override
    protected Date fromDate(String date) {
        return DateFormats.api().fromDatetime(date, null);
    }
}
