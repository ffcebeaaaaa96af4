/*
 * Mutable pair of Int values used here as x and y pixel offsets.
 */
package com.zalnono.ui.loginBg

class SDLoginAnimPoint(firstMargin: Int, secondMargin: Int) {
    var firstMargin = firstMargin
    var secondMargin = secondMargin

}
