/*
 * Holds a final reference to the face tools RecyclerView, which a subclass passes in once at
 * construction; the base binds no variables itself.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of dialog_face_tools, which FaceToolsBinding binds.
 */
public abstract class FaceToolsBindingBase extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView faceToolsRv;

    protected FaceToolsBindingBase(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView faceToolsRv) {
        super(bindingComponent, root, localFieldCount);
        this.faceToolsRv = faceToolsRv;
    }
}
