/*
 * Dispatches a supplier call on an integer kind; only kind 18 is handled, and it forwards to a
 * static method of the adapter.
 */
package t4;

import com.adivery.sdk.networks.startio.StartIOAdapter;

import java.util.function.Supplier;

/**
 * Lambda group; kind 18 supplies StartIOAdapter's request config (none: StartIO does not serve that request type).
 */
public final class h implements Supplier<Object> {
    private final int kind;

    public h(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 18:
                return StartIOAdapter.q();
            default:
                // Any other kind fails immediately, so a kind not listed in the switch surfaces at
                // the first get call.
                throw new IllegalStateException("Unknown lambda kind " + this.kind);
        }
    }
}
