/*
 * Checks that getPersistedFieldByNameFilter matches a field either by its Java name or by the
 * refName from any of the three annotations, ignoring case. It also checks that a field does not
 * match another field's refName or another field's Java name.
 */
package com.melrivel.designer.reflection;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

public class PredicateFactoryTest {

    @SuppressWarnings("unused")
    private static class Named {
        private String plainName;
        @Persist(refName = "byPersist")
        private String a;
        @PersistList(refName = "byList")
        private String b;
        @PersistOptional(refName = "byOptional")
        private String c;
    }

    /**
     * The lookup uses declared fields, so the private fields of Named are reachable.
     */
    private static boolean matches(String fieldName, String name) throws NoSuchFieldException {
        Field field = Named.class.getDeclaredField(fieldName);
        return PredicateFactory.getPersistedFieldByNameFilter(name).test(field);
    }

    @Test(timeout = Constants.testTimeout)
    public void matchesByFieldNameOrAnyRefNameIgnoringCase() throws NoSuchFieldException {
        assertTrue(matches("plainName", "PLAINNAME"));
        assertTrue(matches("a", "BYPERSIST"));
        assertTrue(matches("b", "bylist"));
        assertTrue(matches("c", "ByOptional"));
        assertFalse(matches("plainName", "byPersist"));
        assertFalse(matches("a", "b"));
    }
}
