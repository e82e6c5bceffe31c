package com.telrelio.core.json.styleparser

import kotlin.reflect.KClass

/**
 * One entry of a StyleClazzMap: items whose "style" is style carry data of class clazz.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class StyleClazzItem(val clazz: KClass<*>, val style: String)
