/*
 * Declares a public class in the services package that has no fields, methods or behavior.
 */
package com.zenletia.arduinocar.services;

public class BluetoothUpdateImpl {
}
