/*
 * Calls a rounded-corner view passes on to its helper.
 */
package app.roundview

interface RoundCornerView {
    fun setCornerRadius(cornerRadius: Float)

    fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int)
}
