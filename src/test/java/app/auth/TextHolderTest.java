/*
 * Checks that TextHolder keeps its constructor argument unchanged in its text field.
 */
package app.auth;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextHolderTest {
    @Test
    public void keepsItsText() {
        assertEquals("hello world", new TextHolder("hello world").text);
    }
}
