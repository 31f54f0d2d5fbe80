/*
 * Declares only the data binding field id _all, set to 0.
 */
package com.zentenix.pdfreader;

public class BR {
    public static final int _all = 0;
}
