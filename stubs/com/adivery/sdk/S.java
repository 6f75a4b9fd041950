// Stand-in for the adivery SDK's future (renamed S): b() resolves it at once with the supplier's value.
package com.adivery.sdk;

import java.util.function.Supplier;

public final class S {
    private final Object value;

    private S(Object value) {
        this.value = value;
    }

    public static S b(Supplier<?> supplier) {
        return new S(supplier.get());
    }

    public Object get() {
        return value;
    }
}
