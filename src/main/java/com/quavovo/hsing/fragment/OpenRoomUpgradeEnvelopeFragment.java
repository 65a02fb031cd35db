package com.quavovo.hsing.fragment;

import android.os.Bundle;

import com.quavovo.hsing.model.RoomRedEnvelope;

/**
 * The red envelope of a room upgrade or a world boss, opened from the records: the room envelope
 * screen with the same arguments, marked as coming from the records.
 */
public class OpenRoomUpgradeEnvelopeFragment extends OpenRoomRedEnvelopeFragment {
    public static final Factory factory = new Factory();

    public static final class Factory {
        private Factory() {
        }

        public OpenRoomUpgradeEnvelopeFragment create(RoomRedEnvelope item, boolean lookOnly, boolean shadowShow) {
            OpenRoomUpgradeEnvelopeFragment fragment = new OpenRoomUpgradeEnvelopeFragment();
            Bundle args = new Bundle();
            args.putSerializable("key_message", item);
            args.putBoolean("key_look", lookOnly);
            args.putBoolean("key_shadow", shadowShow);
            args.putBoolean("key_record", true);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
