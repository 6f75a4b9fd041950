/*
 * Pins LocusId's value rules: equality and hashCode follow the id string, and a different type is
 * never equal. toString shows only the id's length, and an empty or null id throws
 * NullPointerException.
 */
package app.files;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocusIdTest {
    @Test
    public void equalByIdShowsLengthRejectsEmpty() {
        LocusId a = new LocusId("chat-42");
        assertEquals(a, new LocusId("chat-42"));
        assertEquals(a.hashCode(), new LocusId("chat-42").hashCode());
        assertNotEquals(a, new LocusId("chat-43"));
        assertNotEquals(a, "chat-42");
        // "chat-42" has 7 characters, so toString reports 7_chars instead of the id itself.
        assertEquals("LocusIdCompat[7_chars]", a.toString());
        assertThrows(NullPointerException.class, () -> new LocusId(""));
        assertThrows(NullPointerException.class, () -> new LocusId(null));
    }
}
