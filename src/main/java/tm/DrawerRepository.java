package tm;

import android.content.Context;

/** The room drawers' data, over the application's context. */
public class DrawerRepository {
    private final Context context;

    public DrawerRepository(Context context) {
        this.context = context;
    }
}
