/*
 * Abstract binding for the sensor group layout. It exposes two InputDataView readouts, distance
 * and temperature, as final fields assigned once in the constructor. The concrete subclass
 * supplies the views it maps by id. inflate and bind both use the default binding component.
 */
package com.zenletia.arduinocar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletia.arduinocar.R;
import com.zenletia.arduinocar.joystick.incoming.InputDataView;

/**
 * Binding for R.layout.sensor_group_1; it exposes the two readouts of incoming sensor values.
 */
public abstract class SensorGroup1Binding extends ViewDataBinding {
  @NonNull
  public final InputDataView idvDistance;

  @NonNull
  public final InputDataView idvTemperature;

  /**
   * The parameter order is distance, then temperature. A subclass must pass its mapped views in
   * this order, whatever slots they occupy.
   */
  protected SensorGroup1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      InputDataView idvDistance, InputDataView idvTemperature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idvDistance = idvDistance;
    this.idvTemperature = idvTemperature;
  }

  @NonNull
  public static SensorGroup1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<SensorGroup1Binding>inflateInternal(inflater, R.layout.sensor_group_1, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SensorGroup1Binding bind(@NonNull View view) {
    // Works only on a view inflated from R.layout.sensor_group_1.
    return (SensorGroup1Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.sensor_group_1);
  }
}
