/*
 * Converts annotated objects to and from nested maps of names and values, the shape a YAML writer
 * emits and a YAML reader returns, by reflecting over fields marked Persist, PersistList or
 * PersistOptional. Export starts at exportToYAML, which picks a map form or a single-value form
 * from the class's Persist type, walks every declared field up the superclass chain, and recurses
 * through processChildForMap for annotated children. Import starts at importFromYAML or
 * importOneObjectFromYAML, which resolve a key to a class in the PersisterCache by refName or
 * simple name, build it with its no-argument constructor, and fill fields through setters named
 * after the fields. Failures are logged through Logger rather than thrown, so values are left out
 * on export or left at their defaults on import.
 */
package com.melrivel.designer.reflection;

import com.google.common.base.Throwables;
import com.melrivel.logger.Logger;

import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class YAMLPersister {

    /**
     * Candidate classes that import matches keys against; export never reads it and works from the
     * object's own annotations.
     */
    private final PersisterCache persistentClasses;

    public YAMLPersister(final InputStream ios) {
        super();
        persistentClasses = PersisterCache.createFromInputStream(ios);
    }

    public YAMLPersister(final PersisterCache persistentClasses) {
        this.persistentClasses = persistentClasses;
    }

    /**
     * Returns a map with at most one entry, keyed by the export name, or null when the class lacks
     * Persist. For example, a MAP-type class Gauge with a persisted field width of 3 gives {Gauge:
     * {width: 3}}.
     */
    public Map<String, Object> exportToYAML(final Object object) {
        final Map<String, Object> topLevelMap = new LinkedHashMap<>();

        // Only the object's own class is checked, and object must not be null because getClass is
        // called on it.
        if (object.getClass().isAnnotationPresent(Persist.class)) {
            final Persist persist = object.getClass().getAnnotation(Persist.class);
            switch (persist.type()) {
                case MAP:
                    exportPersistClass(object, topLevelMap);
                    break;
                case SINGLE:
                    exportPersistSingleClass(object, topLevelMap);
                    break;
                default:
                    Logger.getInstance().addEntry("silly", "Programmer forgot a case");
                    break;
            }
            return topLevelMap;
        } else {
            Logger.getInstance().addEntry("debug", "unable to persist top level object with no persist");
        }

        // processChildForMap also calls this for classes carrying only PersistList, which end up
        // here and yield null.
        return null;
    }

    /**
     * Requires that there is at least one persisted field that does not return null.
     *
     * @param object
     * @param topLevelMap
     * @throws SecurityException
     */
    private void exportPersistClass(final Object object, final Map<String, Object> topLevelMap) throws SecurityException {
        // A LinkedHashMap keeps attributes in the order the field stream yields them: the class's
        // own fields first, then those of each superclass.
        final Map<String, Object> attributeMap = new LinkedHashMap<>();

        final List<Field> fields = getALLDeclaredFields(object.getClass()).collect(Collectors.toList());

        // Annotations are tested in the order Persist, PersistList, PersistOptional, so a field
        // carrying more than one is exported only by the first match.
        fields.forEach(f -> {
            if (f.isAnnotationPresent(Persist.class)) {
                exportPersistField(f, attributeMap, object);
            } else if (f.isAnnotationPresent(PersistList.class)) {
                exportPersistList(f, object, attributeMap);
            } else if (f.isAnnotationPresent(PersistOptional.class)) {
                exportPersistOptional(f, object, attributeMap);
            }
        });

        String exportName = object.getClass().getAnnotation(Persist.class).refName();
        if (exportName.isEmpty()) {
            exportName = object.getClass().getSimpleName();
        }

        // When every persisted field comes out null or empty nothing is added, and exportToYAML
        // returns an empty map; hence the requirement in the comment above.
        if (!attributeMap.isEmpty()) {
            topLevelMap.put(exportName, attributeMap);
        }
    }

    /**
     * Adds nothing if the first persisted field is null. The export name is the refName of the class's Persist
     * annotation, or the simple class name if that is empty; the value is read from the first persisted field.
     *
     * May use a getter named "get" + export name instead of direct field access if useGetter is set in the
     * class's Persist annotation.
     *
     * @param object
     * @param topLevelMap
     * @throws SecurityException
     */
    private void exportPersistSingleClass(final Object object, final Map<String, Object> topLevelMap) throws SecurityException {
        // The first persisted field in stream order, so a field of the class itself wins over any
        // inherited one.
        final Optional<Field> firstField = findFirstPersistentField(object.getClass());

        if (firstField.isPresent()) {
            final Field field = firstField.get();
            field.setAccessible(true);

            String exportName = object.getClass().getAnnotation(Persist.class).refName();
            if (exportName.isEmpty()) {
                exportName = object.getClass().getSimpleName();
            }

            try {
                // The field value is read first so that it stands when no getter is configured or
                // the getter cannot be found.
                Object exportValue = field.get(object);

                try {
                    if (object.getClass().getAnnotation(Persist.class).useGetter()) {
                        // The getter name comes from the export name, not the field name: refName
                        // "Width" gives getWidth, and an empty refName on class Gauge gives
                        // getGauge. getMethod only finds public methods.
                        final Method getter = object.getClass().getMethod("get" + exportName);
                        exportValue = getter.invoke(object);
                    }
                } catch (InvocationTargetException | NoSuchMethodException e) {
                    Logger.getInstance().addEntry("debug", "unable to find getter for " + exportName);
                    //will use field
                }

                // Inclusion depends on the field's own value, not on exportValue: a null field
                // adds nothing even when a getter ran, and a non-null field adds the getter's
                // result whatever it is.
                if (null != field.get(object)) {
                    topLevelMap.put(exportName, exportValue);
                }

            } catch (IllegalArgumentException | IllegalAccessException ex) {
                Logger.getInstance().addEntry("debug", "Could not read " + object.getClass().getName() + "." + field.getName());
                // On a read failure the entry is keyed by the field name with a message string as
                // value, so the exported map still shows which field failed.
                topLevelMap.put(field.getName(), "Could not read " + object.getClass().getName() + "." + field.getName());
            }
        } else {
            Logger.getInstance().addEntry("minor", "failed to find first persistentField in Object: " + object.getClass().getSimpleName() + " make sure atleast field is Presisted.");
        }
    }

    /**
     * Each element passes through processChildForMap, so annotated elements become nested
     * one-entry maps and enums become their names. A null list throws inside the loop, which the
     * broad catch logs, and nothing is added.
     */
    private void exportPersistList(final Field f, final Object object, final Map<String, Object> attributeMap) throws SecurityException {
        f.setAccessible(true);

        try {
            final List<Object> list = new ArrayList<>();
            final List<?> instanceList = (List) f.get(object);

            for (final Object childObject : instanceList) {
                list.add(processChildForMap(childObject));
            }

            String name = f.getAnnotation(PersistList.class).refName();
            if (name.isEmpty()) {
                name = f.getName();
            }

            // An empty list is left out, so on import the field keeps whatever the constructor
            // gave it.
            if (!list.isEmpty()) {
                attributeMap.put(name, list);
            }

        } catch (final Exception ex) {
            Logger.getInstance().addEntry("debug", "could not read object " + object.getClass().getName() + "." + f.getName());
            Logger.getInstance().addEntry("debug", ex.getMessage());
        }
    }

    private void exportPersistOptional(final Field f, final Object object, final Map<String, Object> attributeMap) throws SecurityException {
        f.setAccessible(true);

        try {
            String name = f.getAnnotation(PersistOptional.class).refName();
            if (name.isEmpty()) {
                name = f.getName();
            }

            // A null field fails the instanceof test and an empty Optional the isPresent test, so
            // both are skipped and an import leaves the field at its default.
            if (f.get(object) instanceof Optional && ((Optional) f.get(object)).isPresent()) {
                // The Optional is unwrapped here; on import setFieldViaSetter wraps a bare value
                // again with Optional.of when the field type accepts Optional.
                final Object value = processChildForMap(((Optional) f.get(object)).get());
                if (null != value) {
                    attributeMap.put(name, value);
                }
            }

        } catch (IllegalArgumentException | IllegalAccessException ex) {
            Logger.getInstance().addEntry("debug", "Could not read " + object.getClass().getName() + "." + f.getName());
            attributeMap.put(f.getName(), "Could not read " + object.getClass().getName() + "." + f.getName());
        }
    }

    private void exportPersistField(final Field f, final Map<String, Object> attributeMap, final Object object)
            throws SecurityException {
        f.setAccessible(true);

        try {
            String name = f.getAnnotation(Persist.class).refName();
            if (name.isEmpty()) {
                name = f.getName();
            }

            if (f.getAnnotation(Persist.class).useGetter()) {
                // The first letter of the export name is capitalised: refName "width" gives
                // getWidth. The export name, not the field name, drives this.
                final String getterMethodName = "get" + name.substring(0, 1).toUpperCase() + name.substring(1);
                Method getter;
                try {
                    getter = object.getClass().getMethod(getterMethodName);
                    // The getter's result is stored as is, even when null, and is not passed
                    // through processChildForMap, so annotated or enum values returned by a getter
                    // are not converted.
                    attributeMap.put(name, getter.invoke(object));
                    return;
                } catch (final NoSuchMethodException e) {
                    Logger.getInstance().addEntry("debug", "Could not find getter " + getterMethodName + " and field was set use getter.");
                } catch (final InvocationTargetException e) {
                    Logger.getInstance().addEntry("debug", "Could not call getter " + getterMethodName + " and field was set use getter.");
                }
            }

            // Reached when no getter is configured or the getter is missing or throws; a null
            // field adds nothing.
            if (null != f.get(object)) {
                final Object value = processChildForMap(f.get(object));
                if (null != value) {
                    attributeMap.put(name, value);
                }
            }
        } catch (IllegalArgumentException | IllegalAccessException ex) {
            Logger.getInstance().addEntry("debug", "Could not read " + object.getClass().getName() + "." + f.getName());
            attributeMap.put(f.getName(), "Could not read " + object.getClass().getName() + "." + f.getName());
        }
    }

    /**
     * Null stays null; a Persist or PersistList class becomes a nested map through exportToYAML;
     * an enum becomes its constant name, so Color.RED becomes "RED"; any other value is returned
     * unchanged for the YAML writer to handle.
     */
    private Object processChildForMap(final Object childObject) {
        if (childObject == null) {
            return childObject;
        }

        final Class childClass = childObject.getClass();
        if (childClass.isAnnotationPresent(Persist.class) || childClass.isAnnotationPresent(PersistList.class)) {
            return exportToYAML(childObject);
        } else {
            if (isEnumType(childObject)) {
                return ((Enum) childObject).name();
            }
            return childObject;
        }
    }

    /**
     * Each top-level entry is imported on its own; entries that fail give null elements, so the
     * list has one element per map entry.
     */
    public List<Object> importFromYAML(final Map<String, Object> map) {
        return map.entrySet().stream()
                .map(e -> importOneObjectFromYAML(e.getKey(), e.getValue()))
                .collect(Collectors.toList());
    }

    /**
     * The value's shape chooses the path: a Map is the body of a MAP-type class, a List is a
     * sequence of items, and anything else is the value of a SINGLE-type class. For example,
     * {Gauge: 5} with Gauge SINGLE builds a Gauge and passes 5 to the setter of its first
     * persisted field.
     */
    public Object importOneObjectFromYAML(final String name, final Object object) {
        if (object instanceof Map){
            // findAny means that if two cached classes share a label, which one is used is not
            // fixed.
            final Optional<Class> clazz = persistentClasses.stream().filter(c -> getClassLabelFromRefOrClass(c).equals(name)).findAny();
            if (clazz.isPresent()) {
                try {
                    return createNewObjectFromMap(clazz.get(), object);
                } catch (ClassCastException | NoSuchMethodException | SecurityException | InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
                    Logger.getInstance().addEntry("debug", ex.getMessage());
                }
            }
            Logger.getInstance().addEntry("debug", "object " + name + " can't be read in");
            return null;
        } else if (object instanceof List){
            // The name is ignored for lists. Each map element must hold one entry and is imported
            // recursively, and elements that come back null are dropped; plain values are kept
            // unchanged.
            final List<Object> list = new ArrayList<>();
            for (final Object o : (List) object) {
                if (o instanceof Map){
                    final Object fieldValue = extractSingleMapObject((Map)o);
                    if (fieldValue!=null){
                        list.add(fieldValue);
                    }
                }
                else {
                    list.add(o);
                }
            }
            return list;
        } else {
            final Optional<Class> oClass = persistentClasses.stream().filter(c -> getClassLabelFromRefOrClass(c).equals(name)).findAny();
            if (oClass.isPresent()) {
                try {
                    return createNewObjectFromSingle(oClass.get(), object);
                } catch (ClassCastException | NoSuchMethodException | SecurityException | InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
                    Logger.getInstance().addEntry("debug", ex.getMessage());
                    Logger.getInstance().addEntry("debug", Throwables.getStackTraceAsString(ex));
                }
            }
            Logger.getInstance().addEntry("debug", "object " + name + " can't be read in");
            return null;
        }
    }

    private Object createNewObjectFromSingle(final Class c, final Object object)
            throws InstantiationException, IllegalArgumentException, InvocationTargetException,
            SecurityException, IllegalAccessException, NoSuchMethodException {
        // The class needs a no-argument constructor; the exceptions thrown here reach
        // importOneObjectFromYAML, which logs them and returns null.
        final Constructor constructor = c.getDeclaredConstructor();
        final Object returnValue = constructor.newInstance();
        final Optional<Field> of = findFirstPersistentField(c);
        if (of.isPresent()) {
            final Field f = of.get();
            f.setAccessible(true);
            if (f.isAnnotationPresent(Persist.class) || f.isAnnotationPresent(PersistList.class) || f.isAnnotationPresent(PersistOptional.class)) {
                // The single value goes to the setter named after the field, not the class-named
                // getter that export may use.
                setFieldViaSetter(returnValue, object, c, f);
            }
        } else {
            // A class with no persisted field is still returned, holding only its constructor
            // defaults.
            Logger.getInstance().addEntry("silly", "failed to import a single properly from Object: " + object.toString() + " Class: " + c.getSimpleName());
        }
        return returnValue;
    }

    /**
     * requires that object be of map type
     *
     * @param c
     * @param object
     * @return
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     * @throws SecurityException
     * @throws InstantiationException
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     */
    private Object createNewObjectFromMap(final Class c, final Object object) throws NoSuchMethodException, InvocationTargetException,
            SecurityException, InstantiationException, IllegalArgumentException, IllegalAccessException {
        final Constructor constructor = c.getDeclaredConstructor();
        final Object returnValue = constructor.newInstance();
        // Each key must name a persisted field through findDeclaredField; an unknown key throws
        // NoSuchFieldException, which is caught per entry so the remaining keys still import.
        final Map<String, Object> fieldEntries = (Map) object;
        Optional<Field> of;
        for (final Map.Entry<String, Object> entry : fieldEntries.entrySet()) {
            try {
                of = findDeclaredField(c, entry.getKey());
                if (of.isPresent()) {
                    final Field f = of.get();
                    f.setAccessible(true);
                    if (f.isAnnotationPresent(Persist.class) || f.isAnnotationPresent(PersistList.class) || f.isAnnotationPresent(PersistOptional.class)) {
                        // A Map value is a nested object in the one-entry form {Label: body}
                        // produced by export, imported recursively.
                        if (entry.getValue() instanceof Map) {
                            final Map<String, Object> map = (Map) entry.getValue();
                            final Object fieldValue = extractSingleMapObject(map);
                            if (fieldValue!=null){
                                setFieldViaSetter(returnValue, fieldValue, c, f);
                            }
                        } else if (entry.getValue() instanceof List) {
                            final PersistList pl = f.getAnnotation(PersistList.class);
                            final List fieldList = new ArrayList<>();
                            // Elements of an annotated element type are one-entry maps imported
                            // recursively; unlike the List branch of importOneObjectFromYAML, null
                            // results are kept in the list here.
                            if (null != pl && pl.argType().isAnnotationPresent(Persist.class)) {
                                for (final Map<String, Object> map : (List<Map<String, Object>>) entry.getValue()) {
                                    fieldList.add(extractSingleMapObject(map));
                                }
                            } else if (null != pl && pl.argType().isAnnotationPresent(PersistList.class)) {
                                // A list of lists adds no elements, but the empty list is still
                                // passed to the setter below.
                                Logger.getInstance().addEntry("debug", "cannot store list of list");
                            } else {
                                // Plain elements are copied as they are; this path is also taken
                                // when the field carries no PersistList.
                                fieldList.addAll((List) entry.getValue());
                            }
                            setFieldViaSetter(returnValue, fieldList, c, f);
                        } else if (entry.getValue() instanceof Optional) {
                            setFieldViaSetter(returnValue, ((Optional) entry.getValue()).get(), c, f);
                        } else {
                            // Scalars, including enum names written by export, go straight to
                            // setFieldViaSetter, which picks the setter.
                            setFieldViaSetter(returnValue, entry.getValue(), c, f);
                        }
                    }
                } else {
                    Logger.getInstance().addEntry("error", "Field to create new Object: " + object.toString() + " for Class: " + c.getSimpleName());
                }
            } catch (final NoSuchFieldException ex) {
                Logger.getInstance().addEntry("debug", ex.getMessage());
                Logger.getInstance().addEntry("debug", "object " + c.getName() + " can't be read in");
            }
        }
        return returnValue;
    }

    /**
     * Mirrors the naming used on export: a non-empty refName wins, otherwise the simple name, so
     * class Gauge with refName "" gives "Gauge".
     */
    private String getClassLabelFromRefOrClass(final Class c) {
        String classLabel = c.getSimpleName();
        Persist p = null;
        for (final Annotation a : c.getAnnotations()) {
            if (a instanceof Persist) {
                p = (Persist) a;
            }
        }
        if (null != p && !p.refName().isEmpty()) {
            classLabel = p.refName();
        }
        return classLabel;
    }

    /**
     * The single key names the class and its value is the body, as in {Gauge: {width: 3}}. An
     * empty map or one with several entries yields null.
     */
    private Object extractSingleMapObject(final Map<String, Object> map) {
        final Set<Map.Entry<String, Object>> subEntrySet = map.entrySet();
        final Object fieldValue;
        if (subEntrySet.size() == 1) {
            final Map.Entry<String, Object> subEntry = subEntrySet.iterator().next();
            fieldValue = importOneObjectFromYAML(subEntry.getKey(), subEntry.getValue());
        } else {
            fieldValue = null;
            Logger.getInstance().addEntry("debug", "should only be one item for a field, cannot store maps.");
        }

        return fieldValue;
    }

    /**
     * Which field matches the key is decided by the PredicateFactory filter; since a missing match
     * throws, the returned Optional is always present.
     */
    private Optional<Field> findDeclaredField(final Class c, final String key) throws NoSuchFieldException {
        final Stream<Field> allFields = getALLDeclaredFields(c);
        final Optional<Field> of = allFields.filter(PredicateFactory.getPersistedFieldByNameFilter(key)).findFirst();
        if (!of.isPresent()) {
            throw new NoSuchFieldException("No such key " + key + "found in class " + c.getSimpleName());
        }
        return of;
    }

    /**
     *
     * @param c class to search, including its superclasses
     * @return
     */
    private Optional<Field> findFirstPersistentField(final Class c) {
        // The class's own fields come before inherited ones, so an own field is preferred.
        return getALLDeclaredFields(c).filter(f -> (f.isAnnotationPresent(Persist.class) || f.isAnnotationPresent(PersistList.class) || f.isAnnotationPresent(PersistOptional.class))).findFirst();
    }

    private boolean methodParametersMatchFieldClass(final Method method, final Field field) {
        final List<Class<?>> parameterTypes = Arrays.asList(method.getParameterTypes());
        if (parameterTypes.isEmpty()) {
            return false;
        }
        if (parameterTypes.size() > 1) {
            return false;

        }
        return parameterTypes.get(0).isAssignableFrom(field.getDeclaringClass());
    }

    /**
     * Recursion climbs until a class with no superclass; the stream includes static fields, since
     * getDeclaredFields returns them.
     */
    private Stream<Field> getALLDeclaredFields(final Class c) {
        Stream fieldStream = Arrays.stream(c.getDeclaredFields());
        final Class parentClass = c.getSuperclass();
        if (parentClass != null) {
            fieldStream = Stream.concat(fieldStream, getALLDeclaredFields(parentClass));
        }
        return fieldStream;
    }

    private void setFieldViaSetter(final Object object, final Object setObject,
                                   final Class clazz, final Field field) throws NoSuchMethodException, IllegalAccessException,
            IllegalArgumentException, InvocationTargetException {
        // The setter name comes from the field name, not refName: field width gives setWidth.
        final String setterName = "set" + field.getName().substring(0, 1).toUpperCase() + field.getName().substring(1);

        if (setterName.equals("setWeldSetups")) {
            Logger.getInstance().addEntry("silly", "Found a weld setup list");
        }

        // Enum fields need a setter taking String, because export writes enum names; the setter
        // does the conversion. A missing setter throws NoSuchMethodException to the caller.
        if (isEnumType(field)) {
            final Method setter = clazz.getMethod(setterName, String.class);
            setter.invoke(object, setObject);
        } else {
            // The setter is looked up before the null check, so a missing setter throws even when
            // there is no value to set.
            Method setter = clazz.getMethod(setterName, field.getType());
            // A null value, such as a getter's null result, leaves the field at its default.
            if (null == setObject) {
                return;
            }
            final Class setObjectClass = setObject.getClass();
            boolean foundSetter = false;

            // Matching order: reference types that accept the value directly; primitive fields
            // with their exact wrapper; Optional fields given a bare value, which is wrapped; and
            // last, an overload taking the value's runtime class, such as setWidth(Double) when a
            // Double arrives for a float field.
            if (!field.getType().isPrimitive() && field.getType().isAssignableFrom(setObjectClass)) {
                setter.invoke(object, setObject);
                foundSetter = true;
            } else if (primitiveWrapperMatch(field.getType(), setObjectClass)) {
                setter.invoke(object, setObject);
                foundSetter = true;
            } else if (field.getType().isAssignableFrom(Optional.class) && !(setObject instanceof Optional)) {
                setter.invoke(object, Optional.of(setObject));
                foundSetter = true;
            } else {
                try {
                    setter = clazz.getMethod(setterName, setObjectClass);
                    setter.invoke(object, setObject);
                    foundSetter = true;
                } catch (final NoSuchMethodException ex) {
                    Logger.getInstance().addEntry("error", "Could not dynamically find a setter with name " + setterName
                            + " and argument of class type " + setObjectClass.getSimpleName());
                }
            }

            // foundSetter stays false only when the overload search finds no setter.
            if (!foundSetter) {
                Logger.getInstance().addEntry("silly", "Unable to set the object " + setObject + " to field " + field + " due to miss match types. "
                        + "Object type: " + setObject.getClass() + "field type: " + field.getType()
                        + " Leaving it as default value.");
            }
        }
    }

    private Object getFieldViaGetter(final Object object,
                                     final Class clazz, final Field field) throws NoSuchMethodException, IllegalAccessException,
            IllegalArgumentException, InvocationTargetException {
        final String getterName;
        Object setObject = null;

        getterName = "get" + field.getName().substring(0, 1).toUpperCase() + field.getName().substring(1);

        if (isEnumType(field)) {
            final Method getter = clazz.getMethod(getterName, String.class);
            getter.invoke(object, setObject);
        }

        return setObject;
    }

    /**
     * A Field is judged by its declared type and any other object by its runtime class.
     */
    private boolean isEnumType(final Object object) {
        if (object instanceof Field) {
            final Field field = (Field) object;
            return (field.getType() instanceof Class && field.getType().isEnum());
        }
        return object.getClass().isEnum();
    }

    /**
     * Class identity is compared exactly with no widening, so an Integer value for a long field
     * returns false.
     */
    private boolean primitiveWrapperMatch(final Class<?> primitiveClass, final Class<?> primitiveWrapperClass) {
        if (primitiveWrapperClass == Boolean.class && primitiveClass == boolean.class) {
            return true;
        }
        if (primitiveWrapperClass == Integer.class && primitiveClass == int.class) {
            return true;
        }
        if (primitiveWrapperClass == Double.class && primitiveClass == double.class) {
            return true;
        }
        if (primitiveWrapperClass == Float.class && primitiveClass == float.class) {
            return true;
        }
        if (primitiveWrapperClass == Float.class && primitiveClass == float.class) {
            return true;
        }
        if (primitiveWrapperClass == Byte.class && primitiveClass == byte.class) {
            return true;
        }
        if (primitiveWrapperClass == Character.class && primitiveClass == char.class) {
            return true;
        }
        if (primitiveWrapperClass == Short.class && primitiveClass == short.class) {
            return true;
        }
        if (primitiveWrapperClass == Long.class && primitiveClass == long.class) {
            return true;
        }
        return false;
    }
}
