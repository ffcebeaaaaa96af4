/*
 * Enumerates theme colours, each carrying an integer value fixed per constant.
 */
package app.shop.theme

class ThemeColors {

    enum class ThemeColor(val value: Int) {
        none(0),
        red (2),
        blu(1)
    }

}
