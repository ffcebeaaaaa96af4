/*
 * Mirrors one receiving address with no setters, so it is read-only after deserialisation. It is
 * Serializable, and all its fields are strings or an int, so it can travel as an Intent extra on
 * its own.
 */
package com.zalnono.common.public_beans;

import java.io.Serializable;

/** A receiving address as the server answers it; handed between screens as the "addressBean" extra. */
public class ReceivingAddressBean implements Serializable {
    private String id;
    private String contact;
    private String phone;
    /**
     * Province and city each come as an id plus a name.
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String areaId;
    /**
     * The area's name; its id is areaId.
     */
    private String area;
    private String street;
    private String address;
    /**
     * An int flag that is 0 when the answer omits it; the meaning of other values is not defined
     * here.
     */
    private int isDefault;

    public String getId() { return id; }
    public String getContact() { return contact; }
    public String getPhone() { return phone; }
    public String getProvinceId() { return provinceId; }
    public String getProvinceName() { return provinceName; }
    public String getCityId() { return cityId; }
    public String getCityName() { return cityName; }
    public String getAreaId() { return areaId; }
    public String getArea() { return area; }
    public String getStreet() { return street; }
    public String getAddress() { return address; }
    public int getIsDefault() { return isDefault; }
}
