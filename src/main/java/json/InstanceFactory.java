/*
 * Creates a new, empty instance of one type for the JSON binding.
 */
package json;

/** Creates a new, empty instance of one type for the JSON binding. */
public interface InstanceFactory {
    Object construct();
}
