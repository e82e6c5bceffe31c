// Stand-in for WMRouter's @RouterPage (com.sankuai.waimai.router.annotation.RouterPage, Meituan's
// WMRouter, served by no registry). WMRouter's annotation processor turned these annotations into
// generated registration code; here the annotation is kept at run time and app.link.RouterInit
// reads it from the page classes it lists.
package com.sankuai.waimai.router.annotation

import kotlin.reflect.KClass

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class RouterPage(
    val path: Array<String>,
    /** Handlers that run, in order, before the page itself is started. */
    val interceptors: Array<KClass<*>> = []
)
