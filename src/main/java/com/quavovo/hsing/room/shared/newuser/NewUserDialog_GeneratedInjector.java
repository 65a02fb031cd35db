package com.quavovo.hsing.room.shared.newuser;

/**
 * Members injector for {@link NewUserDialog}: implemented by the app's component, which Hilt_NewUserDialog
 * casts to this type to inject.
 */
public interface NewUserDialog_GeneratedInjector {
    void injectNewUserDialog(NewUserDialog newUserDialog);
}
