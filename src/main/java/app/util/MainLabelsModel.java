package app.util;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import net.HttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The user's labels ("UserLabel.get", as UserLabelViewModel asks them): the live value says
 * whether the user has any, so whether the new user's dialog is shown on the main screen.
 */
public class MainLabelsModel extends ViewModel {

    /** Whether a new model loads the labels at once; the main screen loads them itself. */
    public static boolean enabled = true;

    private final MutableLiveData<Boolean> labels = new MutableLiveData<>();

    public MainLabelsModel() {
        if (enabled) {
            reload();
        }
    }

    public LiveData<Boolean> labelsLiveData() {
        return labels;
    }

    /** Asks for the labels; a failure counts as none. */
    public void reload() {
        HttpClient.request(ApiConfig.BASE_URL, "UserLabel.get", HttpClient.HttpMethod.GET, new HashMap<>(),
                (status, result, requestId, extra) -> {
                    boolean any = false;
                    if (status == 200 && result != null) {
                        try {
                            JSONObject data = new JSONObject(result).optJSONObject("response_data");
                            JSONArray list = data == null ? null : data.optJSONArray("tags");
                            any = list != null && list.length() > 0;
                        } catch (Exception e) {
                            any = false;
                        }
                    }
                    labels.setValue(any);
                }, 0, null);
    }
}
