/*
 * Serializable record of one page: number, name, level, description, URLs and file path.
 */
package app.model

import java.io.Serializable

class PageInfo : Serializable {
    var number = 0
    var name = ""
    var level = 1
    var description = ""
    var url = ""
    var imageUrl = ""
    var filePath = ""
}
