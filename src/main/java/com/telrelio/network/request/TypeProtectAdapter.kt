/*
 * Gson adapter that discards any JSON array found where a value of type T is expected and returns
 * null for it. Every other value, and all writing, goes to the next adapter in Gson's chain after
 * the given factory.
 */
package com.telrelio.network.request

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

class TypeProtectAdapter<T>(
    private val skip: TypeProtectAdapterFactory,
    private val gson: Gson,
    private val type: TypeToken<T>
) : TypeAdapter<T>() {

    /**
     * 此处数据为了防止返回的数据里为不需要的数据格式类型
     */
    @Throws(IOException::class)
    override fun read(`in`: JsonReader): T? {
        val peek = `in`.peek()
        var item: T? = null
        // skipValue consumes the whole array, nested content included, so the reader is left on
        // the token that follows it.
        if (peek === JsonToken.BEGIN_ARRAY) {
            `in`.skipValue()
        } else {
            item = gson.getDelegateAdapter(skip, type).read(`in`)
        }
        return item
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: T?) {
        gson.getDelegateAdapter(skip, type).write(out, value)
    }
}
