/*
 * Configures a Toolbar and its activity's window for each kind of screen header. Each title setup
 * first calls removeTitleViews, which strips the views left by an earlier call but keeps the menu
 * views, then sets the text, navigation icon and click listener. The many setup, setTitle and init
 * variants only forward to setup or setupWithIcon. Custom titles, segment titles and search fields
 * are added as toolbar children, and createMenuView adds a menu row that survives later title
 * changes. The window helpers set the status bar colour or draw content under a transparent status
 * bar.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.hou.ev.R;
import com.quavovo.hsing.views.CustomMenuView;

/** Sets up a screen's toolbar: its title, back button, custom title views, and the window around it. */
public class ToolbarHelper {

    /** Removes the views of the last title; the menu's views stay. */
    private static void removeTitleViews(Toolbar toolbar) {
        // Walks from the end because removeViewAt shifts later children down. A forward loop would
        // skip the view after each removed one.
        for (int i = toolbar.getChildCount() - 1; i >= 0; i--) {
            View child = toolbar.getChildAt(i);
            // Menu views are kept so that a row from createMenuView stays across title changes.
            // The toolbar's own title and navigation views are removed too; a following setTitle
            // or setNavigationIcon call with a non-empty value adds them back.
            if (!(child instanceof CustomMenuView) && !(child instanceof ActionMenuView)) {
                toolbar.removeViewAt(i);
            }
        }
    }

    /** Title and back arrow; the arrow runs the listener. */
    public static void setup(Toolbar toolbar, Activity activity, CharSequence title, View.OnClickListener back) {
        // Delegates to setupWithIcon with the white left arrow, so clearing old views and wiring
        // the listener happen in one place.
        setupWithIcon(toolbar, activity, title, ContextCompat.getDrawable(activity, R.drawable.left_arrow_white), back);
    }

    public static void setup(Toolbar toolbar, Activity activity, int titleRes, View.OnClickListener back) {
        setup(toolbar, activity, activity.getString(titleRes), back);
    }

    /**
     * This method and the following setupToolbar, setupWith, setToolbarTitle, init and
     * setTitle(int) variants only forward to setup with the same arguments.
     */
    public static void setupToolbar(Toolbar toolbar, Activity activity, CharSequence title, View.OnClickListener back) {
        setup(toolbar, activity, title, back);
    }

    public static void setupToolbar(Toolbar toolbar, Activity activity, int titleRes, View.OnClickListener back) {
        setup(toolbar, activity, titleRes, back);
    }

    public static void setupToolbarRes(Toolbar toolbar, Activity activity, int titleRes, View.OnClickListener back) {
        setup(toolbar, activity, titleRes, back);
    }

    public static void setupWithTitleRes(Toolbar toolbar, Activity activity, int titleRes, View.OnClickListener back) {
        setup(toolbar, activity, titleRes, back);
    }

    public static void setupWithTitle(Toolbar toolbar, Activity activity, CharSequence title, View.OnClickListener back) {
        setup(toolbar, activity, title, back);
    }

    public static void setToolbarTitle(Toolbar toolbar, Activity activity, int titleRes, View.OnClickListener back) {
        setup(toolbar, activity, titleRes, back);
    }

    public static void init(Toolbar toolbar, Activity activity, CharSequence title, View.OnClickListener back) {
        setup(toolbar, activity, title, back);
    }

    public static void setTitle(Toolbar toolbar, Activity activity, int titleRes, View.OnClickListener back) {
        setup(toolbar, activity, titleRes, back);
    }

    /** Title only, no navigation button; inset is the start inset of the content. */
    public static void setTitle(Toolbar toolbar, Activity activity, CharSequence title, int inset) {
        removeTitleViews(toolbar);
        // Null removes any back button left by an earlier setup on the same toolbar.
        toolbar.setNavigationIcon(null);
        // Relative insets follow the layout direction: inset goes on the start side, and the end
        // inset is 0.
        toolbar.setContentInsetsRelative(inset, 0);
        toolbar.setTitle(title);
    }

