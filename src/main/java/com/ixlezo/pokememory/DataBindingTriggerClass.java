/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixlezo.pokememory;

public class DataBindingTriggerClass {
}
