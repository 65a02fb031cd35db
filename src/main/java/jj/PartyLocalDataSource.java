package jj;

import android.content.Context;

/** What the party keeps on the device. */
public class PartyLocalDataSource {
    private final Context context;

    public PartyLocalDataSource(Context context) {
        this.context = context;
    }
}
