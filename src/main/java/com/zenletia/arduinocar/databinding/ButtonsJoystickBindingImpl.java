/*
 * Connects the buttons_joystick layout to its binding when the layout has no variables and no
 * expressions, so its dirty-flag logic reduces to a single bit. The constructor finds the four
 * id-bearing views by slot, clears the root's tag, tags the root with the binding and marks it
 * invalid. The rebind that follows only clears the flag. This binding is used on its own and as
 * the vKeysRight child of the main activity binding.
 */
package com.zenletia.arduinocar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ButtonsJoystickBindingImpl extends ButtonsJoystickBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layouts.
        sIncludes = null;
        // Slots 1 to 4 are found by view id; slot 0 is the root, so mapBindings below asks for 5
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.zenletia.arduinocar.R.id.vCarFront, 1);
        sViewsWithIds.put(com.zenletia.arduinocar.R.id.vCarBack, 2);
        sViewsWithIds.put(com.zenletia.arduinocar.R.id.btnX, 3);
        sViewsWithIds.put(com.zenletia.arduinocar.R.id.btnY, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ButtonsJoystickBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ButtonsJoystickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are reordered from slots to the parent's parameter order: btnX, btnY, then
        // vCarBack and vCarFront.
        super(bindingComponent, root, 0
            , (com.zenletia.arduinocar.joystick.button.CarButtonView) bindings[3]
            , (com.zenletia.arduinocar.joystick.button.CarButtonView) bindings[4]
            , (com.zenletia.arduinocar.joystick.button.CarLightView) bindings[2]
            , (com.zenletia.arduinocar.joystick.button.CarLightView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; it exists so that hasPendingBindings reports work until
                // the next pass clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no variables in the layout, nothing is stored, and every id is reported as set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any field, since no observables are registered here.
        return false;
    }

    /**
     * With no expressions, a binding pass only clears the flags so hasPendingBindings becomes
     * false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
