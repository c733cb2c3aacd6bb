package checks;

import functions.TwoArgFunction;

public final class TypeChecks {
    /**
     * Fails with ClassCastException unless the object is a function of the given arity (only two
     * arguments are known here).
     */
    public static void checkArity(int arity, Object function) {
        // A null function passes; any arity other than 2 fails for every non-null object.
        if (function != null && !(arity == 2 && function instanceof TwoArgFunction)) {
            throw new ClassCastException(function.getClass().getName() + " cannot be cast to a function of arity " + arity);
        }
    }
}
