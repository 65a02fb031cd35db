package app.adapter;

import android.content.Context;

import com.quavovo.hsing.model.ListenerItem;

import java.util.ArrayList;

/** The listeners of one work, shown like the user's own listeners. */
public class SongListenersAdapter extends MyListenersAdapter {
    public SongListenersAdapter(Context context, ArrayList<ListenerItem> listeners) {
        super(context, listeners);
    }
}
