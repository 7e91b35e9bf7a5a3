/*
 * Keeps three dialog views in step with a BluetoothVM. The empty-state panel and the device list
 * are shown or hidden by whether the model's device list is empty, and the progress bar follows
 * the model's discovering flag. Setting the model, or a change in either observed source, sets a
 * bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits
 * under the lock, rereads only the parts they cover, re-registers the observers and passes the
 * results to helpers in BindingAdaptersKt. After construction, every update to mDirtyFlags happens
 * inside synchronized(this), because setters, observer callbacks and the rebind pass all touch it.
 */
package com.zenletia.arduinocar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.zenletia.arduinocar.BR;
import com.zenletia.arduinocar.bluetooth.BluetoothVM;

public class DialogSelectBluetoothDeviceBindingImpl extends DialogSelectBluetoothDeviceBinding  {

    /**
     * No included layouts and no id table go to mapBindings; the four views it collects are the
     * tagged ones whose tags the constructor clears.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    /**
     * Fills a four-slot array: slot 0 is the root, 1 the progress bar, 2 the empty-state panel and
     * 3 the list, as the casts below show.
     */
    public DialogSelectBluetoothDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogSelectBluetoothDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed sources: slot 0 for the device StateFlow and slot 1 for
        // the discovering LiveData, matching onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // The tags were only needed to locate the views during mapBindings, so they are reset
        // here.
        this.llNoDevicesPaired.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.rvBluetoothDevices.setTag(null);
        setRootTag(root);
        // Forces a full first pass so the views reflect the model, or its absence, before anything
        // else changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the catch-all bit; masks 0xd and 0xe in executeBindings both contain it,
                // so every section runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while some change has been recorded but executeBindings has not yet consumed
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the same id passed to notifyPropertyChanged below; any other id changes nothing and
        // returns false.
        if (1 == variableId) {
            // An object that is not a BluetoothVM throws ClassCastException here.
            setBluetoothVM((BluetoothVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBluetoothVM(@Nullable BluetoothVM BluetoothVM) {
        this.mBluetoothVM = BluetoothVM;
        synchronized(this) {
            // Bit 0x4 lies in both 0xd and 0xe, so a new model refreshes the device views and the
            // progress bar.
            mDirtyFlags |= 0x4L;
        }
        // Tells property listeners on this binding that bluetoothVM changed, then the rebind is
        // queued.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used at registration in executeBindings: slot 0 through
        // updateStateFlowRegistration, slot 1 through updateLiveDataRegistration, which the casts
        // rely on; unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeBluetoothVMBluetoothDevices((kotlinx.coroutines.flow.StateFlow<java.util.List<android.bluetooth.BluetoothDevice>>) object, fieldId);
            case 1 :
                return onChangeBluetoothVMIsBluetoothDiscovering((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBluetoothVMBluetoothDevices(kotlinx.coroutines.flow.StateFlow<java.util.List<android.bluetooth.BluetoothDevice>> BluetoothVMBluetoothDevices, int fieldId) {
        // Only the whole-object id BR._all counts as a change; any other id returns false, so no
        // rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 lies only in mask 0xd, so a new device list reruns the two
                    // visibility calls but not the progress bar.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBluetoothVMIsBluetoothDiscovering(androidx.lifecycle.LiveData<java.lang.Boolean> BluetoothVMIsBluetoothDiscovering, int fieldId) {
        // Same rule as above; bit 0x2 lies in 0xe but not 0xd, so only the progress bar is
        // refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing under the lock means a change recorded during this pass sets a
            // fresh bit and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model or a source is null: a missing list counts as empty,
        // and a missing flag ends up false.
        java.lang.Boolean bluetoothVMIsBluetoothDiscoveringAndroidxLifecycleLiveDataBooleanGetValue = null;
        boolean androidUtilSafeUnboxBluetoothVMIsBluetoothDiscovering = false;
        com.zenletia.arduinocar.bluetooth.BluetoothVM bluetoothVM = mBluetoothVM;
        kotlinx.coroutines.flow.StateFlow<java.util.List<android.bluetooth.BluetoothDevice>> bluetoothVMBluetoothDevices = null;
        java.util.List<android.bluetooth.BluetoothDevice> bluetoothVMBluetoothDevicesValue = null;
        boolean bluetoothVMBluetoothDevicesIsEmptyIsBluetoothVMBluetoothDevicesBooleanSizeIsEmptySizeEmptyNotIsEmpty = false;
        boolean bluetoothVMBluetoothDevicesNotEmpty = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> bluetoothVMIsBluetoothDiscovering = null;

        // 0xf covers all four bits; when none is set, nothing is read or re-registered.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                // With no model the flow stays null, and registering null drops any earlier
                // observer on slot 0.
                if (bluetoothVM != null) {
                    // read bluetoothVM.bluetoothDevices
                    bluetoothVMBluetoothDevices = bluetoothVM.getBluetoothDevices();
                }
                // Registering on every pass keeps slot 0 observing the current model's flow after
                // the model is swapped.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, bluetoothVMBluetoothDevices);


                if (bluetoothVMBluetoothDevices != null) {
                    // read bluetoothVM.bluetoothDevices.getValue()
                    bluetoothVMBluetoothDevicesValue = bluetoothVMBluetoothDevices.getValue();
                }

                // read bluetoothVM.bluetoothDevices.getValue().size()
                bluetoothVMBluetoothDevicesIsEmptyIsBluetoothVMBluetoothDevicesBooleanSizeIsEmptySizeEmptyNotIsEmpty = (bluetoothVMBluetoothDevicesValue != null ? bluetoothVMBluetoothDevicesValue.size() : 0) == 0;
                // Complement of the flag above, and both treat a null list as size 0. Example: 3
                // devices give empty false and notEmpty true, so the panel hides and the list
                // shows; 0 devices or null give the reverse.
                bluetoothVMBluetoothDevicesNotEmpty = !((bluetoothVMBluetoothDevicesValue != null ? bluetoothVMBluetoothDevicesValue.size() : 0) == 0);
            }
            if ((dirtyFlags & 0xeL) != 0) {



                    if (bluetoothVM != null) {
                        // read bluetoothVM.isBluetoothDiscovering
                        bluetoothVMIsBluetoothDiscovering = bluetoothVM.isBluetoothDiscovering();
                    }
                    // Same rule for slot 1: it follows the current model's LiveData, and null
                    // clears the old registration.
                    updateLiveDataRegistration(1, bluetoothVMIsBluetoothDiscovering);


                    if (bluetoothVMIsBluetoothDiscovering != null) {
                        // read bluetoothVM.isBluetoothDiscovering.getValue()
                        bluetoothVMIsBluetoothDiscoveringAndroidxLifecycleLiveDataBooleanGetValue = bluetoothVMIsBluetoothDiscovering.getValue();
                    }

                    // safeUnbox turns a null Boolean into false, so an unset value reads as not
                    // discovering.
                    androidUtilSafeUnboxBluetoothVMIsBluetoothDiscovering = androidx.databinding.ViewDataBinding.safeUnbox(bluetoothVMIsBluetoothDiscoveringAndroidxLifecycleLiveDataBooleanGetValue);
            }

        }
        // Views are written only when a bit of the matching mask was set, using values computed in
        // the read step above.
        if ((dirtyFlags & 0xdL) != 0) {

            com.zenletia.arduinocar.BindingAdaptersKt.showViewByCondition(this.llNoDevicesPaired, bluetoothVMBluetoothDevicesIsEmptyIsBluetoothVMBluetoothDevicesBooleanSizeIsEmptySizeEmptyNotIsEmpty);
            com.zenletia.arduinocar.BindingAdaptersKt.showViewByCondition(this.rvBluetoothDevices, bluetoothVMBluetoothDevicesNotEmpty);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Gets false when there is no model or no value yet.
            com.zenletia.arduinocar.BindingAdaptersKt.isBluetoothDiscovering(this.progressBar, androidUtilSafeUnboxBluetoothVMIsBluetoothDiscovering);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bluetoothVM.bluetoothDevices
        flag 1 (0x2L): bluetoothVM.isBluetoothDiscovering
        flag 2 (0x4L): bluetoothVM
        flag 3 (0x8L): null
    flag mapping end*/
}
