/*
 * One page of ReceivingAddressBean items, with page and total_pages for paging; data stays null if
 * the answer has none.
 */
package com.zalnono.common.public_beans;

import java.util.List;

/** One page of the member's receiving addresses. */
public class SDReceivingAddressPageBean {
    private int page;
    private int total_pages;
    private List<ReceivingAddressBean> data;

    public int getPage() { return page; }
    public int getTotal_pages() { return total_pages; }
    public List<ReceivingAddressBean> getData() { return data; }
}
