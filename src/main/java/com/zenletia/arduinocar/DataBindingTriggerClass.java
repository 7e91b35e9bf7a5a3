/*
 * Declares an empty public class with no fields or methods.
 */
package com.zenletia.arduinocar;

public class DataBindingTriggerClass {}
