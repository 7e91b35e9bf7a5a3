/*
 * Abstract binding for the device-selection dialog layout. It holds final references to three of
 * its views: a panel, a progress bar and a device list. It also keeps the BluetoothVM last set on
 * it. The static factories either inflate the layout or attach to an existing view. Each overload
 * without a component argument passes DataBindingUtil's default component to its deprecated twin,
 * which hands the layout id to ViewDataBinding's inflateInternal or bind. The subclass supplies
 * setBluetoothVM and the logic that updates the views.
 */
package com.zenletia.arduinocar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletia.arduinocar.R;
import com.zenletia.arduinocar.bluetooth.BluetoothVM;

public abstract class DialogSelectBluetoothDeviceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat llNoDevicesPaired;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvBluetoothDevices;

  /**
   * Holds the model from the last setBluetoothVM call and is null before that; the subclass reads
   * it at the start of each rebind pass.
   */
  @Bindable
  protected BluetoothVM mBluetoothVM;

  /**
   * Receives views the subclass has already looked up; _localFieldCount is how many observable
   * sources the subclass watches.
   */
  protected DialogSelectBluetoothDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat llNoDevicesPaired, ProgressBar progressBar,
      RecyclerView rvBluetoothDevices) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNoDevicesPaired = llNoDevicesPaired;
    this.progressBar = progressBar;
    this.rvBluetoothDevices = rvBluetoothDevices;
  }

  /**
   * Implementations store the model in mBluetoothVM and queue a rebind, so views change on the
   * next pass rather than at once.
   */
  public abstract void setBluetoothVM(@Nullable BluetoothVM bluetoothVM);

  @Nullable
  public BluetoothVM getBluetoothVM() {
    return mBluetoothVM;
  }

  @NonNull
  public static DialogSelectBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static DialogSelectBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSelectBluetoothDeviceBinding>inflateInternal(inflater, R.layout.dialog_select_bluetooth_device, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static DialogSelectBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root has no container layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<DialogSelectBluetoothDeviceBinding>inflateInternal(inflater, R.layout.dialog_select_bluetooth_device, null, false, component);
  }

  public static DialogSelectBluetoothDeviceBinding bind(@NonNull View view) {
    // Forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static DialogSelectBluetoothDeviceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a dialog_select_bluetooth_device layout for this cast to hold.
    return (DialogSelectBluetoothDeviceBinding)bind(component, view, R.layout.dialog_select_bluetooth_device);
  }
}
