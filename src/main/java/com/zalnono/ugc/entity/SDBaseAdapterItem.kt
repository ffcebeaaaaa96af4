/*
 * Declares no members; it is open so that subclasses can extend it.
 */
package com.zalnono.ugc.entity

open class SDBaseAdapterItem {

}
