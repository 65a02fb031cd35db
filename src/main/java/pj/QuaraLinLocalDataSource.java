package pj;

import android.content.Context;

/** What the personal asset page keeps on the device. */
public class QuaraLinLocalDataSource {
    private final Context context;

    public QuaraLinLocalDataSource(Context context) {
        this.context = context;
    }
}
