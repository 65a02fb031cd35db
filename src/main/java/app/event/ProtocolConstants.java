/*
 * Holds one protocol identifier constant for the event package.
 */
package app.event;

public class ProtocolConstants {

    public final static int PROTOCOL_ID = 0xBBBF9A11;
}
