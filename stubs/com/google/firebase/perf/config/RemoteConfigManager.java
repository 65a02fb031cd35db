/*
 * Stands in for Firebase Performance's RemoteConfigManager (firebase-perf, not served), which the
 * SDK's entry object is made with.
 */
package com.google.firebase.perf.config;

public class RemoteConfigManager {
}
