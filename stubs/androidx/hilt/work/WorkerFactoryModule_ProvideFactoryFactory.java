// Stand-in for androidx.hilt:hilt-work's WorkerFactoryModule_ProvideFactoryFactory (see
// HiltWorkerFactory here): builds the HiltWorkerFactory from the map of worker factories.
package androidx.hilt.work;

import java.util.Map;

import javax.inject.Provider;

public final class WorkerFactoryModule_ProvideFactoryFactory {
    private WorkerFactoryModule_ProvideFactoryFactory() {
    }

    public static HiltWorkerFactory provideFactory(Map<String, Provider<Object>> workerFactories) {
        return new HiltWorkerFactory(workerFactories);
    }
}
