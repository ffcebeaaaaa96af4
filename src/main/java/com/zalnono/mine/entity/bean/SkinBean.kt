/*
 * Holds a skin id plus top and bottom strings, all defaulted.
 */
package com.zalnono.mine.entity.bean

class SkinBean(var id:Int? = 0,var top:String? = "",var bottom:String? = "" )
