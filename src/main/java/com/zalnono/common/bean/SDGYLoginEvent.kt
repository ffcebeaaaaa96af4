/*
 * Event holding the GY init result; isSuccess is nullable and starts false.
 */
package com.zalnono.common.bean

class SDGYLoginEvent {
    var isSuccess:Boolean? = false
}
