/*
 * Runtime-visible annotation; makeCache collects classes bearing it, and PredicateFactory matches
 * its refName against lookup names case-insensitively.
 */
package com.melrivel.designer.reflection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Persist {
    public enum PersistType { MAP, SINGLE }
    PersistType type() default PersistType.MAP;
    String refName() default "";
    boolean useGetter() default false;
}
