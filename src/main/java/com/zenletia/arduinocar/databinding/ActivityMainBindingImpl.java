/*
 * Wires the activity_main layout to its three view models by tracking what changed in one
 * dirty-flag bitmask and applying only the affected view updates in executeBindings. Setters and
 * StateFlow change handlers set bits under a lock; requestRebind then schedules executeBindings,
 * which takes and clears the bits, reads the flows, registers for their next emissions and sets
 * visibility, the connection animation and a click listener. Derived bits from 13 to 20 record
 * which side of each condition was taken within one pass, so later steps read only the values they
 * need. Five included layout bindings are invalidated, checked, given a lifecycle owner and
 * executed together with this one.
 */
package com.zenletia.arduinocar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityMainBindingImpl extends ActivityMainBinding implements com.zenletia.arduinocar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 19 is the total number of bound slots in the layout, indexes 0 to 18; the included
        // layouts take slots 7 to 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // Layouts included directly under slot 1 go to slots 7, 8 and 11, the order matching the
        // constructor arguments vSensorsGroup, vSettingsGroup and vKeysRight.
        sIncludes.setIncludes(1, 
            new String[] {"sensor_group_1", "settings_buttons", "buttons_joystick"},
            new int[] {7, 8, 11},
            new int[] {com.zenletia.arduinocar.R.layout.sensor_group_1, com.zenletia.arduinocar.R.layout.settings_buttons, com.zenletia.arduinocar.R.layout.buttons_joystick});
        // Both seek bars reuse the same layout, so they are told apart only by slots 9 and 10,
        // which become vProgress1 and vProgress2.
        sIncludes.setIncludes(5, 
            new String[] {"seek_bar", "seek_bar"},
            new int[] {9, 10},
            new int[] {com.zenletia.arduinocar.R.layout.seek_bar, com.zenletia.arduinocar.R.layout.seek_bar});
        // Maps view ids to slots for views that have an id but no binding expression; slots 12 to
        // 18 are filled by id lookup rather than by tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zenletia.arduinocar.R.id.vArduino, 12);
        sViewsWithIds.put(com.zenletia.arduinocar.R.id.vHelp, 13);
        sViewsWithIds.put(com.zenletia.arduinocar.R.id.tvIpAddress, 14);
        sViewsWithIds.put(com.zenletia.arduinocar.R.id.swMode, 15);
        sViewsWithIds.put(com.zenletia.arduinocar.R.id.ivBluetoothMode, 16);
        sViewsWithIds.put(com.zenletia.arduinocar.R.id.ivWifiMode, 17);
        sViewsWithIds.put(com.zenletia.arduinocar.R.id.ll_pad_container, 18);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * A single click listener shared by vPro; its id 1 is passed back to _internalCallbackOnClick
     * as sourceId.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 19 slots that the private
        // constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of local observable fields, ids 0 to 8, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 9
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (com.zenletia.arduinocar.joystick.button.DirectionalView) bindings[18]
            , (androidx.appcompat.widget.SwitchCompat) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (com.zenletia.arduinocar.databinding.ButtonsJoystickBinding) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.zenletia.arduinocar.databinding.SeekBarBinding) bindings[9]
            , (com.zenletia.arduinocar.databinding.SeekBarBinding) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (com.zenletia.arduinocar.databinding.SensorGroup1Binding) bindings[7]
            , (com.zenletia.arduinocar.databinding.SettingsButtonsBinding) bindings[8]
            );
        // Views found through binding tags have those tags cleared here, leaving the tag free for
        // other uses once the views are mapped.
        this.adViewContainer.setTag(null);
        this.ivBluetooth.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers each included binding as a child so it shares this binding's rebind
        // scheduling.
        setContainedBinding(this.vKeysRight);
        this.vPro.setTag(null);
        setContainedBinding(this.vProgress1);
        setContainedBinding(this.vProgress2);
        this.vRewarded.setTag(null);
        this.vSeekGroup.setTag(null);
        setContainedBinding(this.vSensorsGroup);
        setContainedBinding(this.vSettingsGroup);
        // Tags the root with this binding so a later bind on the same view finds it again.
        setRootTag(root);
        // listeners
        mCallback1 = new com.zenletia.arduinocar.generated.callback.OnClickListener(this, 1);
        // Sets the invalidate-all bit so the first pass runs every section, including attaching
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: bit 12 (0x1000) is part of every section mask below,
                // so it alone makes the next pass recompute everything.
                mDirtyFlags = 0x1000L;
        }
        // Children are invalidated too, since a full refresh of this layout must also refresh the
        // included ones.
        vSensorsGroup.invalidateAll();
        vSettingsGroup.invalidateAll();
        vProgress1.invalidateAll();
        vProgress2.invalidateAll();
        vKeysRight.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this binding has dirty bits or any included binding does; children are checked
     * outside the lock because their state is their own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vSensorsGroup.hasPendingBindings()) {
            return true;
        }
        if (vSettingsGroup.hasPendingBindings()) {
            return true;
        }
        if (vProgress1.hasPendingBindings()) {
            return true;
        }
        if (vProgress2.hasPendingBindings()) {
            return true;
        }
        if (vKeysRight.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Variable ids 1, 2 and 3 select the Bluetooth, billing and web socket models; these are the
     * same ids passed to notifyPropertyChanged. An unknown id returns false, and a value of the
     * wrong type fails with ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setWebSocketVM((com.zenletia.arduinocar.wifi.WebSocketVM) variable);
        }
        else if (1 == variableId) {
            setBluetoothVM((com.zenletia.arduinocar.bluetooth.BluetoothVM) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.zenletia.arduinocar.billing4.BillingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWebSocketVM(@Nullable com.zenletia.arduinocar.wifi.WebSocketVM WebSocketVM) {
        this.mWebSocketVM = WebSocketVM;
        synchronized(this) {
            // Bit 9 (0x200) is in mask 0x1644, so a new web socket model re-runs only the
            // connection-indicator section.
            mDirtyFlags |= 0x200L;
        }
        // Lets observers of this binding know the webSocketVM property changed, before the rebind
        // is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setBluetoothVM(@Nullable com.zenletia.arduinocar.bluetooth.BluetoothVM BluetoothVM) {
        this.mBluetoothVM = BluetoothVM;
        synchronized(this) {
            // Bit 10 (0x400) also lands in mask 0x1644, so swapping the Bluetooth model re-reads
            // currentBluetooth and re-registers for its flow.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.zenletia.arduinocar.billing4.BillingVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 11 (0x800) is in both 0x1802 and 0x1880, so a new billing model refreshes both
            // the ad container and the rewarded button.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Passed on to each included binding so its flows are observed under the same owner as this
     * binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        vSensorsGroup.setLifecycleOwner(lifecycleOwner);
        vSettingsGroup.setLifecycleOwner(lifecycleOwner);
        vProgress1.setLifecycleOwner(lifecycleOwner);
        vProgress2.setLifecycleOwner(lifecycleOwner);
        vKeysRight.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches by local field id, the slot given when a flow was registered; ids 1, 2, 6 and 7
     * are StateFlows registered in executeBindings. A true result means a bit was set and a rebind
     * is needed; an id outside 0 to 8 returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVProgress1((com.zenletia.arduinocar.databinding.SeekBarBinding) object, fieldId);
            case 1 :
                return onChangeViewModelCanShowAds((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 2 :
                return onChangeBluetoothVMCurrentBluetooth((kotlinx.coroutines.flow.MutableStateFlow) object, fieldId);
            case 3 :
                return onChangeVSettingsGroup((com.zenletia.arduinocar.databinding.SettingsButtonsBinding) object, fieldId);
            case 4 :
                return onChangeVProgress2((com.zenletia.arduinocar.databinding.SeekBarBinding) object, fieldId);
            case 5 :
                return onChangeVKeysRight((com.zenletia.arduinocar.databinding.ButtonsJoystickBinding) object, fieldId);
            case 6 :
                return onChangeWebSocketVMIsConnected((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 7 :
                return onChangeViewModelIsProVersion((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 8 :
                return onChangeVSensorsGroup((com.zenletia.arduinocar.databinding.SensorGroup1Binding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole object changed; other field ids are ignored. Every onChange
     * handler below follows this same pattern, each with its own bit.
     */
    private boolean onChangeVProgress1(com.zenletia.arduinocar.databinding.SeekBarBinding VProgress1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 1 (0x2), which falls within 0x1802 and makes the next pass re-read canShowAds and
     * reset the ad container's visibility.
     */
    private boolean onChangeViewModelCanShowAds(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelCanShowAds, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 2 (0x4), which falls within 0x1644, so a device change re-evaluates the connection
     * animation.
     */
    private boolean onChangeBluetoothVMCurrentBluetooth(kotlinx.coroutines.flow.MutableStateFlow<android.bluetooth.BluetoothDevice> BluetoothVMCurrentBluetooth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVSettingsGroup(com.zenletia.arduinocar.databinding.SettingsButtonsBinding VSettingsGroup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVProgress2(com.zenletia.arduinocar.databinding.SeekBarBinding VProgress2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVKeysRight(com.zenletia.arduinocar.databinding.ButtonsJoystickBinding VKeysRight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 6 (0x40), also in 0x1644; isConnected is only read if no Bluetooth device is
     * present.
     */
    private boolean onChangeWebSocketVMIsConnected(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> WebSocketVMIsConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 7 (0x80), which falls within 0x1880 and makes the next pass recompute whether
     * vRewarded is shown.
     */
    private boolean onChangeViewModelIsProVersion(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsProVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVSensorsGroup(com.zenletia.arduinocar.databinding.SensorGroup1Binding VSensorsGroup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * The bits are copied and cleared under the lock, so a change that arrives during the pass
     * sets fresh bits and is applied on the next pass rather than lost. Derived bits are then
     * added only to the local copy.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelCanShowAdsGetValue = false;
        com.zenletia.arduinocar.wifi.WebSocketVM webSocketVM = mWebSocketVM;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> webSocketVMIsConnected = null;
        boolean webSocketVMIsConnectedGetValue = false;
        kotlinx.coroutines.flow.MutableStateFlow<android.bluetooth.BluetoothDevice> bluetoothVMCurrentBluetooth = null;
        android.bluetooth.BluetoothDevice bluetoothVMCurrentBluetoothGetValue = null;
        com.zenletia.arduinocar.bluetooth.BluetoothVM bluetoothVM = mBluetoothVM;
        boolean bluetoothVMCurrentBluetoothGetValueNotNull = false;
        boolean viewModelForceDisablePro = false;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelCanShowAds = null;
        int viewModelCanShowAdsGetValueViewGONEViewVISIBLE = 0;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelIsProVersion = null;
        boolean viewModelIsProVersionGetValue = false;
        boolean viewModelIsProVersionGetValueNot = false;
        com.zenletia.arduinocar.billing4.BillingVM viewModel = mViewModel;
        boolean viewModelIsProVersionGetValueNotForceDisablePro = false;
        int viewModelIsProVersionGetValueNotForceDisableProViewVISIBLEViewGONE = 0;
        boolean bluetoothVMCurrentBluetoothGetValueNotNullWebSocketVMIsConnectedGetValue = false;

        // 0x1644 covers invalidate-all, bluetoothVM, webSocketVM, webSocketVM.isConnected and
        // bluetoothVM.currentBluetooth, which are every input of the connection animation.
        if ((dirtyFlags & 0x1644L) != 0) {

                if (bluetoothVM != null) {
                    // read com.zenletia.arduinocar.bluetooth.BluetoothVM.currentBluetooth
                    bluetoothVMCurrentBluetooth = bluetoothVM.getCurrentBluetooth();
                }
            // Points local field 2 at the current flow, so its later emissions come back through
            // onFieldChange; with no model, the flow passed is null.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, bluetoothVMCurrentBluetooth);
                if (bluetoothVMCurrentBluetooth != null) {
                    // read kotlinx.coroutines.flow.StateFlow.value
                    bluetoothVMCurrentBluetoothGetValue = bluetoothVMCurrentBluetooth.getValue();
                }


                // read (BluetoothVM.currentBluetooth.value) != (null)
                bluetoothVMCurrentBluetoothGetValueNotNull = (bluetoothVMCurrentBluetoothGetValue) != (null);
            // Records the device check as bit 20 (0x100000) when a device is present or bit 19
            // (0x80000) when not; only bit 19 lets isConnected be read below.
            if((dirtyFlags & 0x1644L) != 0) {
                if(bluetoothVMCurrentBluetoothGetValueNotNull) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
        }
        // 0x1882 covers invalidate-all, viewModel, isProVersion and canShowAds, the inputs of both
        // billing-driven visibilities.
        if ((dirtyFlags & 0x1882L) != 0) {

            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModel != null) {
                        // read com.zenletia.arduinocar.billing4.BillingVM.canShowAds
                        viewModelCanShowAds = viewModel.getCanShowAds();
                    }
                // safeUnbox below turns a null Boolean into false, so a missing model or value
                // hides the ad container.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelCanShowAds);
                    if (viewModelCanShowAds != null) {
                        // read com.zenletia.arduinocar.billing4.BillingVM.canShowAds.getValue()
                        viewModelCanShowAdsGetValue = ViewDataBinding.safeUnbox(viewModelCanShowAds.getValue());
                    }
                if((dirtyFlags & 0x1802L) != 0) {
                    if(viewModelCanShowAdsGetValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                    // read !(com.zenletia.arduinocar.billing4.BillingVM.canShowAds.getValue())
                    viewModelCanShowAdsGetValueViewGONEViewVISIBLE = (!(viewModelCanShowAdsGetValue)) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModel != null) {
                        // read com.zenletia.arduinocar.billing4.BillingVM.isProVersion
                        viewModelIsProVersion = viewModel.isProVersion();
                    }
                // Registered as local field 7 so a change in pro status sets bit 7 and re-runs
                // this block.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 7, viewModelIsProVersion);
                    if (viewModelIsProVersion != null) {
                        // read kotlinx.coroutines.flow.StateFlow.value
                        viewModelIsProVersionGetValue = ViewDataBinding.safeUnbox(viewModelIsProVersion.getValue());
                    }


                    // read !(ViewModel.isProVersion.value)
                    viewModelIsProVersionGetValueNot = !viewModelIsProVersionGetValue;
                // Bit 17 (0x20000) means the user is pro, and only then is forceDisablePro read;
                // for a non-pro user the result is already true.
                if((dirtyFlags & 0x1880L) != 0) {
                    if(viewModelIsProVersionGetValueNot) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
        }
        // Entered only when no Bluetooth device is connected, so the web socket state is read only
        // when it can decide the result.
        if ((dirtyFlags & 0x80000L) != 0) {

                if (webSocketVM != null) {
                    // read com.zenletia.arduinocar.wifi.WebSocketVM.isConnected
                    webSocketVMIsConnected = webSocketVM.isConnected();
                }
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 6, webSocketVMIsConnected);
                if (webSocketVMIsConnected != null) {
                    // read com.zenletia.arduinocar.wifi.WebSocketVM.isConnected.getValue()
                    webSocketVMIsConnectedGetValue = ViewDataBinding.safeUnbox(webSocketVMIsConnected.getValue());
                }
        }
        // forceDisablePro is read by a plain getter and is not registered, so a change to it shows
        // only when another bit triggers this pass.
        if ((dirtyFlags & 0x20000L) != 0) {

                if (viewModel != null) {
                    // read com.zenletia.arduinocar.billing4.BillingVM.forceDisablePro
                    viewModelForceDisablePro = viewModel.getForceDisablePro();
                }
        }
        // For example, pro true with forceDisablePro false gives false and hides vRewarded; pro
        // false gives true and shows it, whatever forceDisablePro is.
        if ((dirtyFlags & 0x1880L) != 0) {

                // read (!(ViewModel.isProVersion.value)) ? (true) : (ViewModel.forceDisablePro)
                viewModelIsProVersionGetValueNotForceDisablePro = (viewModelIsProVersionGetValueNot) ? (true) : (viewModelForceDisablePro);
            if((dirtyFlags & 0x1880L) != 0) {
                if(viewModelIsProVersionGetValueNotForceDisablePro) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

                // read (!(ViewModel.isProVersion.value) || ViewModel.forceDisablePro) ? (View.VISIBLE) : (View.GONE)
                viewModelIsProVersionGetValueNotForceDisableProViewVISIBLEViewGONE = (viewModelIsProVersionGetValueNotForceDisablePro) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // For example, a connected Bluetooth device gives true without consulting the web socket;
        // with no device the result is isConnected.
        if ((dirtyFlags & 0x1644L) != 0) {

                // read (BluetoothVM.currentBluetooth.value != null) ? (true) : (WebSocketVM.isConnected.value)
                bluetoothVMCurrentBluetoothGetValueNotNullWebSocketVMIsConnectedGetValue = (bluetoothVMCurrentBluetoothGetValueNotNull) ? (true) : (webSocketVMIsConnectedGetValue);
        }

        if ((dirtyFlags & 0x1802L) != 0) {

            this.adViewContainer.setVisibility(viewModelCanShowAdsGetValueViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1644L) != 0) {

            // The result is passed to the animateConnection binding adapter on the Bluetooth icon,
            // so the icon reflects either transport being connected.
            com.zenletia.arduinocar.BindingAdaptersKt.animateConnection(this.ivBluetooth, bluetoothVMCurrentBluetoothGetValueNotNullWebSocketVMIsConnectedGetValue);
        }
        // The listener never changes, so it is attached only on a full invalidation (bit 12).
        if ((dirtyFlags & 0x1000L) != 0) {

            this.vPro.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            this.vRewarded.setVisibility(viewModelIsProVersionGetValueNotForceDisableProViewVISIBLEViewGONE);
        }
        // Runs each included binding's pending work in the same pass, after this layout's own
        // views are updated.
        executeBindingsOn(vSensorsGroup);
        executeBindingsOn(vSettingsGroup);
        executeBindingsOn(vProgress1);
        executeBindingsOn(vProgress2);
        executeBindingsOn(vKeysRight);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.zenletia.arduinocar.billing4.BillingVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.buyProVersion();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vProgress1
        flag 1 (0x2L): viewModel.canShowAds
        flag 2 (0x4L): bluetoothVM.currentBluetooth
        flag 3 (0x8L): vSettingsGroup
        flag 4 (0x10L): vProgress2
        flag 5 (0x20L): vKeysRight
        flag 6 (0x40L): webSocketVM.isConnected
        flag 7 (0x80L): viewModel.isProVersion
        flag 8 (0x100L): vSensorsGroup
        flag 9 (0x200L): webSocketVM
        flag 10 (0x400L): bluetoothVM
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): invalidateAll
        flag 13 (0x2000L): !(viewModel.isProVersion.getValue()) || viewModel.forceDisablePro is false
        flag 14 (0x4000L): !(viewModel.isProVersion.getValue()) || viewModel.forceDisablePro is true
        flag 15 (0x8000L): viewModel.canShowAds.getValue() is false
        flag 16 (0x10000L): viewModel.canShowAds.getValue() is true
        flag 17 (0x20000L): !(viewModel.isProVersion.getValue()) is false
        flag 18 (0x40000L): !(viewModel.isProVersion.getValue()) is true
        flag 19 (0x80000L): bluetoothVM.currentBluetooth.getValue() != null is false
        flag 20 (0x100000L): bluetoothVM.currentBluetooth.getValue() != null is true
    flag mapping end*/
}
