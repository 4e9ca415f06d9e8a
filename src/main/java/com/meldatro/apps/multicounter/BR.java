/*
 * Gives each binding variable name a fixed int id, starting at 0 for _all, which
 * convertBrIdToString also recognizes.
 */
package com.meldatro.apps.multicounter;

/** Binding variable ids, as the bindings use them. */
public class BR {
    public static final int _all = 0;
    public static final int activity = 1;
    public static final int fragment = 2;
    public static final int item = 3;
    public static final int view = 4;
    public static final int viewHolder = 5;
    public static final int viewModel = 6;
}
