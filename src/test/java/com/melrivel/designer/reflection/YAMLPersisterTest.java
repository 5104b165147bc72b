/*
 * Tests YAMLPersister export and import against the fixture classes. Most tests dump the exported
 * map to YAML text with SnakeYAML and load it back before importing, so import sees only plain
 * maps, lists, strings and numbers. Other tests cover null and empty values, single-valued
 * classes, getter-derived values, unannotated objects, and unknown keys or labels.
 */
package com.melrivel.designer.reflection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.melrivel.designer.reflection.Fixtures.Colour;
import com.melrivel.designer.reflection.Fixtures.Part;
import com.melrivel.designer.reflection.Fixtures.Plain;
import com.melrivel.designer.reflection.Fixtures.Shape;
import com.melrivel.designer.reflection.Fixtures.Square;
import com.melrivel.designer.reflection.Fixtures.Tag;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

public class YAMLPersisterTest {

    /**
     * Only Shape, Part and Tag are registered; Square and Plain are not added to this cache.
     */
    private final YAMLPersister persister = persisterFor(Shape.class, Part.class, Tag.class);

    /**
     * Each class is added to a fresh cache, so persisters built here share no state.
     */
    private static YAMLPersister persisterFor(Class... classes) {
        PersisterCache cache = new PersisterCache();
        Arrays.stream(classes).forEach(cache::addClass);
        return new YAMLPersister(cache);
    }

    private static Shape sampleShape() {
        Shape shape = new Shape();
        shape.setId("s1");
        shape.setWidth(7);
        shape.setColour("GREEN");
        shape.setPart(new Part("lid", 1));
        // Two list elements let the test check that order and contents survive, using the second
        // element.
        shape.setParts(Arrays.asList(new Part("a", 2), new Part("b", 3)));
        shape.setNote(Optional.of("fragile"));
        Tag tag = new Tag();
        tag.setValue("blue");
        shape.setTag(tag);
        return shape;
    }

    @Test(timeout = Constants.testTimeout)
    public void exportedShapeSurvivesSnakeYamlRoundTrip() {
        Shape original = sampleShape();
        // The top-level key is Shape's ref name "shape", and its value is the map of field names
        // to values.
        Map<String, Object> exported = persister.exportToYAML(original);

        Map<String, Object> fields = (Map<String, Object>) exported.get("shape");
        assertEquals(7, fields.get("w"));
        assertEquals("GREEN", fields.get("colour"));
        // A nested Tag is expected as a single-entry map, not a field map.
        assertEquals(Collections.singletonMap("tag", "blue"), fields.get("tag"));

        Yaml yaml = new Yaml();
        // Going through YAML text replaces the exporter's own objects with SnakeYAML's maps, lists
        // and boxed numbers.
        List<Object> imported = persister.importFromYAML(yaml.load(yaml.dump(exported)));
        // One top-level entry in the map gives one imported object.
        Shape rebuilt = (Shape) imported.get(0);

        assertEquals("s1", rebuilt.getId());
        assertEquals(7, rebuilt.getWidth());
        assertEquals(Colour.GREEN, rebuilt.getColour());
        assertEquals("lid", rebuilt.getPart().getName());
        assertEquals(1, rebuilt.getPart().getCount());
        assertEquals(2, rebuilt.getParts().size());
        assertEquals("b", rebuilt.getParts().get(1).getName());
        assertEquals(3, rebuilt.getParts().get(1).getCount());
        // The Optional is rebuilt from the plain string written for it.
        assertEquals(Optional.of("fragile"), rebuilt.getNote());
        assertEquals("blue", rebuilt.getTag().getValue());
    }

    @Test(timeout = Constants.testTimeout)
    public void nullGetterResultAndEmptyOptionalImportAsUnset() {
        Shape original = sampleShape();
        // A null from the id getter and an empty Optional must both come back unset.
        original.setId(null);
        original.setNote(Optional.empty());

        Yaml yaml = new Yaml();
        Shape rebuilt = (Shape) persister.importFromYAML(yaml.load(yaml.dump(persister.exportToYAML(original)))).get(0);

        assertNull(rebuilt.getId());
        assertEquals(Optional.empty(), rebuilt.getNote());
        // Width is checked to show that the other fields still import.
        assertEquals(7, rebuilt.getWidth());
    }

    @Test(timeout = Constants.testTimeout)
    public void singleClassExportsItsValueUnderItsRefName() {
        Tag tag = new Tag();
        tag.setValue("red");
        Map<String, Object> exported = persister.exportToYAML(tag);

        // The single class exports as just its ref name and value.
        assertEquals(Collections.singletonMap("tag", "red"), exported);
        // importOneObjectFromYAML takes the label and the raw value, here the bare string "red".
        assertEquals("red", ((Tag) persister.importOneObjectFromYAML("tag", "red")).getValue());
    }

    @Test(timeout = Constants.testTimeout)
    public void useGetterExportsTheGettersValue() {
        Square square = new Square();
        square.side = 3;

        // With no refName, the expected key is the simple class name "Square".
        Map<String, Object> fields = (Map<String, Object>) persister.exportToYAML(square).get("Square");

        assertEquals(9, fields.get("area"));
    }

    @Test(timeout = Constants.testTimeout)
    public void objectWithoutPersistExportsNull() {
        assertNull(persister.exportToYAML(new Plain()));
    }

    @Test(timeout = Constants.testTimeout)
    public void importSkipsUnknownKeysAndLabels() {
        Map<String, Object> fields = new LinkedHashMap<>();
        // "bogus" matches no field of Part and must be skipped, while "name" is still set; count
        // stays at its default 0.
        fields.put("bogus", 1);
        fields.put("name", "kept");
        Part part = (Part) persister.importOneObjectFromYAML("Part", fields);
        assertEquals("kept", part.getName());

        // An unknown label is expected to give a null element rather than being dropped, so the
        // list size stays 1.
        List<Object> imported = persister.importFromYAML(Collections.singletonMap("Unknown", fields));
        assertEquals(1, imported.size());
        assertNull(imported.get(0));
    }
}
