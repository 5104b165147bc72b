/*
 * Field-only runtime annotation; PredicateFactory treats its refName as another case-insensitive
 * name for the annotated field when matching lookups.
 */
package com.melrivel.designer.reflection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface PersistOptional {
    public String refName() default "";
    public Class argType() default Object.class;
}
