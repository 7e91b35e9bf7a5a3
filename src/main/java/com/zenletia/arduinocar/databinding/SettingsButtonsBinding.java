/*
 * Abstract binding for the settings buttons layout. It exposes its two image buttons, the pad
 * selector and the settings button, as final fields set once by the constructor. The concrete
 * subclass passes in the views it maps by id. inflate and bind use the default binding component.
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

/**
 * Binding for R.layout.settings_buttons; MainActivity sets the click listeners of both buttons.
 */
public abstract class SettingsButtonsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivSelectJoystick;

  @NonNull
  public final AppCompatImageView ivSettings;

  /**
   * The parameters take the joystick selector first and the settings button second. The subclass
   * passes slots 1 and 2 in that order.
   */
  protected SettingsButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivSelectJoystick, AppCompatImageView ivSettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelectJoystick = ivSelectJoystick;
    this.ivSettings = ivSettings;
  }

  @NonNull
  public static SettingsButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<SettingsButtonsBinding>inflateInternal(inflater, R.layout.settings_buttons, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SettingsButtonsBinding bind(@NonNull View view) {
    // Works only on a view inflated from R.layout.settings_buttons.
    return (SettingsButtonsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.settings_buttons);
  }
}
