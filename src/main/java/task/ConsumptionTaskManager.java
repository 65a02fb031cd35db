package task;

import com.google.gson.Gson;
import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.model.TaskBean;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.ApiConfig;
import net.HttpClient;

/**
 * The user's consumption task (ConsumptionTask.userTask) and whether it runs: the gift panels
 * register to hear it, and it remembers which of its guides the user has seen.
 */
public class ConsumptionTaskManager {
    private static final ConsumptionTaskManager instance = new ConsumptionTaskManager();
    private final CopyOnWriteArrayList<GiftPanelListener> listeners = new CopyOnWriteArrayList<>();
    private boolean enabled;
    private boolean guideClicked;
    private boolean finishGuideShown;
    private boolean guideClosed;
    private TaskBean task;

    public static ConsumptionTaskManager getInstance() {
        return instance;
    }

    /** Turned on, the task is loaded for the listeners (a gift panel enables it once it listens). */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        refreshTask(false);
    }

    public void addListener(GiftPanelListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(GiftPanelListener listener) {
        listeners.remove(listener);
    }

    /** Forgets the task loaded before; the guides stay as seen. */
    public void reset() {
        task = null;
        guideClosed = false;
    }

    /** The progress guide shows until the user taps the task or closes the guide. */
    public boolean shouldShowGuide() {
        return !guideClicked && !guideClosed;
    }

    /** True once asked: the finish guide shows once. */
    public boolean hasShownFinishGuide() {
        boolean shown = finishGuideShown;
        finishGuideShown = true;
        return shown;
    }

    public void markGuideClicked() {
        guideClicked = true;
    }

    public void closeGuide() {
        guideClosed = true;
    }

    /** A gift panel showed: its listeners hear the task loaded before. */
    public void onPanelShow() {
        refreshTask(false);
    }

    /**
     * Loads the task when the tasks run and tells the listeners; without force, a task loaded
     * before is told again instead.
     */
    public void refreshTask(boolean force) {
        if (!enabled) return;
        if (!force && task != null) {
            notifyTask(task);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("uid", HSingApplication.getInstance().getUid());
        params.put("token", HSingApplication.getInstance().getToken());
        HttpClient.request(ApiConfig.BASE_URL, "ConsumptionTask.userTask", HttpClient.HttpMethod.GET, params,
                (status, result, requestId, extra) -> {
                    if (status != 200 || result == null) return;
                    try {
                        JSONObject data = new JSONObject(result).optJSONObject("response_data");
                        if (data == null) return;
                        TaskBean bean = new Gson().fromJson(data.toString(), TaskBean.class);
                        if (bean != null && bean.getTaskList() != null) {
                            task = bean;
                            notifyTask(bean);
                        }
                    } catch (Exception e) {
                        // An answer that isn't a task leaves the last one in place.
                    }
                }, 0, null);
    }

    private void notifyTask(TaskBean bean) {
        for (GiftPanelListener listener : listeners) {
            listener.onTaskUpdate(bean, !guideClicked);
        }
    }

    /** A task reward waits for the user (the server's award notice sets the flag). */
    public boolean isAwardPending() {
        return app.util.PreferenceStore.getInstance().getBoolean("key_consumption_task_award_pending", false);
    }

    public void markAwardShown() {
        app.util.PreferenceStore.getInstance().putBoolean("key_consumption_task_award_pending", false);
    }

    /** A cached task is there and its pop-up has showings left (3 after the user acts on it). */
    public boolean isTaskPending() {
        app.util.PreferenceStore store = app.util.PreferenceStore.getInstance();
        return !store.getString("key_consumption_task_cache", "").isEmpty()
                && store.getInt("key_new_consumption_task_show_counts", 3) > 0;
    }

    public void markTaskShown() {
        app.util.PreferenceStore store = app.util.PreferenceStore.getInstance();
        store.putInt("key_new_consumption_task_show_counts", Math.max(0, store.getInt("key_new_consumption_task_show_counts", 3) - 1));
    }
}
