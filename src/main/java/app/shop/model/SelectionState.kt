/*
 * Mutable holder for a label, value, hint, count and tag list.
 */
package app.shop.model

class SelectionState {

    var label: String? = ""

    var value: String? = ""

    var hint: String? = ""

    var count: Int? = 0

    var tags: MutableList<String> = ArrayList()

}
