/*
 * An enum with one constant, DEFAULT.
 */
package config;

public enum HandlerType {
    DEFAULT
}
