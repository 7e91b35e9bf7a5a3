/*
 * Abstract binding for the settings dialog layout that exposes thirty-five views as public final
 * fields: seventeen LinearLayoutCompat containers and eighteen AppCompatTextView labels. It has no
 * bound variables. The protected constructor receives every view already resolved and assigns each
 * to its field once. The static inflate and bind methods resolve the dialog_settings layout
 * through ViewDataBinding, and the overloads without a component argument forward
 * DataBindingUtil's default component.
 */
package com.zenletia.arduinocar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletia.arduinocar.R;

public abstract class DialogSettingsBinding extends ViewDataBinding {
  /**
   * Each container has a label with the same suffix, such as llBottom with tvBottom; tvExistCode
   * is the only label with no matching container field.
   */
  @NonNull
  public final LinearLayoutCompat llBottom;

  @NonNull
  public final LinearLayoutCompat llBottomLeft;

  @NonNull
  public final LinearLayoutCompat llBottomRight;

  @NonNull
  public final LinearLayoutCompat llButtonX;

  @NonNull
  public final LinearLayoutCompat llButtonY;

  @NonNull
  public final LinearLayoutCompat llDistance;

  @NonNull
  public final LinearLayoutCompat llLeft;

  @NonNull
  public final LinearLayoutCompat llLightBack;

  @NonNull
  public final LinearLayoutCompat llLightFront;

  @NonNull
  public final LinearLayoutCompat llRight;

  @NonNull
  public final LinearLayoutCompat llSeek1;

  @NonNull
  public final LinearLayoutCompat llSeek2;

  @NonNull
  public final LinearLayoutCompat llStop;

  @NonNull
  public final LinearLayoutCompat llTemperature;

  @NonNull
  public final LinearLayoutCompat llTop;

  @NonNull
  public final LinearLayoutCompat llTopLeft;

  @NonNull
  public final LinearLayoutCompat llTopRight;

  @NonNull
  public final AppCompatTextView tvBottom;

  @NonNull
  public final AppCompatTextView tvBottomLeft;

  @NonNull
  public final AppCompatTextView tvBottomRight;

  @NonNull
  public final AppCompatTextView tvButtonX;

  @NonNull
  public final AppCompatTextView tvButtonY;

  @NonNull
  public final AppCompatTextView tvDistance;

  /**
   * The only label here without an ll counterpart.
   */
  @NonNull
  public final AppCompatTextView tvExistCode;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvLightBack;

  @NonNull
  public final AppCompatTextView tvLightFront;

  @NonNull
  public final AppCompatTextView tvRight;

  @NonNull
  public final AppCompatTextView tvSeek1;

  @NonNull
  public final AppCompatTextView tvSeek2;

  @NonNull
  public final AppCompatTextView tvStop;

  @NonNull
  public final AppCompatTextView tvTemperature;

  @NonNull
  public final AppCompatTextView tvTop;

  @NonNull
  public final AppCompatTextView tvTopLeft;

  @NonNull
  public final AppCompatTextView tvTopRight;

  /**
   * All seventeen containers share one type and all eighteen labels share another, so two
   * arguments passed in the wrong order still compile but land in the wrong fields.
   * _localFieldCount counts observed sources; the subclass passes 0.
   */
  protected DialogSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat llBottom, LinearLayoutCompat llBottomLeft, LinearLayoutCompat llBottomRight,
      LinearLayoutCompat llButtonX, LinearLayoutCompat llButtonY, LinearLayoutCompat llDistance,
      LinearLayoutCompat llLeft, LinearLayoutCompat llLightBack, LinearLayoutCompat llLightFront,
      LinearLayoutCompat llRight, LinearLayoutCompat llSeek1, LinearLayoutCompat llSeek2,
      LinearLayoutCompat llStop, LinearLayoutCompat llTemperature, LinearLayoutCompat llTop,
      LinearLayoutCompat llTopLeft, LinearLayoutCompat llTopRight, AppCompatTextView tvBottom,
      AppCompatTextView tvBottomLeft, AppCompatTextView tvBottomRight, AppCompatTextView tvButtonX,
      AppCompatTextView tvButtonY, AppCompatTextView tvDistance, AppCompatTextView tvExistCode,
      AppCompatTextView tvLeft, AppCompatTextView tvLightBack, AppCompatTextView tvLightFront,
      AppCompatTextView tvRight, AppCompatTextView tvSeek1, AppCompatTextView tvSeek2,
      AppCompatTextView tvStop, AppCompatTextView tvTemperature, AppCompatTextView tvTop,
      AppCompatTextView tvTopLeft, AppCompatTextView tvTopRight) {
    // Must run before the field assignments, as Java requires for the superclass constructor.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments follow the parameter order: containers first, then labels, each group sorted by
    // name.
    this.llBottom = llBottom;
    this.llBottomLeft = llBottomLeft;
    this.llBottomRight = llBottomRight;
    this.llButtonX = llButtonX;
    this.llButtonY = llButtonY;
    this.llDistance = llDistance;
    this.llLeft = llLeft;
    this.llLightBack = llLightBack;
    this.llLightFront = llLightFront;
    this.llRight = llRight;
    this.llSeek1 = llSeek1;
    this.llSeek2 = llSeek2;
    this.llStop = llStop;
    this.llTemperature = llTemperature;
    this.llTop = llTop;
    this.llTopLeft = llTopLeft;
    this.llTopRight = llTopRight;
    this.tvBottom = tvBottom;
    this.tvBottomLeft = tvBottomLeft;
    this.tvBottomRight = tvBottomRight;
    this.tvButtonX = tvButtonX;
    this.tvButtonY = tvButtonY;
    this.tvDistance = tvDistance;
    this.tvExistCode = tvExistCode;
    this.tvLeft = tvLeft;
    this.tvLightBack = tvLightBack;
    this.tvLightFront = tvLightFront;
    this.tvRight = tvRight;
    this.tvSeek1 = tvSeek1;
    this.tvSeek2 = tvSeek2;
    this.tvStop = tvStop;
    this.tvTemperature = tvTemperature;
    this.tvTop = tvTop;
    this.tvTopLeft = tvTopLeft;
    this.tvTopRight = tvTopRight;
  }

  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot decides whether the inflated root is added
    // to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes what is inflated, and the type argument gives the result this binding's
    // type.
    return ViewDataBinding.<DialogSettingsBinding>inflateInternal(inflater, R.layout.dialog_settings, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no container layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<DialogSettingsBinding>inflateInternal(inflater, R.layout.dialog_settings, null, false, component);
  }

  public static DialogSettingsBinding bind(@NonNull View view) {
    // Forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static DialogSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_settings layout for this cast to hold.
    return (DialogSettingsBinding)bind(component, view, R.layout.dialog_settings);
  }
}
