package com.sylalor.app.common.data.api.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

/**
 * Gson adapter writing a Date as the text of {@link #toDate} and reading it back with
 * {@link #fromDate}. JSON null stays null.
 */
public abstract class DateJsonAdapter extends TypeAdapter<Date> {

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(toDate(value));
        }
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return fromDate(in.nextString());
    }

    protected abstract String toDate(Date date);

    protected abstract Date fromDate(String date);
}
