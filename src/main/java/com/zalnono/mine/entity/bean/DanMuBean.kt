/*
 * DanMuBean is declared with no fields, members or constructor arguments.
 */
package com.zalnono.mine.entity.bean

class DanMuBean
