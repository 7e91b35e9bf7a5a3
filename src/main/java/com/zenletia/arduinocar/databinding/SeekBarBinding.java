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
 * Binding for R.layout.seek_bar; SeekBarPad finds the views below the root by id, so no view is exposed.
 */
public abstract class SeekBarBinding extends ViewDataBinding {

  /**
   * _localFieldCount is the number of observed fields; seek_bar has none, so the subclass passes
   * zero.
   */
  protected SeekBarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is passed, since seek_bar uses no adapter that needs an instance.
    return ViewDataBinding.<SeekBarBinding>inflateInternal(inflater, R.layout.seek_bar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SeekBarBinding bind(@NonNull View view) {
    // Works only on a view inflated from R.layout.seek_bar.
    return (SeekBarBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.seek_bar);
  }
}
