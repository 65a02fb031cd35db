/*
 * Holds the chosen bottom tab's index, 0 until onTabSelected; LiveData.setValue there must be
 * called on the main thread.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The main screen's selected bottom tab. */
public class MainTabViewModel extends ViewModel {
    private final MutableLiveData<Integer> selectedTab = new MutableLiveData<>(0);

    public void onTabSelected(int index) {
        selectedTab.setValue(index);
    }
}
