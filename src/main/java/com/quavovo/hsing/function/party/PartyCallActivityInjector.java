/*
 * Injection entry point that Hilt_PartyCallActivity casts its component to.
 */
package com.quavovo.hsing.function.party;

public interface PartyCallActivityInjector {
   void injectPartyCallActivity(PartyCallActivity activity);
}
