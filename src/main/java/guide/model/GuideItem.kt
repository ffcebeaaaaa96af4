/*
 * Mutable holder that pairs a guide step's position with its title and description.
 */
package guide.model

class GuideItem constructor(position: Int, guidTitle: String, guidDes: String) {
    var position: Int = position
    var title: String = guidTitle
    var desc: String = guidDes
}
