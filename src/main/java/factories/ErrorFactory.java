/*
 * Fills a factory slot for a type that cannot be built, failing on each construct call.
 */
package factories;

import json.InstanceFactory;

/** Stands for a type that cannot be created: construct() fails with the message. */
public final class ErrorFactory implements InstanceFactory {
    private final String message;

    /**
     * The kind argument is accepted but not stored.
     */
    public ErrorFactory(String message, int kind) {
        this.message = message;
    }

    @Override
    public Object construct() {
        throw new RuntimeException(message);
    }
}
