/*
 * Declares the annotated model classes that the persistence tests export, import and register.
 * Base holds an id read through its getter. Shape extends Base under a custom ref name and mixes a
 * renamed int, an enum, a nested object, a typed list, an Optional and a single-valued Tag. Square
 * exports a value computed by its getter, and Plain carries no annotation at all.
 */
package com.melrivel.designer.reflection;

import java.util.List;
import java.util.Optional;

/**
 * Persisted classes shared by the tests.
 */
public class Fixtures {

    public enum Colour { RED, GREEN }

    @Persist
    public static class Base {
        @Persist(useGetter = true)
        private String id;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
    }

    /**
     * Shape inherits Base's id, and the round-trip test expects "s1" back, so inherited persisted
     * fields travel with the subclass.
     */
    @Persist(refName = "shape")
    public static class Shape extends Base {
        /**
         * The tests expect this field under the key "w" rather than "width" in the exported map.
         */
        @Persist(refName = "w")
        private int width;
        @Persist
        private Colour colour;
        @Persist
        private Part part;
        /**
         * The element class is given explicitly because the generic type of a List field is erased
         * at runtime.
         */
        @PersistList(argType = Part.class)
        private List<Part> parts;
        /**
         * Starting as Optional.empty() means getNote never returns null on a fresh Shape.
         */
        @PersistOptional
        private Optional<String> note = Optional.empty();
        @Persist
        private Tag tag;

        public int getWidth() { return width; }
        public void setWidth(int width) { this.width = width; }
        public Colour getColour() { return colour; }
        /**
         * The setter takes the enum's name as a String: "GREEN" becomes Colour.GREEN, and any
         * other name makes Colour.valueOf throw IllegalArgumentException.
         */
        public void setColour(String name) { this.colour = Colour.valueOf(name); }
        public Part getPart() { return part; }
        public void setPart(Part part) { this.part = part; }
        public List<Part> getParts() { return parts; }
        public void setParts(List<Part> parts) { this.parts = parts; }
        public Optional<String> getNote() { return note; }
        public void setNote(Optional<String> note) { this.note = note; }
        public Tag getTag() { return tag; }
        public void setTag(Tag tag) { this.tag = tag; }
    }

    @Persist
    public static class Part {
        @Persist
        private String name;
        @Persist
        private int count;

        /**
         * Part also declares a two-argument constructor, so this no-argument one must be written
         * out for callers that create it empty.
         */
        public Part() { }
        public Part(String name, int count) { this.name = name; this.count = count; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public int getCount() { return count; }
        public void setCount(int count) { this.count = count; }
    }

    /**
     * With SINGLE, the tests expect a Tag holding "red" to export as the flat map {"tag": "red"}
     * rather than a nested field map.
     */
    @Persist(type = Persist.PersistType.SINGLE, refName = "tag")
    public static class Tag {
        @Persist
        private String value;

        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
    }

    @Persist
    public static class Square {
        /**
         * Package-private with no setter, so the test assigns it directly.
         */
        @Persist
        int side;
        /**
         * area is never assigned; only reading it through the getter gives a real value, for
         * example side 3 exports as 9.
         */
        @Persist(useGetter = true)
        private int area;

        public int getArea() { return side * side; }
    }

    /**
     * With no annotation, the tests expect exportToYAML to return null for this class.
     */
    public static class Plain {
        private String text;
    }
}
