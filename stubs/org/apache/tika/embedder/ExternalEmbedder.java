// Stand-in for the merged lambda bodies the app filed under org.apache.tika.embedder.ExternalEmbedder:
// two IntFunction bodies (array generators) used by app.functional.EmbedderIntFunction.
package org.apache.tika.embedder;

public class ExternalEmbedder {

    public static Object c(int n) {
        return new Object[n];
    }

    public static Object b(int n) {
        return new Object[n];
    }
}
