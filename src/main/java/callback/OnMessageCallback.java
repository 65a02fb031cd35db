package callback;

/** What a red packet bar tells its owner: a new message, and a click on one of its red packets. */
public interface OnMessageCallback {
    void onMessage();

    void onRedEnvelopeClick(Object redEnvelope);
}
