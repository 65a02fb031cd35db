/*
 * Supplies a fixed, fully qualified view model class name as a string.
 */
package app.viewmodel.more;

public final class MoreFunctionViewModelName {
    public static String getClassName() {
        return "com.quavovo.hsing.function.personal.ui.personal_asset.more_function.viewModel.TotalMoreFunctionViewModel";
    }
}
