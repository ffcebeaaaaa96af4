/*
 * Event carrying one flag, named boolean, set when it is built.
 */
package com.zalnono.common.bean

class MessageNotifyEvent(var boolean: Boolean) {
}
