/*
 * Reads each StyleData entry as a whole JsonObject first, because the class of "data" is known
 * only after "style" is seen. The style-to-class table is built once per type from the subclass's
 * StyleClazzMap. Writing builds the same object shape.
 */
package com.telrelio.core.json.styleparser

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Gson reading for StyleData subclasses (@JsonAdapter(StyleDataTypeFactory::class)): the entry's
 * "style" picks the class from the subclass's StyleClazzMap and "data" is read as that class.
 * Writing gives back the same shape.
 */
class StyleDataTypeFactory : TypeAdapterFactory {

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType
        // Returning null tells Gson to try its other factories for any type that is not a
        // StyleData.
        if (!StyleData::class.java.isAssignableFrom(rawType)) return null
        val styles = HashMap<String, Class<*>>()
        // A subclass without StyleClazzMap gives an empty table, so every entry keeps its style
        // with null data; for duplicate styles the last item wins.
        rawType.getAnnotation(StyleClazzMap::class.java)?.styleClazz?.forEach {
            styles[it.style] = it.clazz.java
        }
        val elementAdapter = gson.getAdapter(JsonElement::class.java)

        @Suppress("UNCHECKED_CAST")
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) {
                val styleData = value as StyleData<*>?
                if (styleData == null) {
                    out.nullValue()
                    return
                }
                val json = JsonObject()
                json.addProperty(KEY_STYLE, styleData.style)
                json.add(KEY_DATA, gson.toJsonTree(styleData.data))
                elementAdapter.write(out, json)
            }

            override fun read(reader: JsonReader): T? {
                val element = elementAdapter.read(reader)
                if (element == null || !element.isJsonObject) return null
                val json = element.asJsonObject
                // Needs a no-argument constructor on the subclass; otherwise newInstance throws
                // and the read fails.
                val instance = rawType.getDeclaredConstructor().newInstance() as StyleData<Any?>
                // Null when style is missing, JSON null or an object; a number such as 3 reads as
                // "3".
                val style = json.get(KEY_STYLE)?.takeIf { it.isJsonPrimitive }?.asString
                instance.style = style
                val dataClass = styles[style]
                val data = json.get(KEY_DATA)
                // Data stays null for an unknown style, or when data is missing or JSON null.
                if (dataClass != null && data != null && !data.isJsonNull) {
                    instance.data = gson.fromJson(data, dataClass)
                }
                return instance as T
            }
        }
    }

    private companion object {
        const val KEY_STYLE = "style"
        const val KEY_DATA = "data"
    }
}
