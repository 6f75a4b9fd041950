package app.keystore;

/** The owner a kind-14 BackendRegistry holds in `secondary`. */
public final class Owner {
}
