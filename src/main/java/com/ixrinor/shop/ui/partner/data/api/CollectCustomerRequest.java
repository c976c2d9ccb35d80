/*
 * Plain field holder for collecting a new customer. latitude and longitude are primitive doubles,
 * so an unset location is 0.0 rather than null.
 */
package com.ixrinor.shop.ui.partner.data.api;

public class CollectCustomerRequest {
    public String frontPhoto;
    public String partnerId;
    public String companyName;
    public String brands;
    public String logisticsCompany;
    public String consignee;
    public String mobile;
    public String contacts;
    public String address;
    public String doorPhoto;
    public String provinceId;
    public String cityId;
    public String countyId;
    public double latitude;
    public double longitude;
    public String otherPhoto;

}
