/*
 * Marks fields that define events, naming each through eventName; runtime retention lets
 * reflection read it while the app runs.
 */
package com.telrelio.modules.businessbase.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注事件定义字段，eventName 为事件名
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface EventDefine {
    String eventName();
}
