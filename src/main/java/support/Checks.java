package support;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null checks Kotlin puts in front of parameters and platform values, in the (name, value)
 * order the Java handlers call them with.
 */
public final class Checks {
    private Checks() {
    }

    public static void checkParam(String name, Object value) {
        // Kotlin takes (value, name), so the arguments swap here. A null value throws
        // NullPointerException.
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkExpression(String name, Object value) {
        // Same swap as checkParam. A null value throws NullPointerException.
        Intrinsics.checkNotNullExpressionValue(value, name);
    }
}
