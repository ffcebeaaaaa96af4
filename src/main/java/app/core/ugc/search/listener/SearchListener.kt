/*
 * Receives a CheckMoreItem, whose type tells goods from users.
 */
package app.core.ugc.search.listener

import app.core.ugc.search.item.CheckMoreItem

interface SearchListener {
    fun onCheckMore(item: CheckMoreItem)
}
