/*
 * Abstract binding for the pad_accelerometer layout, with one exposed view, the direction image,
 * and no bound variables. The constructor stores that image. The static inflate and bind overloads
 * resolve the layout through ViewDataBinding, and those without a component argument forward
 * DataBindingUtil's default component.
 */
package com.zenletia.arduinocar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletia.arduinocar.R;

public abstract class PadAccelerometerBinding extends ViewDataBinding {
  /**
   * The only exposed view; the root layout stays private to the subclass.
   */
  @NonNull
  public final AppCompatImageView ivAccelerometerDirection;

  /**
   * _localFieldCount counts observed sources; the subclass passes 0.
   */
  protected PadAccelerometerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivAccelerometerDirection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAccelerometerDirection = ivAccelerometerDirection;
  }

  @NonNull
  public static PadAccelerometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static PadAccelerometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PadAccelerometerBinding>inflateInternal(inflater, R.layout.pad_accelerometer, root, attachToRoot, component);
  }

  @NonNull
  public static PadAccelerometerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static PadAccelerometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root has no container layout parameters until it is added.
    return ViewDataBinding.<PadAccelerometerBinding>inflateInternal(inflater, R.layout.pad_accelerometer, null, false, component);
  }

  public static PadAccelerometerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static PadAccelerometerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a pad_accelerometer layout for this cast to hold.
    return (PadAccelerometerBinding)bind(component, view, R.layout.pad_accelerometer);
  }
}
