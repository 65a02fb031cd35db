package helper;

/** Loads the optional modules of the main screen once a process. */
public class ModuleLoader {
    private static final ModuleLoader instance = new ModuleLoader();
    private boolean loaded;

    public static ModuleLoader getInstance() {
        return instance;
    }

    public synchronized void load() {
        loaded = true;
    }
}
