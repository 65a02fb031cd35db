/*
 * Keeps final references to nine HarmonyAvatar views and two LinearLayouts from one inflated
 * layout, assigned once when a subclass constructs it. It binds no variables itself and adds
 * nothing beyond the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of layout_harmony_avatar, which DynamicAvatarBinding binds.
 */
public abstract class DynamicAvatarBindingBase extends ViewDataBinding {

    public final com.quavovo.hsing.ui.harmony.views.HarmonyAvatar dynamicAvatar1;

    public final com.quavovo.hsing.ui.harmony.views.HarmonyAvatar dynamicAvatar2;

    public final com.quavovo.hsing.ui.harmony.views.HarmonyAvatar dynamicAvatar3;

    public final com.quavovo.hsing.ui.harmony.views.HarmonyAvatar dynamicAvatar4;

    public final com.quavovo.hsing.ui.harmony.views.HarmonyAvatar dynamicAvatar5;

    public final android.widget.LinearLayout llDynamicAvatar;

    public final android.widget.LinearLayout llPickAvatar;

    public final com.quavovo.hsing.ui.harmony.views.HarmonyAvatar pickAvatar1;

    public final com.quavovo.hsing.ui.harmony.views.HarmonyAvatar pickAvatar2;

    public final com.quavovo.hsing.ui.harmony.views.HarmonyAvatar pickAvatar3;

    public final com.quavovo.hsing.ui.harmony.views.HarmonyAvatar pickAvatar4;

    /**
     * Eleven view arguments follow the framework's three. All nine avatars share one type, so
     * passing them in the wrong order compiles and silently swaps which field holds which view.
     * Each field is assigned exactly once, so none can be repointed later.
     */
    protected DynamicAvatarBindingBase(Object bindingComponent, View root, int localFieldCount, com.quavovo.hsing.ui.harmony.views.HarmonyAvatar dynamicAvatar1, com.quavovo.hsing.ui.harmony.views.HarmonyAvatar dynamicAvatar2, com.quavovo.hsing.ui.harmony.views.HarmonyAvatar dynamicAvatar3, com.quavovo.hsing.ui.harmony.views.HarmonyAvatar dynamicAvatar4, com.quavovo.hsing.ui.harmony.views.HarmonyAvatar dynamicAvatar5, android.widget.LinearLayout llDynamicAvatar, android.widget.LinearLayout llPickAvatar, com.quavovo.hsing.ui.harmony.views.HarmonyAvatar pickAvatar1, com.quavovo.hsing.ui.harmony.views.HarmonyAvatar pickAvatar2, com.quavovo.hsing.ui.harmony.views.HarmonyAvatar pickAvatar3, com.quavovo.hsing.ui.harmony.views.HarmonyAvatar pickAvatar4) {
        // bindingComponent and localFieldCount go straight to ViewDataBinding; this class watches
        // no observable of its own.
        super(bindingComponent, root, localFieldCount);
        this.dynamicAvatar1 = dynamicAvatar1;
        this.dynamicAvatar2 = dynamicAvatar2;
        this.dynamicAvatar3 = dynamicAvatar3;
        this.dynamicAvatar4 = dynamicAvatar4;
        this.dynamicAvatar5 = dynamicAvatar5;
        this.llDynamicAvatar = llDynamicAvatar;
        this.llPickAvatar = llPickAvatar;
        this.pickAvatar1 = pickAvatar1;
        this.pickAvatar2 = pickAvatar2;
        this.pickAvatar3 = pickAvatar3;
        this.pickAvatar4 = pickAvatar4;
    }
}
