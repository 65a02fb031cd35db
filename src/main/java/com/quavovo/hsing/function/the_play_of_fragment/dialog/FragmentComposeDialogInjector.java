package com.quavovo.hsing.function.the_play_of_fragment.dialog;

import fk.BackpackRepository;

/** The members injector of FragmentComposeDialogFragment: sets its backpack repository. */
public final class FragmentComposeDialogInjector {
    private FragmentComposeDialogInjector() {
    }

    public static void inject(FragmentComposeDialogFragment instance, BackpackRepository repo) {
        instance.repo = repo;
    }
}
