/*
 * Maps layout resource ids and root-view tags to the generated binding classes for the androidx
 * data binding library. A static table turns each of ten layout resource ids into a small local
 * code. getDataBinder looks up that code, then checks that the view's tag names the same layout
 * before it builds the matching binding class. getLayoutId goes the other way, from a tag string
 * to a layout resource id, and convertBrIdToString turns a BR id into its variable name.
 * collectDependencies returns the base-adapters mapper as its one dependency.
 */
package com.zenletia.arduinocar;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenletia.arduinocar.databinding.ActivityMainBindingImpl;
import com.zenletia.arduinocar.databinding.ButtonsJoystickBindingImpl;
import com.zenletia.arduinocar.databinding.DialogSelectBluetoothDeviceBindingImpl;
import com.zenletia.arduinocar.databinding.DialogSettingsBindingImpl;
import com.zenletia.arduinocar.databinding.PadAccelerometerBindingImpl;
import com.zenletia.arduinocar.databinding.PadAnalogBindingImpl;
import com.zenletia.arduinocar.databinding.PadDigitalBindingImpl;
import com.zenletia.arduinocar.databinding.SeekBarBindingImpl;
import com.zenletia.arduinocar.databinding.SensorGroup1BindingImpl;
import com.zenletia.arduinocar.databinding.SettingsButtonsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so a lookup
   * result of 0 means the layout id is not handled here.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_BUTTONSJOYSTICK = 2;

  private static final int LAYOUT_DIALOGSELECTBLUETOOTHDEVICE = 3;

  private static final int LAYOUT_DIALOGSETTINGS = 4;

  private static final int LAYOUT_PADACCELEROMETER = 5;

  private static final int LAYOUT_PADANALOG = 6;

  private static final int LAYOUT_PADDIGITAL = 7;

  private static final int LAYOUT_SEEKBAR = 8;

  private static final int LAYOUT_SENSORGROUP1 = 9;

  private static final int LAYOUT_SETTINGSBUTTONS = 10;

  /**
   * Filled once by the static block below, with one entry per local code.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buttons_joystick, LAYOUT_BUTTONSJOYSTICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_bluetooth_device, LAYOUT_DIALOGSELECTBLUETOOTHDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_settings, LAYOUT_DIALOGSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pad_accelerometer, LAYOUT_PADACCELEROMETER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pad_analog, LAYOUT_PADANALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pad_digital, LAYOUT_PADDIGITAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seek_bar, LAYOUT_SEEKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sensor_group_1, LAYOUT_SENSORGROUP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_buttons, LAYOUT_SETTINGSBUTTONS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives 0, which skips the switch and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with no tag on its root is an error here, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // The tag must equal this exact string. For example, R.layout.activity_main looks up to
          // code 1, and a root tagged "layout/activity_main_0" yields an ActivityMainBindingImpl;
          // any other tag throws IllegalArgumentException.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_BUTTONSJOYSTICK: {
          if ("layout/buttons_joystick_0".equals(tag)) {
            return new ButtonsJoystickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buttons_joystick is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTBLUETOOTHDEVICE: {
          if ("layout/dialog_select_bluetooth_device_0".equals(tag)) {
            return new DialogSelectBluetoothDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_bluetooth_device is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSETTINGS: {
          if ("layout/dialog_settings_0".equals(tag)) {
            return new DialogSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_PADACCELEROMETER: {
          if ("layout/pad_accelerometer_0".equals(tag)) {
            return new PadAccelerometerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pad_accelerometer is invalid. Received: " + tag);
        }
        case  LAYOUT_PADANALOG: {
          if ("layout/pad_analog_0".equals(tag)) {
            return new PadAnalogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pad_analog is invalid. Received: " + tag);
        }
        case  LAYOUT_PADDIGITAL: {
          if ("layout/pad_digital_0".equals(tag)) {
            return new PadDigitalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pad_digital is invalid. Received: " + tag);
        }
        case  LAYOUT_SEEKBAR: {
          if ("layout/seek_bar_0".equals(tag)) {
            return new SeekBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for seek_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_SENSORGROUP1: {
          if ("layout/sensor_group_1_0".equals(tag)) {
            return new SensorGroup1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sensor_group_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSBUTTONS: {
          if ("layout/settings_buttons_0".equals(tag)) {
            return new SettingsButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_buttons is invalid. Received: " + tag);
        }
      }
    }
    // Every case above returns or throws, so this line is reached only when the layout id is not
    // in the table.
    return null;
  }

  /**
   * The multi-root variant never builds a binding for these layouts. It rejects an untagged first
   * view of a known layout and otherwise returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns early, so views[0] is read only when it exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Tags must match the keys exactly. For example, "layout/seek_bar_0" gives R.layout.seek_bar,
    // while a tag with any other suffix gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for a missing key, so ids outside 0 to 3 return null. For
    // example, 1 gives "bluetoothVM".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds a single entry, the base-adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The static block fills this table when the class is first used; its keys and names mirror the
   * constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bluetoothVM");
      sKeys.put(2, "viewModel");
      sKeys.put(3, "webSocketVM");
    }
  }

  /**
   * Each key is the exact tag that getDataBinder expects on a layout's root, and each value is
   * that layout's resource id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/buttons_joystick_0", R.layout.buttons_joystick);
      sKeys.put("layout/dialog_select_bluetooth_device_0", R.layout.dialog_select_bluetooth_device);
      sKeys.put("layout/dialog_settings_0", R.layout.dialog_settings);
      sKeys.put("layout/pad_accelerometer_0", R.layout.pad_accelerometer);
      sKeys.put("layout/pad_analog_0", R.layout.pad_analog);
      sKeys.put("layout/pad_digital_0", R.layout.pad_digital);
      sKeys.put("layout/seek_bar_0", R.layout.seek_bar);
      sKeys.put("layout/sensor_group_1_0", R.layout.sensor_group_1);
      sKeys.put("layout/settings_buttons_0", R.layout.settings_buttons);
    }
  }
}
