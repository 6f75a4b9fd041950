/*
 * Adapts two static ExternalEmbedder factories to IntFunction. apply passes its int to c when kind
 * is 0 and to b for every other kind, and returns that factory's result.
 */
package app.functional;

import java.util.function.IntFunction;

import org.apache.tika.embedder.ExternalEmbedder;

public final class EmbedderIntFunction implements IntFunction {
    // Selects which ExternalEmbedder factory receives the argument.
    public final int kind;

    public EmbedderIntFunction(int kind) {
        this.kind = kind;
    }

    @Override // java.util.function.IntFunction
    public final Object apply(int i) {
        switch (this.kind) {
            case 0:
                return ExternalEmbedder.c(i);
            default:
                return ExternalEmbedder.b(i);
        }
    }
}
