package com.zalnono.common.public_beans;

/** The answer to creating an order. */
public class OrderPreBean {
    private String orderId;

    public String getOrderId() { return orderId; }
}
