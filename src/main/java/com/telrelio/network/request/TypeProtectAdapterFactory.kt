package com.telrelio.network.request

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

/**
 * Gives each type that JSON never sends as an array a TypeProtectAdapter, so an array where the model expects an object
 * or a value is read as null instead of failing the whole response. Lists, arrays, Object and JsonElement keep Gson's own
 * adapters.
 */
class TypeProtectAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val raw = type.rawType
        if (Collection::class.java.isAssignableFrom(raw) || raw.isArray
            || raw == Any::class.java || JsonElement::class.java.isAssignableFrom(raw)
        ) {
            return null
        }
        return TypeProtectAdapter(this, gson, type)
    }
}
