package com.quavovo.hsing.function.party;

/** The name of the party screen's view model, the key Hilt finds its factory under. */
public final class PartyTitleProvider {
    public static String provideTitle() {
        return "com.quavovo.hsing.function.party.PartyViewModel";
    }
}
