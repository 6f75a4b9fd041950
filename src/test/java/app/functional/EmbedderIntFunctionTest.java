/*
 * Checks that EmbedderIntFunction returns an Object[] whose length equals the int passed to apply,
 * for kind 0 and for kind -1.
 */
package app.functional;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EmbedderIntFunctionTest {
    @Test
    public void kindZeroAndOtherKindsMakeArraysOfTheSize() {
        assertEquals(3, ((Object[]) new EmbedderIntFunction(0).apply(3)).length);
        assertEquals(2, ((Object[]) new EmbedderIntFunction(-1).apply(2)).length);
    }
}
