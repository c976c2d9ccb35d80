package com.ixrinor.shop.ui.partner.data.model;

import java.io.Serializable;

/**
 * A row of the category_brand table.
 */
public class BrandInfo implements Serializable {
    private int id;
    private String name;
    private int level;
    private String imgPath;
    private int parentId;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
