/*
 * Shows a user's red envelope records as rows with a currency icon, cost, day and a look button,
 * and reports look taps through a Kotlin function listener. The adapter's bind fetches each record
 * from BaseListAdapter's data list and hands the record, its position and the list size to the
 * holder, then copies the adapter's current listener onto that holder. The holder keeps the record
 * it was bound with, so a tap passes that record rather than looking one up again.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hou.ev.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavovo.hsing.model.RedEnvelopeUserRecordModel;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import app.util.ResourceProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RedEnvelopeRecordAdapter extends BaseListAdapter<RedEnvelopeUserRecordModel> {
    public static final RedEnvelopeCompanion companion = new RedEnvelopeCompanion();
    public static final int maxItems = 8;

    private Context context;
    /**
     * Copied into a holder each time the holder binds, so rows already on screen keep their old
     * listener until they are rebound.
     */
    private Function1<? super RedEnvelopeUserRecordModel, Unit> itemClickListener;

    public RedEnvelopeRecordAdapter(Context context, List<RedEnvelopeUserRecordModel> list) {
        super();
        this.context = context;
        setDataList(list);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_red_envelope_record, parent, false);
        return new RedEnvelopeViewHolder(view);
    }

    @Override
    protected int getItemType(int position) {
        // One constant type, so all rows share the same holder.
        return 1;
    }

    public final void setOnItemClickListener(Function1<? super RedEnvelopeUserRecordModel, Unit> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        Collection<RedEnvelopeUserRecordModel> collection = getDataList();
        // Missing or empty data binds nothing, and the holder keeps whatever content it had.
        if (collection == null || collection.isEmpty()) {
            return;
        }
        if (holder instanceof RedEnvelopeViewHolder) {
            List<RedEnvelopeUserRecordModel> list = getDataList();
            if (list != null) {
                RedEnvelopeUserRecordModel lists = list.get(position);
                if (lists != null) {
                    RedEnvelopeViewHolder viewHolder = (RedEnvelopeViewHolder) holder;
                    viewHolder.bind(position, lists, getDataList().size());
                    viewHolder.setClickListener(itemClickListener);
                }
            }
        }
    }

    public static final class RedEnvelopeViewHolder extends RecyclerView.ViewHolder {
        private int position;
        private RedEnvelopeUserRecordModel info;
        private Function1<? super RedEnvelopeUserRecordModel, Unit> clickListener;

        public RedEnvelopeViewHolder(View itemView) {
            super(itemView);
        }

        @SensorsDataInstrumented
        private static final void handleClick(RedEnvelopeViewHolder viewHolder, View view) {
            Function1<? super RedEnvelopeUserRecordModel, Unit> function1 = viewHolder.clickListener;
            if (function1 != null) {
                RedEnvelopeUserRecordModel redEnvelopeUserRecordModel = viewHolder.info;
                function1.invoke(redEnvelopeUserRecordModel);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        private final String formatDate(long time) {
            // Only month and day are shown, with Locale.US digits; year and time are dropped.
            String format = new SimpleDateFormat("MM-dd", Locale.US).format(time);
            return format;
        }

        public final void bind(int position, RedEnvelopeUserRecordModel redEnvelopeUserRecordModel, int size) {
            this.position = position;
            info = redEnvelopeUserRecordModel;
            // Views are looked up on every bind because the holder caches none of them.
            View line = itemView.findViewById(R.id.divider_line_fill);
            ImageView typeIcon = itemView.findViewById(R.id.icon);
            TextView costCount = itemView.findViewById(R.id.name);
            TextView date = itemView.findViewById(R.id.date);
            TextView lookBtn = itemView.findViewById(R.id.look);
            // The divider shows only under the last row: with 5 records, only position 4 gets it.
            line.setVisibility(this.position == size - 1 ? View.VISIBLE : View.GONE);
            // Currency 0 picks the gold icon, and any other value uses the bean icon.
            if (info.getCurrency() == 0) {
                typeIcon.setImageResource(R.drawable.red_envelope_send_type_icon_gold);
            } else {
                typeIcon.setImageResource(R.drawable.red_envelope_send_type_icon_bean);
            }
            costCount.setText(String.valueOf(info.getCost()));
            // btime is multiplied by 1000 because format takes milliseconds, so the stored value
            // is in seconds.
            date.setText(formatDate(info.getBtime() * 1000L));
            lookBtn.setText(ResourceProvider.getInstance().getString(R.string.look));

            // The listener is replaced on every bind, and a tap reads info and clickListener at
            // the moment of the tap.
            lookBtn.setOnClickListener(v -> handleClick(this, v));
        }

        public final void setClickListener(Function1<? super RedEnvelopeUserRecordModel, Unit> clickListener) {
            this.clickListener = clickListener;
        }
    }

    public static final class RedEnvelopeCompanion {

        private RedEnvelopeCompanion() {
        }
    }
}
