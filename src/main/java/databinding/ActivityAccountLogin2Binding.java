/*
 * Binds the activity_account_login2 layout by finding eleven views and handing them, in a fixed
 * order, to the AccountLoginBinding constructor, which holds the fields. The static id table and
 * the cast order in the private constructor must agree slot for slot. The binding has no
 * variables, so its dirty bit is only set by invalidateAll and cleared by executeBindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * Binds activity_account_login2.
 */
public class ActivityAccountLogin2Binding extends AccountLoginBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * The slot numbers here are the indexes read in the private constructor; for example
     * passwordEdit at 7 is cast to EditText and passed as the seventh view argument.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.countryCodeTv, 1);
        sViewsWithIds.put(R.id.deletePasswordBtn, 2);
        sViewsWithIds.put(R.id.deletePhoneBtn, 3);
        sViewsWithIds.put(R.id.forgetPasswordTv, 4);
        sViewsWithIds.put(R.id.loginBtn, 5);
        sViewsWithIds.put(R.id.passwordBgView, 6);
        sViewsWithIds.put(R.id.passwordEdit, 7);
        sViewsWithIds.put(R.id.passwordLayout, 8);
        sViewsWithIds.put(R.id.phoneBgView, 9);
        sViewsWithIds.put(R.id.phoneEdit, 10);
        sViewsWithIds.put(R.id.uidSelectBtn, 11);
    }

    private long mDirtyFlags = -1L;

    public ActivityAccountLogin2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, one more than the highest id slot of 11; slot 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityAccountLogin2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's parameter order, not the id names;
        // swapping two arguments of the same type would still compile but would bind the wrong
        // views.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (View) bindings[6], (EditText) bindings[7], (FrameLayout) bindings[8], (View) bindings[9], (EditText) bindings[10], (TextView) bindings[11]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
