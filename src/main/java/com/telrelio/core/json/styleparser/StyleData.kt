package com.telrelio.core.json.styleparser

/**
 * A list entry of the form {"style": "...", "data": {...}} whose data class depends on its style.
 * Subclasses name the classes with StyleClazzMap and are read with StyleDataTypeFactory; data is
 * null when the style is not in the map.
 */
open class StyleData<T> {
    var style: String? = null
    var data: T? = null
}
