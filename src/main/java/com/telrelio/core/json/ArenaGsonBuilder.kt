/*
 * Builds one shared Gson on the first getGson call; it also writes null fields.
 */
package com.telrelio.core.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The app's shared Gson.
 */
object ArenaGsonBuilder {

    private val sharedGson: Gson by lazy { GsonBuilder().serializeNulls().create() }

    @JvmStatic
    fun getGson(): Gson = sharedGson
}
