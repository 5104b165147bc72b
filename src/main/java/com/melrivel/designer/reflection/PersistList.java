/*
 * Field-only runtime annotation whose refName PredicateFactory accepts, case-insensitively, as
 * another name for the annotated field during lookups.
 */
package com.melrivel.designer.reflection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface PersistList {
    public String refName() default "";
    public Class argType() default Object.class;
}
