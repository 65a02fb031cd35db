package app.newuser;

import checks.ProvidedValues;

import provider.ViewModelNameProvider;

public final class ViewModelFactory implements ViewModelNameProvider {

    /**
     * Sends the fixed name through ProvidedValues.requireProvided before returning it.
     */
    public static String resolveViewModelClassName() {
        return ProvidedValues.requireProvided(ViewModelNames.getViewModelClassName());
    }
}
