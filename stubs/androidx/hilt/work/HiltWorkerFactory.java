// Stand-in for androidx.hilt:hilt-work's HiltWorkerFactory: the served hilt-work (1.3.0) needs
// hilt-android 2.54 and work-runtime, which the build's Hilt (2.40.5) rules out. It keeps the
// worker factories by worker class name, as the real one does; the app defines no worker, and
// nothing here asks it for one.
package androidx.hilt.work;

import java.util.Map;

import javax.inject.Provider;

public final class HiltWorkerFactory {
    private final Map<String, Provider<Object>> workerFactories;

    HiltWorkerFactory(Map<String, Provider<Object>> workerFactories) {
        this.workerFactories = workerFactories;
    }
}
