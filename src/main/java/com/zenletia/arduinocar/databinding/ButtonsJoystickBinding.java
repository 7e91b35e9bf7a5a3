/*
 * Holds typed references to the two car buttons and the two car light views of the
 * buttons_joystick layout, and offers static factories to inflate or bind that layout. The
 * constructor only stores views that a subclass has located. Overloads without a component
 * argument pass DataBindingUtil's default component on to the overloads that take one, and those
 * resolve the binding by R.layout.buttons_joystick.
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
import com.zenletia.arduinocar.joystick.button.CarButtonView;
import com.zenletia.arduinocar.joystick.button.CarLightView;

public abstract class ButtonsJoystickBinding extends ViewDataBinding {
  @NonNull
  public final CarButtonView btnX;

  @NonNull
  public final CarButtonView btnY;

  @NonNull
  public final CarLightView vCarBack;

  @NonNull
  public final CarLightView vCarFront;

  /**
   * _localFieldCount is the number of observable slots the base class tracks; the subclass passes
   * 0 because this layout observes nothing.
   */
  protected ButtonsJoystickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CarButtonView btnX, CarButtonView btnY, CarLightView vCarBack, CarLightView vCarFront) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnX = btnX;
    this.btnY = btnY;
    this.vCarBack = vCarBack;
    this.vCarFront = vCarFront;
  }

  /**
   * With attachToRoot false the layout is only given root's layout parameters and is not added to
   * it.
   */
  @NonNull
  public static ButtonsJoystickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonsJoystickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ButtonsJoystickBinding>inflateInternal(inflater, R.layout.buttons_joystick, root, attachToRoot, component);
  }

  @NonNull
  public static ButtonsJoystickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonsJoystickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout is inflated with no layout parameters from a container.
    return ViewDataBinding.<ButtonsJoystickBinding>inflateInternal(inflater, R.layout.buttons_joystick, null, false, component);
  }

  /**
   * The view must be the root of a buttons_joystick layout, since the lookup uses that layout id.
   */
  public static ButtonsJoystickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonsJoystickBinding bind(@NonNull View view, @Nullable Object component) {
    return (ButtonsJoystickBinding)bind(component, view, R.layout.buttons_joystick);
  }
}
