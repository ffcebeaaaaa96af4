package app.modules.pay;

import app.share2.LoginListener;

/** The answer of a WeChat payment, delivered through WechatShare's listener: onSuccess or onFail. */
public interface PayCallback extends LoginListener {
}
