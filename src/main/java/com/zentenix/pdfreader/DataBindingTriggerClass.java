/*
 * An empty public class with no fields or methods.
 */
package com.zentenix.pdfreader;

public class DataBindingTriggerClass {
}
