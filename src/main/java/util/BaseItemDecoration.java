package util;

import androidx.recyclerview.widget.RecyclerView;

/** The app's list item spacing: the lists override the offsets they want. */
public class BaseItemDecoration extends RecyclerView.ItemDecoration {
}
