package com.zalnono.common.public_beans;

/** A courier company: its name and the value sent as expressType. */
public class LogisticsCompanyBean {
    private String name;
    private int value;

    public String getName() { return name; }
    public int getValue() { return value; }
}
