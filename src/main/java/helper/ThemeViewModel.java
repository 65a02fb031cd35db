package helper;

import androidx.lifecycle.ViewModel;

import com.quavovo.hsing.model.Theme;

/**
 * The main screen's seasonal theme. The theme in force is kept in the shared holder, which the
 * toolbar reads; without one (or while it is not active) the toolbar keeps its own look.
 */
public class ThemeViewModel extends ViewModel {
    /** The theme in force in this process. */
    public static final ThemeHolder holder = new ThemeHolder();

    public static class ThemeHolder {
        private Theme theme;
        private boolean active;

        public Theme getTheme() {
            return theme;
        }

        public boolean isActive() {
            return active;
        }
    }

    /** No theme is served in this build: the holder stays empty and the default look stays. */
    public void loadTheme() {
    }
}
