/*
 * Injection hook for ReceiveGiftDialogFragment; the generated component is cast to it to fill the
 * fragment.
 */
package com.quavovo.hsing.function.gift.ui;

public interface GiftFragmentInjector {
  void inject(ReceiveGiftDialogFragment fragment);
}
