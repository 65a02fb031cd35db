/*
 * Callback that receives the current NetworkState whenever the network changes.
 */
package app.event;

import app.util.NetworkState;

public interface PushListener {
    void onNetworkChanged(NetworkState state);
}
