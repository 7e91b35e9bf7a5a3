/*
 * Holds typed references to the views of the activity_main layout and the three view models bound
 * into it, and offers static factories that inflate or bind that layout. The constructor only
 * stores views that a subclass has already found in the layout. The setters are abstract, so the
 * subclass decides how a new view model leads to a rebind, while the getters read the protected
 * fields that subclass writes. The inflate and bind overloads without a component argument pass
 * DataBindingUtil's default component to the overloads that take one, and those resolve the
 * binding through R.layout.activity_main.
 */
package com.zenletia.arduinocar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletia.arduinocar.R;
import com.zenletia.arduinocar.billing4.BillingVM;
import com.zenletia.arduinocar.bluetooth.BluetoothVM;
import com.zenletia.arduinocar.joystick.button.DirectionalView;
import com.zenletia.arduinocar.wifi.WebSocketVM;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat adViewContainer;

  @NonNull
  public final AppCompatImageView ivBluetooth;

  @NonNull
  public final AppCompatImageView ivBluetoothMode;

  @NonNull
  public final AppCompatImageView ivWifiMode;

  @NonNull
  public final DirectionalView llPadContainer;

  @NonNull
  public final SwitchCompat swMode;

  @NonNull
  public final AppCompatTextView tvIpAddress;

  @NonNull
  public final AppCompatImageView vArduino;

  @NonNull
  public final AppCompatImageView vHelp;

  /**
   * Unlike the fields above, these typed as ...Binding are binding objects of included layouts
   * rather than plain views, so each carries its own bindings that the parent must drive.
   */
  @NonNull
  public final ButtonsJoystickBinding vKeysRight;

  @NonNull
  public final AppCompatImageView vPro;

  @NonNull
  public final SeekBarBinding vProgress1;

  @NonNull
  public final SeekBarBinding vProgress2;

  @NonNull
  public final AppCompatImageView vRewarded;

  @NonNull
  public final LinearLayoutCompat vSeekGroup;

  @NonNull
  public final SensorGroup1Binding vSensorsGroup;

  @NonNull
  public final SettingsButtonsBinding vSettingsGroup;

  /**
   * Protected so the subclass setter can assign it and its binding pass can read it; stays null
   * until a setter is called.
   */
  @Bindable
  protected BillingVM mViewModel;

  @Bindable
  protected BluetoothVM mBluetoothVM;

  @Bindable
  protected WebSocketVM mWebSocketVM;

  /**
   * _localFieldCount tells the base class how many observable slots to track; the subclass passes
   * 9, one for each local field id 0 to 8 it handles in onFieldChange.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat adViewContainer, AppCompatImageView ivBluetooth,
      AppCompatImageView ivBluetoothMode, AppCompatImageView ivWifiMode,
      DirectionalView llPadContainer, SwitchCompat swMode, AppCompatTextView tvIpAddress,
      AppCompatImageView vArduino, AppCompatImageView vHelp, ButtonsJoystickBinding vKeysRight,
      AppCompatImageView vPro, SeekBarBinding vProgress1, SeekBarBinding vProgress2,
      AppCompatImageView vRewarded, LinearLayoutCompat vSeekGroup, SensorGroup1Binding vSensorsGroup,
      SettingsButtonsBinding vSettingsGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewContainer = adViewContainer;
    this.ivBluetooth = ivBluetooth;
    this.ivBluetoothMode = ivBluetoothMode;
    this.ivWifiMode = ivWifiMode;
    this.llPadContainer = llPadContainer;
    this.swMode = swMode;
    this.tvIpAddress = tvIpAddress;
    this.vArduino = vArduino;
    this.vHelp = vHelp;
    this.vKeysRight = vKeysRight;
    this.vPro = vPro;
    this.vProgress1 = vProgress1;
    this.vProgress2 = vProgress2;
    this.vRewarded = vRewarded;
    this.vSeekGroup = vSeekGroup;
    this.vSensorsGroup = vSensorsGroup;
    this.vSettingsGroup = vSettingsGroup;
  }

  /**
   * Implementations store the value and schedule a rebind, so the views pick up the new model on
   * the next binding pass rather than at once.
   */
  public abstract void setViewModel(@Nullable BillingVM viewModel);

  @Nullable
  public BillingVM getViewModel() {
    return mViewModel;
  }

  public abstract void setBluetoothVM(@Nullable BluetoothVM bluetoothVM);

  @Nullable
  public BluetoothVM getBluetoothVM() {
    return mBluetoothVM;
  }

  public abstract void setWebSocketVM(@Nullable WebSocketVM webSocketVM);

  @Nullable
  public WebSocketVM getWebSocketVM() {
    return mWebSocketVM;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_main and returns the binding for it, typed by the
    // explicit type argument.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * The view must be the root of an activity_main layout, since the lookup is done by that layout
   * id.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the binding as a ViewDataBinding, so the cast narrows it to this type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
