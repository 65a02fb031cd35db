/*
 * Shows a list of rule strings, each prefixed by its 1-based index.
 */
package app.ralmenix;

import com.hou.ev.R;

import app.databinding.SyvaviaRuleItemBinding;

import hl.BindingHolder;
import hl.RecordAdapter;

public final class SyvaviaRuleAdapter extends RecordAdapter<String> {

    public SyvaviaRuleAdapter() {
        super(R.layout.syvavia_item_rule);
    }

    @Override
    protected void onConvert(String item, BindingHolder holder, int position) {
        super.onConvert(item, holder, position);
        SyvaviaRuleItemBinding binding = (SyvaviaRuleItemBinding) holder.getBinding();
        // position + 1 is added before the string is joined, so position 0 shows "1." rather than
        // "01.".
        binding.tvIndex.setText(position + 1 + ".");
        binding.tvContent.setText(item);
    }
}
