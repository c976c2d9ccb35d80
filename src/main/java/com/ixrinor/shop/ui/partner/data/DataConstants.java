/*
 * Builds in-memory option lists for an area and distance picker. listAreas puts a nearby entry
 * with key "0" ahead of whatever getRegions returns, and getRegions returns an empty list, so
 * listAreas yields that single entry. getRegionStreets supplies the second level: four radius
 * options for type 0 and twelve named streets for any other type. Each call builds fresh lists, so
 * callers may change them freely.
 */
package com.ixrinor.shop.ui.partner.data;

import com.sylalor.app.common.util.Units;
import com.ixrinor.shop.ui.partner.data.model.QueryCondition;
import com.ixrinor.shop.ui.partner.data.model.QueryField;

import java.util.ArrayList;
import java.util.List;

public class DataConstants {

    /**
     * The result is typed as QueryField, so the QueryCondition entries are added as that
     * supertype. Its key "0" matches the type value that getRegionStreets treats as the nearby
     * case.
     */
    public static List<QueryField> listAreas() {
        List<QueryField> list = new ArrayList<>();
        list.add(new QueryCondition("0", "附近"));
        list.addAll(getRegions());
        return list;
    }

    /**
     * Returns a new empty list on each call, so listAreas adds nothing after its first entry.
     */
    public static List<QueryCondition> getRegions() {
        List<QueryCondition> list = new ArrayList<>();
        return list;
    }

    /**
     *  街道镇两个选项
     * @param type = 0 附近
     */
    public static List<QueryCondition> getRegionStreets(int type) {
        // Only type 0 gives radii; any other value, including negatives, gets the street list
        // keyed "1" to "12". The radius entries all share key "0" and differ by their numeric
        // argument. For example, 500 is paired with the label Units.wrapDistance(500, false)
        // returns.
        List<QueryCondition> list = new ArrayList<>();
        if (type == 0){
            list.add(new QueryCondition("0", 500, Units.wrapDistance(500, false)));
            list.add(new QueryCondition("0", 1000, Units.wrapDistance(1000, false)));
            list.add(new QueryCondition("0", 2000, Units.wrapDistance(2000, false)));
            list.add(new QueryCondition("0", 3000, Units.wrapDistance(3000, false)));
        } else {
            list.add(new QueryCondition("1", "岑村"));
            list.add(new QueryCondition("2", "车陂"));
            list.add(new QueryCondition("3", "东圃"));
            list.add(new QueryCondition("4", "岗地"));
            list.add(new QueryCondition("5", "棠下"));
            list.add(new QueryCondition("6", "小新塘"));
            list.add(new QueryCondition("7", "石牌"));
            list.add(new QueryCondition("8", "五山"));
            list.add(new QueryCondition("9", "天平架"));
            list.add(new QueryCondition("10", "冼村"));
            list.add(new QueryCondition("11", "珠江新城"));
            list.add(new QueryCondition("12", "天河城"));
        }
        return list;
    }

}
