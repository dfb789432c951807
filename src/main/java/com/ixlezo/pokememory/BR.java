/*
 * Holds one public constant, _all, whose value is zero.
 */
package com.ixlezo.pokememory;

public class BR {
    public static final int _all = 0;
}
