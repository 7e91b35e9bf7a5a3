package com.zenletia.arduinocar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletia.arduinocar.R;

/**
 * Binding for R.layout.pad_analog; AnalogPad finds the stick by id, so no view is exposed.
 */
public abstract class PadAnalogBinding extends ViewDataBinding {

  /**
   * _localFieldCount is the number of observed fields; pad_analog has none, so the subclass passes
   * zero.
   */
  protected PadAnalogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PadAnalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is passed, since pad_analog uses no adapter that needs an instance.
    return ViewDataBinding.<PadAnalogBinding>inflateInternal(inflater, R.layout.pad_analog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static PadAnalogBinding bind(@NonNull View view) {
    // Works only on a view inflated from R.layout.pad_analog.
    return (PadAnalogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pad_analog);
  }
}
