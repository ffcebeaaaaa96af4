/*
 * Holds the current selection as PathItem records matched to picker Items by id; addItem stores a
 * video with type 2 and anything else with type 1.
 */
package app.photo.picker.selection

import com.zalnono.common.bean.PathItem
import com.zalnono.publish.picker.entity.Item

object SelectedItems {

    val items = mutableListOf<PathItem>()

    fun contains(item: Item): Boolean {
        items.forEach {
            if (it.id == item.id)
                return true
        }
        return false
    }

    fun indexOf(item: Item): Int {
        items.forEachIndexed { index, i ->
            if (item.id == i.id)
                return index
        }
        return 0
    }

    /**
     * Scans the whole list, so when ids repeat only the last match is removed; an unknown id
     * leaves the list unchanged.
     */
    fun removeItem(item: Item) {
        var index = -1
        items.forEachIndexed { id, it ->
            if (it.id == item.id)
                index = id
        }
        if (index != -1) {
            items.removeAt(index)
        }
    }

    fun addItem(item: Item) {
        items.add(PathItem(item.id, item.uri.toString(), item.duration, if (item.isVideo) 2 else 1))
    }

}
