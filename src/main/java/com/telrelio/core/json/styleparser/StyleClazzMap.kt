package com.telrelio.core.json.styleparser

/**
 * On a StyleData subclass: which data class each style value stands for.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class StyleClazzMap(val styleClazz: Array<StyleClazzItem>)
