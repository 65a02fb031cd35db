package com.quavovo.hsing.function.personal.ui.personal_asset.room_carouse;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quavovo.hsing.model.QuaraLinCarouselUserListBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import nj.QuaraLinRepository;

/** The room carousel dialog's view model, over the personal asset page's repository: the users in rooms. */
public class RoomCarouseViewModel extends ViewModel {
    private final QuaraLinRepository repository;
    private final MutableLiveData<List<QuaraLinCarouselUserListBean>> users = new MutableLiveData<>(new ArrayList<>());

    public RoomCarouseViewModel(QuaraLinRepository repository) {
        this.repository = repository;
    }

    public LiveData<List<QuaraLinCarouselUserListBean>> getUsers() {
        return users;
    }

    /** Loads the users again; a failed load keeps those shown. */
    public void load() {
        repository.loadCarouselUsers(bean -> {
            if (bean != null) {
                users.setValue(bean.getList());
            }
            return Unit.INSTANCE;
        });
    }
}
