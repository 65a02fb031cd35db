/*
 * Keeps the pack list for the pack page. refresh sends the request through GiftManager, the reply
 * arrives as event 6202 on the EventBus, and onEvent filters it and publishes it through the
 * LiveData. The listener is registered in the constructor and removed in onCleared, so it lives
 * exactly as long as the ViewModel.
 */
package com.quavovo.hsing.activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quavovo.hsing.model.PackGiftItem;
import com.quavovo.hsing.utils.GiftManager;

import java.util.ArrayList;
import java.util.List;

import app.event.EventBus;
import fk.BackpackRepository;

/** The user's pack as the server has it (its gifts and fragments), without the expired fragments. */
public class MyPackViewModel extends ViewModel implements EventBus.EventListener {
    private final BackpackRepository repository;
    private final MutableLiveData<List<PackGiftItem>> items = new MutableLiveData<>();

    public MyPackViewModel(BackpackRepository repository) {
        this.repository = repository;
        EventBus.getInstance().register(this, 6202);
    }

    public LiveData<List<PackGiftItem>> getItems() {
        return items;
    }

    /** Asks the server for the pack (type 0, with its fragments); the answer comes as event 6202. */
    public void refresh() {
        GiftManager.getInstance().requestKnapsack(0, "", true, -1);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onEvent(EventBus.EventMessage message) {
        // Only a successful answer for type 0, the type refresh asks for, is used; any other
        // leaves the last list shown.
        if (message.what != 6202 || !message.success || (int) message.arg1 != 0) {
            return;
        }
        List<PackGiftItem> kept = new ArrayList<>();
        for (PackGiftItem item : (List<PackGiftItem>) message.obj) {
            // Plain items are always kept; a fragment is kept only when it is not expired.
            if (!item.isFragment() || !item.getFragmentBean().getExpired()) {
                kept.add(item);
            }
        }
        items.setValue(kept);
    }

    @Override
    protected void onCleared() {
        EventBus.getInstance().unregister(this);
    }
}
