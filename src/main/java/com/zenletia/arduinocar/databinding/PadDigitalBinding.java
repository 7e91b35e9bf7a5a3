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
 * Binding for R.layout.pad_digital; DigitalPad finds the arrows by id, so no view is exposed.
 */
public abstract class PadDigitalBinding extends ViewDataBinding {

  /**
   * _localFieldCount is the number of observed fields; pad_digital has none, so the subclass
   * passes zero.
   */
  protected PadDigitalBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PadDigitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is passed, since pad_digital uses no adapter that needs an instance.
    return ViewDataBinding.<PadDigitalBinding>inflateInternal(inflater, R.layout.pad_digital, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static PadDigitalBinding bind(@NonNull View view) {
    // Works only on a view inflated from R.layout.pad_digital.
    return (PadDigitalBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pad_digital);
  }
}
