package visitrecord;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavovo.hsing.model.UserInfo;
import com.quavovo.hsing.model.VisitLogBO;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.util.NavUIHelper;
import app.util.UserManager;

/**
 * The visits of the recent visitors page, one row a visit with the visitor's nick (their uid until
 * the profile is known); a tap on a row opens the visitor's space. The footer row shows the footer
 * text once no further page is to come.
 */
public class VisitLogAdapter extends BaseListAdapter<VisitLogBO> {
    private final Context context;

    public VisitLogAdapter(List<VisitLogBO> logs, Context context) {
        this.context = context;
        setDataList(logs);
    }

    public void setFooterText(String text) {
        setNoMoreText(text);
        setFooterEnabled(true);
    }

    public void setHasNext(boolean hasNext) {
        setHasMore(hasNext);
    }

    /** Lets go of the page's load-more listener. */
    public void release() {
        setLoadMoreListener(null);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new EmptyHolder(new TextView(context));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        VisitLogBO log = getItem(position);
        UserInfo visitor = UserManager.getInstance().getUserInfo(log.uid);
        ((TextView) holder.itemView).setText(visitor != null && visitor.nick != null ? visitor.nick : String.valueOf(log.uid));
        holder.itemView.setOnClickListener(v -> NavUIHelper.openUserSpaceWithSource(log.uid));
    }
}
