package com.quavovo.hsing.function.party;

/**
 * Members injector for {@link PartyCallFragment}: implemented by the app's component, which Hilt_PartyCallFragment
 * casts to this type to inject.
 */
public interface PartyCallFragmentInjector {
    void injectPartyCallFragment(PartyCallFragment partyCallFragment);
}