    public static void setTitle(Toolbar toolbar, CharSequence title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    public static void setTitleWithIcon(Toolbar toolbar, Activity activity, int titleRes, Drawable icon,
                                        View.OnClickListener back) {
        setupWithIcon(toolbar, activity, activity.getString(titleRes), icon, back);
    }

    public static void setIconTitle(Toolbar toolbar, Activity activity, CharSequence title, Drawable icon,
                                    View.OnClickListener listener) {
        setupWithIcon(toolbar, activity, title, icon, listener);
    }

    /** Title and a navigation icon of the caller's; the icon runs the listener. */
    public static void setupWithIcon(Toolbar toolbar, Activity activity, CharSequence title, Drawable icon,
                                     View.OnClickListener listener) {
        removeTitleViews(toolbar);
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(icon);
        // A null listener leaves the icon with no click action.
        toolbar.setNavigationOnClickListener(listener);
    }

    public static void setupWithIconAndStyle(Toolbar toolbar, Activity activity, CharSequence title, Drawable icon,
                                             View.OnClickListener listener, int titleStyle) {
        setupWithIcon(toolbar, activity, title, icon, listener);
        // Applied after setupWithIcon so that the appearance lands on the title view that call has
        // just shown.
        toolbar.setTitleTextAppearance(activity, titleStyle);
    }

    /** Title with the back arrow; returns the arrow's view so that the caller sets its click. */
    public static View setTitleWithBackView(Toolbar toolbar, Activity activity, int titleRes) {
        removeTitleViews(toolbar);
        toolbar.setTitle(titleRes);
        toolbar.setNavigationIcon(R.drawable.left_arrow_white);
        // setNavigationIcon has just added the navigation button, so the first ImageButton child
        // is taken as the back arrow.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof android.widget.ImageButton) {
                return child;
            }
        }
        // Fallback when no ImageButton is found, so callers always get a non-null view to attach a
        // click to.
        return toolbar;
    }

    /** A custom title view filling the toolbar. */
    public static void setCustomTitle(Toolbar toolbar, Activity activity, View titleView, Toolbar.LayoutParams params,
                                      Drawable icon, View.OnClickListener listener) {
        removeTitleViews(toolbar);
        // The empty title keeps the toolbar's own title text from drawing beside the custom view.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(icon);
        toolbar.setNavigationOnClickListener(listener);
        // A view may have only one parent, and addView throws if the view is still attached
        // elsewhere, as on a second call with the same view.
        if (titleView.getParent() instanceof ViewGroup) {
            ((ViewGroup) titleView.getParent()).removeView(titleView);
        }
        toolbar.addView(titleView, params != null ? params
                : new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void setSegmentTitle(Toolbar toolbar, Activity activity, View segmentTitle, Drawable icon,
                                       View.OnClickListener listener) {
        // Wrap content with centre gravity keeps the segment control centred instead of stretched
        // across the toolbar.
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        setCustomTitle(toolbar, activity, segmentTitle, params, icon, listener);
    }

    /** A search field as the title (its keyboard key searches), with the back arrow; returns the field. */
    public static EditText addSearchEditText(Toolbar toolbar, Activity activity, View.OnClickListener back) {
        removeTitleViews(toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.left_arrow_white);
        toolbar.setNavigationOnClickListener(back);
        EditText editText = new EditText(activity);
        editText.setSingleLine(true);
        // The keyboard shows a search action. The caller handles it through the returned field's
        // editor action listener.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // With no background, the field blends into the toolbar.
        editText.setBackground(null);
        editText.setHint(android.R.string.search_go);
        toolbar.addView(editText, new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return editText;
    }

    public static EditText setupSearchToolbar(Toolbar toolbar, Activity activity, View.OnClickListener back) {
        return addSearchEditText(toolbar, activity, back);
    }

    public static void setTitleColor(Toolbar toolbar, int color) {
        toolbar.setTitleTextColor(color);
    }

    public static void setTitleMaxWidth(Toolbar toolbar, int maxWidth) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // EditText is a TextView subclass, so it is excluded to leave a search field from
            // addSearchEditText at full width.
            if (child instanceof TextView && !(child instanceof EditText)) {
                ((TextView) child).setMaxWidth(maxWidth);
            }
        }
    }

    public static void setContentInset(Toolbar toolbar, int inset) {
        // Absolute insets set left and right directly and ignore the layout direction.
        toolbar.setContentInsetsAbsolute(inset, inset);
    }

    public static void setNavigationIcon(Toolbar toolbar, int iconRes) {
        toolbar.setNavigationIcon(iconRes);
    }

    /** Tints the navigation icon and the title. */
    public static void setTint(Toolbar toolbar, int color) {
        Drawable icon = toolbar.getNavigationIcon();
        if (icon != null) {
            // mutate gives this icon its own state, so the tint does not spread to other drawables
            // loaded from the same resource.
            icon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        toolbar.setTitleTextColor(color);
    }

    /** The divider under the toolbar is its elevation shadow. */
    public static void setDividerVisible(Toolbar toolbar, boolean visible) {
        // density is pixels per dp, so visible gives 1dp of elevation. At density 3.0 that is 3
        // pixels.
        toolbar.setElevation(visible ? toolbar.getResources().getDisplayMetrics().density : 0);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // Without this flag the window does not draw the status bar background, and
        // setStatusBarColor has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Draws the window behind a transparent status bar. */
    public static void setupWindow(Window window) {
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        // Lays content out under the status bar. LAYOUT_STABLE keeps the insets steady when the
        // system bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void setDialogWindow(Window window) {
        setupWindow(window);
    }

    /** Shows the menu's items as a row of icons at the end of the toolbar, in place of the menu. */
    public static CustomMenuView createMenuView(Toolbar toolbar, Menu menu, CustomMenuView.OnMenuClickListener listener) {
        CustomMenuView view = new CustomMenuView(toolbar.getContext(), menu, listener);
        // Gravity.END places the row at the end edge of the toolbar.
        toolbar.addView(view, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        for (int i = 0; i < menu.size(); i++) {
            // The items are hidden so that a standard menu built from this Menu shows none of them
            // beside the custom row.
            menu.getItem(i).setVisible(false);
        }
        return view;
    }
}
