/*
 * Read-only positional access: an item count plus untyped items looked up by index.
 */
package app.list

public interface ItemList {

    public fun size() : Int;

    public fun getItem( index : Int ) : Any?;
}
