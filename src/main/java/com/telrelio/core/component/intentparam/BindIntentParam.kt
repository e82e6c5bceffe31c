package com.telrelio.core.component.intentparam

/**
 * Marks a field to be filled from the page's intent extras (activities) or arguments (fragments)
 * under key, when the page is created. A missing key or a value of another type leaves the field
 * as it was.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class BindIntentParam(val key: String)
