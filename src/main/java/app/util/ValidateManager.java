package app.util;

import com.quavovo.hsing.model.ValidateData;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Human-check (captcha) gate: an action that needs validation is held here, with what it would
 * have done, until the check is passed.
 */
public class ValidateManager {
    private static final ValidateManager INSTANCE = new ValidateManager();

    private final Set<String> required = new HashSet<>();
    private final Map<String, ValidateData> pending = new HashMap<>();

    public static ValidateManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean needValidate(String action) {
        return required.contains(action);
    }

    public synchronized void startValidate(String action, ValidateData data) {
        pending.put(action, data);
    }
}
