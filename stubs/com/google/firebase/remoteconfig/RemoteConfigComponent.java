/*
 * Stands in for Firebase Remote Config's RemoteConfigComponent (firebase-config, not served),
 * which Firebase Performance is made with.
 */
package com.google.firebase.remoteconfig;

public class RemoteConfigComponent {
}
