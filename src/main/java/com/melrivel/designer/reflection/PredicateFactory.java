/*
 * Builds a field filter that compares a lookup name, ignoring case, with the field's own name or
 * with the refName of a Persist, PersistList or PersistOptional annotation on it; one match is
 * enough.
 */
package com.melrivel.designer.reflection;

import java.lang.reflect.Field;
import java.util.function.Predicate;

public class PredicateFactory {

    public static Predicate<Field> getPersistedFieldByNameFilter(String name) {
        Predicate<Field> nameFilter = e -> e.getName().equalsIgnoreCase(name);
        Predicate<Field> persistAnnotationFilter = e -> e.isAnnotationPresent(Persist.class)
                && e.getAnnotation(Persist.class).refName().equalsIgnoreCase(name);
        Predicate<Field> persistListAnnotationFilter = e -> e.isAnnotationPresent((PersistList.class))
                && e.getAnnotation(PersistList.class).refName().equalsIgnoreCase(name);
        Predicate<Field> persistOptionalAnnotationFilter = e -> e.isAnnotationPresent(PersistOptional.class)
                && e.getAnnotation(PersistOptional.class).refName().equalsIgnoreCase(name);

        // The or chain stops at the first true test, so the plain name check runs first; for
        // example, name id matches a field named ID, or a field annotated with refName Id.
        return nameFilter
                .or(persistAnnotationFilter)
                .or(persistListAnnotationFilter)
                .or(persistOptionalAnnotationFilter);
    }

}
