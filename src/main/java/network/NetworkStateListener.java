package network;

import app.event.PushListener;
import app.util.NetworkState;

/** Hears the network change (wifi, mobile data, none); as a PushListener it hears the push channel's news of it. */
public interface NetworkStateListener extends PushListener {
    void onNetworkStateChanged(NetworkState state);

    @Override
    default void onNetworkChanged(NetworkState state) {
        onNetworkStateChanged(state);
    }
}
