/*
 * Raw Provider whose get returns the fixed view-model class name from ViewModelNames, passed
 * through Dagger's null check for provided values.
 */
package app.newuser;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelFactory implements Provider {

    /**
     * Sends the fixed name through Preconditions.checkNotNullFromProvides before returning it.
     */
    public static String resolveViewModelClassName() {
        return Preconditions.checkNotNullFromProvides(ViewModelNames.getViewModelClassName());
    }

    @Override
    public String get() {
        return resolveViewModelClassName();
    }
}
