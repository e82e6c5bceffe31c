/*
 * Fills a page's BindIntentParam fields from a Bundle by reflection, from the object's own class
 * up through each superclass below Object, so fields declared in base classes are filled too.
 */
package com.telrelio.core.component.intentparam

import android.os.Bundle

/**
 * Fills the BindIntentParam fields of a page from a Bundle; used by BaseActivity and BaseFragment.
 */
object IntentParamBinder {

    @JvmStatic
    fun bind(target: Any, bundle: Bundle?) {
        bundle ?: return
        var clazz: Class<*>? = target.javaClass
        while (clazz != null && clazz != Any::class.java) {
            for (field in clazz.declaredFields) {
                val annotation = field.getAnnotation(BindIntentParam::class.java) ?: continue
                if (!bundle.containsKey(annotation.key)) continue
                // A key stored with a null value is skipped too, leaving the field unchanged.
                @Suppress("DEPRECATION")
                val value = bundle.get(annotation.key) ?: continue
                // boxed turns a primitive field type such as int into Integer, so an Int extra
                // fits an int field; a Long extra for an int field is skipped.
                if (!boxed(field.type).isInstance(value)) continue
                field.isAccessible = true
                field.set(target, value)
            }
            clazz = clazz.superclass
        }
    }

    private fun boxed(type: Class<*>): Class<*> = when (type) {
        java.lang.Boolean.TYPE -> java.lang.Boolean::class.java
        java.lang.Integer.TYPE -> java.lang.Integer::class.java
        java.lang.Long.TYPE -> java.lang.Long::class.java
        java.lang.Float.TYPE -> java.lang.Float::class.java
        java.lang.Double.TYPE -> java.lang.Double::class.java
        java.lang.Short.TYPE -> java.lang.Short::class.java
        java.lang.Byte.TYPE -> java.lang.Byte::class.java
        java.lang.Character.TYPE -> java.lang.Character::class.java
        else -> type
    }
}
