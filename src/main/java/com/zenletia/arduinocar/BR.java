/*
 * Holds integer ids for bindable variable names; DataBinderMapperImpl's InnerBrLookup maps them
 * back to names.
 */
package com.zenletia.arduinocar;

public class BR {
  public static final int _all = 0;

  public static final int bluetoothVM = 1;

  public static final int viewModel = 2;

  public static final int webSocketVM = 3;
}
