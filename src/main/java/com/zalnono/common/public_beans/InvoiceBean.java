/*
 * Collects the invoice choice and the delivery contact as a Serializable value so it can travel
 * between screens. Its nested ReceivingAddressBean is Serializable too, which serialization
 * requires. Only receivingAddressBean and realName can be read back through getters; the other
 * nine fields have setters only.
 */
package com.zalnono.common.public_beans;

import java.io.Serializable;

/** The invoice filled in on InvoiceFillActivity; sent with the order as "invoice". */
public class InvoiceBean implements Serializable {
    /**
     * Stands beside the flat address strings below; neither is filled from the other here, so a
     * caller that needs both must set both.
     */
    private ReceivingAddressBean receivingAddressBean;
    private String realName;
    /**
     * Stays 0 if setInvoiceType is never called; the meaning of each value is not defined in this
     * class.
     */
    private int invoiceType;
    private String invoiceTitle;
    private String invoiceContent;
    /**
     * Province, city, area and detail are held as separate strings and are never checked against
     * each other here.
     */
    private String addressProv;
    private String addressCity;
    private String addressArea;
    private String addressDetail;
    /**
     * The recipient's name and mobile are kept apart from realName, which is set and read on its
     * own.
     */
    private String shippingUserName;
    private String shippingUserMobile;

    public ReceivingAddressBean getReceivingAddressBean() { return receivingAddressBean; }
    public void setReceivingAddressBean(ReceivingAddressBean receivingAddressBean) { this.receivingAddressBean = receivingAddressBean; }
    public String getRealName() { return realName; }
    public void setRealName(String realName) { this.realName = realName; }
    public void setInvoiceType(int invoiceType) { this.invoiceType = invoiceType; }
    public void setInvoiceTitle(String invoiceTitle) { this.invoiceTitle = invoiceTitle; }
    public void setInvoiceContent(String invoiceContent) { this.invoiceContent = invoiceContent; }
    public void setAddressProv(String addressProv) { this.addressProv = addressProv; }
    public void setAddressCity(String addressCity) { this.addressCity = addressCity; }
    public void setAddressArea(String addressArea) { this.addressArea = addressArea; }
    public void setAddressDetail(String addressDetail) { this.addressDetail = addressDetail; }
    public void setShippingUserName(String shippingUserName) { this.shippingUserName = shippingUserName; }
    public void setShippingUserMobile(String shippingUserMobile) { this.shippingUserMobile = shippingUserMobile; }
}
