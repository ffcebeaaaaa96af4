// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): a named handler the page calls.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
