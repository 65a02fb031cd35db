/*
 * An abstract holder of the login layout's eleven views. The concrete binding finds them, passes
 * them to this constructor, and callers read them as public final fields. The static methods
 * inflate the layout or bind an existing view through the data binding library's default
 * component, and return the concrete binding typed as this class.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hou.ev.R;

/**
 * The views of activity_account_login2, which ActivityAccountLogin2Binding binds.
 */
public abstract class AccountLoginBinding extends ViewDataBinding {

    public final TextView countryCodeTv;

    public final TextView deletePasswordBtn;

    public final TextView deletePhoneBtn;

    public final TextView forgetPasswordTv;

    public final TextView loginBtn;

    public final View passwordBgView;

    public final EditText passwordEdit;

    public final FrameLayout passwordLayout;

    public final View phoneBgView;

    public final EditText phoneEdit;

    public final TextView uidSelectBtn;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observed fields. The views are
     * stored exactly as they are passed.
     */
    protected AccountLoginBinding(Object bindingComponent, View root, int localFieldCount, TextView countryCodeTv, TextView deletePasswordBtn, TextView deletePhoneBtn, TextView forgetPasswordTv, TextView loginBtn, View passwordBgView, EditText passwordEdit, FrameLayout passwordLayout, View phoneBgView, EditText phoneEdit, TextView uidSelectBtn) {
        super(bindingComponent, root, localFieldCount);
        this.countryCodeTv = countryCodeTv;
        this.deletePasswordBtn = deletePasswordBtn;
        this.deletePhoneBtn = deletePhoneBtn;
        this.forgetPasswordTv = forgetPasswordTv;
        this.loginBtn = loginBtn;
        this.passwordBgView = passwordBgView;
        this.passwordEdit = passwordEdit;
        this.passwordLayout = passwordLayout;
        this.phoneBgView = phoneBgView;
        this.phoneEdit = phoneEdit;
        this.uidSelectBtn = uidSelectBtn;
    }

    /**
     * When attachToRoot is true, the inflated layout is added to root; otherwise root only
     * supplies layout parameters. root may be null.
     */
    public static AccountLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<AccountLoginBinding>inflateInternal(inflater, R.layout.activity_account_login2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Has no parent, so the layout gets no parent layout parameters and isn't attached anywhere.
     */
    public static AccountLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Binds view as activity_account_login2, so view should be that layout's root. The library's
     * result is cast to this type.
     */
    public static AccountLoginBinding bind(View view) {
        return (AccountLoginBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_account_login2);
    }
}
