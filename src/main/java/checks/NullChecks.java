package checks;

/**
 * Null checks on parameters and on values from platform calls; each names the value it checks.
 */
public final class NullChecks {
    public static void checkParameter(String name, Object value) {
        if (value == null) {
            // The message names the parameter, so a stack trace shows which argument was null.
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNullParameter(String name, Object value) {
        checkParameter(name, value);
    }

    public static void checkExpression(String expression, Object value) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /**
     * Same check under the longer name.
     */
    public static void checkNotNullExpressionValue(String expression, Object value) {
        checkExpression(expression, value);
    }
}
