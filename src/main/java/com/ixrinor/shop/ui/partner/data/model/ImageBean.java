/*
 * Pairs a user id with an image path given relative to storage.
 */
package com.ixrinor.shop.ui.partner.data.model;

public class ImageBean {

    public String userId;
    /**
     * imgPath : storage/BizLic/51/2017-11/d12d95c9-ca8f-45df-9c76-ac312d8e18bd.jpg
     */
    
    public String imgPath;
}
