/*
 * Event carrying a path and its params as strings, both null until set.
 */
package com.zalnono.common.bean

class JumpEvent {
    var path: String? = null
    var params: String? = null
}
