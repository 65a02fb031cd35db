/*
 * Supplies the fixed fully qualified view-model class name that ViewModelFactory provides.
 */
package app.newuser;

public final class ViewModelNames {

    public static String getViewModelClassName() {
        return "com.quavovo.hsing.room.shared.newuser.NewUserViewModel";
    }
}
