/*
 * Static helpers for bindings; the private constructor keeps the class from being instantiated.
 */
package util;

/**
 * Helpers for generated-style bindings.
 */
public final class BindingUtil {
    private BindingUtil() {
    }

    /** Accepts any value for a variable that the binding does not keep. */
    public static void checkVariable(Object variable) {
    }
}
