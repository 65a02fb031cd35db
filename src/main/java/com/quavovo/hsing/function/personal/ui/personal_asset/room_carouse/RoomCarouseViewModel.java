package com.quavovo.hsing.function.personal.ui.personal_asset.room_carouse;

import androidx.lifecycle.ViewModel;

import nj.QuaraLinRepository;

/** The room carousel dialog's view model, over the personal asset page's repository. */
public class RoomCarouseViewModel extends ViewModel {
    private final QuaraLinRepository repository;

    public RoomCarouseViewModel(QuaraLinRepository repository) {
        this.repository = repository;
    }
}
