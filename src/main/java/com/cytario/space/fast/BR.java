package com.cytario.space.fast;

/**
 * Ids of the layout variables, as the bindings pass them to notifyPropertyChanged and setVariable.
 */
public class BR {
    /**
     * 0 notifies every property at once; the other ids must stay unique.
     */
    public static final int _all = 0;
    public static final int GratisList = 1;
    public static final int agreed = 2;
    public static final int location = 3;
    public static final int rating = 4;
    public static final int viewModel = 5;
}
