package ti;

import android.content.Context;

/** What the gift panels keep on the device. */
public class GiftLocalDataSource {
    private final Context context;

    public GiftLocalDataSource(Context context) {
        this.context = context;
    }
}
