package app.ralmenix;

import com.hou.ev.R;

import com.quavovo.hsing.room.syvavia.bean.SyvaviaScoreRecord;

import databinding.GrapsingItemScoreRecordBinding;
import hl.BindingHolder;
import hl.RecordAdapter;

/**
 * The records of the end screen of the voice-game room: each row shows a count over its title.
 */
public final class ScoreAdapter extends RecordAdapter<SyvaviaScoreRecord> {

    public ScoreAdapter() {
        super(R.layout.syvavia_item_score_record);
    }

    @Override
    protected void onConvert(SyvaviaScoreRecord item, BindingHolder holder, int position) {
        super.onConvert(item, holder, position);
        GrapsingItemScoreRecordBinding binding = (GrapsingItemScoreRecordBinding) holder.getBinding();
        binding.tvNum.setText(String.valueOf(item.getNum()));
        binding.tvTitle.setText(item.getTitle());
    }
}
