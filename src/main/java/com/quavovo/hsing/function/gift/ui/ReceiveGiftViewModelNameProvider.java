package com.quavovo.hsing.function.gift.ui;

import providers.ViewModelNameProvider;

import viewmodelkeys.ViewModelNames;

public final class ReceiveGiftViewModelNameProvider implements ViewModelNameProvider {
  /**
   * View model key, derived from the class name string above.
   */
  public static String getViewModelKey() {
    return ViewModelNames.checkNotNull(ReceiveGiftViewModelClass.getClassName());
  }
}
