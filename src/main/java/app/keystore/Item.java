package app.keystore;

/** The item that BackendRegistry.store puts into an Entry. */
public final class Item {
}
