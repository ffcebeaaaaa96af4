package com.zalnono.common.public_beans;

/** Whether the member has signed the withdrawal contract (0 = not), and the signing page. */
public class SignContractBean {
    private int signornot;
    private String url;

    public int getSignornot() { return signornot; }
    public String getUrl() { return url; }
}
