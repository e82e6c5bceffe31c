/*
 * Lets a list item report its own view type as an integer.
 */
package r7

interface ItemTyped {
    fun getItemType(): Int
}
