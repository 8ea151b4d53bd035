/*
 * Static helpers that throw NullPointerException when a value is null and name that value in the
 * message. Every check variant delegates to checkNotNull(name, value), and the private constructor
 * blocks instantiation.
 */
package app.checks;

import java.util.Objects;

/**
 * Null checks in the form the tidied Kotlin code calls them: the name comes first, then the value.
 */
public final class ParamChecks {

    private ParamChecks() {
    }

    public static void checkNotNull(String name, Object value) {
        // The message is the name plus must not be null, so checkNotNull with name user and a null
        // value reports user must not be null; a non-null value returns with no effect.
        if (value == null) throw new NullPointerException(name + " must not be null");
    }

    /**
     * The one-argument forms report the fixed name value.
     */
    public static void checkNotNull(Object value) { checkNotNull("value", value); }
    public static void assertNotNull(Object value) { checkNotNull("value", value); }
    public static void checkExpressionNotNull(String name, Object value) { checkNotNull(name, value); }
    public static void checkNotNullValue(String name, Object value) { checkNotNull(name, value); }
    public static void checkParameter(String name, Object value) { checkNotNull(name, value); }
    public static void checkParameterIsNotNull(String name, Object value) { checkNotNull(name, value); }
    public static void checkParameterNotNull(String name, Object value) { checkNotNull(name, value); }

    /**
     * Always throws and never returns normally.
     */
    public static void throwUninitialized(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    /**
     * Null-safe: two nulls are equal, one null is not, and otherwise a.equals(b) decides.
     */
    public static boolean areEqual(Object a, Object b) { return Objects.equals(a, b); }
}
