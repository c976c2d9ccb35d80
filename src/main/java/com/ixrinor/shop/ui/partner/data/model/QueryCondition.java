package com.ixrinor.shop.ui.partner.data.model;

import java.io.Serializable;

/**
 * A fixed query choice; distance is set only for the nearby radius options.
 */
public class QueryCondition implements Serializable, QueryField {
    public String id;
    public int distance;
    public String name;

    public QueryCondition(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public QueryCondition(String id, int distance, String name) {
        this(id, name);
        this.distance = distance;
    }

    @Override
    public String value() {
        return id;
    }

    @Override
    public String text() {
        return name;
    }
}
