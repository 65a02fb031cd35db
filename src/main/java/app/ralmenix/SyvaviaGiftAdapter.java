/*
 * Binds gift record rows: the base onConvert runs first, then the gift image loads with the GIFT
 * options and the name is set as text.
 */
package app.ralmenix;

import com.hou.ev.R;

import app.databinding.SyvaviaGiftItemBinding;

import image.ImageOptions;

import hl.BindingHolder;
import hl.RecordAdapter;

import image.ImageLoader;

import com.quavovo.hsing.room.syvavia.bean.SyvaviaGiftRecord;

public final class SyvaviaGiftAdapter extends RecordAdapter<SyvaviaGiftRecord> {

    public SyvaviaGiftAdapter() {
        super(R.layout.syvavia_item_gift_record);
    }

    @Override
    protected void onConvert(SyvaviaGiftRecord item, BindingHolder holder, int position) {
        super.onConvert(item, holder, position);
        // The cast relies on the binding coming from the layout passed to the base constructor.
        SyvaviaGiftItemBinding binding = (SyvaviaGiftItemBinding) holder.getBinding();
        ImageLoader.getInstance().loadImage(binding.ivGift, item.getImage(), ImageOptions.GIFT);
        binding.tvName.setText(item.getName());
    }
}
