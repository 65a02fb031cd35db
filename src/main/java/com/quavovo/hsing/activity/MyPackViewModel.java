package com.quavovo.hsing.activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quavovo.hsing.model.FragmentBean;

import java.util.ArrayList;
import java.util.List;

import fk.BackpackRepository;

/** The user's pack: the fragments the backpack repository keeps, without the expired ones. */
public class MyPackViewModel extends ViewModel {
    private final BackpackRepository repository;
    private final MutableLiveData<List<FragmentBean>> items = new MutableLiveData<>();

    public MyPackViewModel(BackpackRepository repository) {
        this.repository = repository;
    }

    public LiveData<List<FragmentBean>> getItems() {
        return items;
    }

    public void refresh() {
        List<FragmentBean> kept = new ArrayList<>();
        for (FragmentBean bean : repository.getFragments()) {
            if (!bean.getExpired()) {
                kept.add(bean);
            }
        }
        items.setValue(kept);
    }
}
