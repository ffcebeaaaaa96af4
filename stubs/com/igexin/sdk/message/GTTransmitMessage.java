// Stand-in for the Getui push SDK (com.igexin.sdk.message): a push event.
package com.igexin.sdk.message;

public class GTTransmitMessage {
}
