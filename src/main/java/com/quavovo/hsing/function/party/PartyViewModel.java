package com.quavovo.hsing.function.party;

import androidx.lifecycle.ViewModel;

import kj.PartyRepository;

/** The party call screen's view model, over its own party repository. */
public class PartyViewModel extends ViewModel {
    private final PartyRepository repository;

    public PartyViewModel(PartyRepository repository) {
        this.repository = repository;
    }
}
