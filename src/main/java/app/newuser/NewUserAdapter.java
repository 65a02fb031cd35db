/*
 * Binds NewUser rows for the new-user dialog. Each row shows a circular avatar, the nickname and
 * an invite button whose text, enabled state and background color follow whether the user can
 * still be invited. The dialog config supplies both button texts, and its type decides how that is
 * judged.
 */
package app.newuser;

import androidx.recyclerview.widget.DiffUtil;

import com.hou.ev.R;
import com.quavovo.hsing.room.kroom.bean.NewUser;
import com.quavovo.hsing.room.shared.newuser.NewUserDialogConfig;
import com.quavovo.hsing.views.HSingTextXView;

import java.util.Objects;

import hh.ViewUtils;

import binding.BindingAdapter;
import hl.BindingHolder;

import app.databinding.ItemKRoomNewUserBinding;

import image.ImageLoader;
import image.ImageOptions;

import app.util.RoomManager;
import app.util.ViewBackgroundHelper;

public final class NewUserAdapter extends BindingAdapter<NewUser> {

    private final NewUserDialogConfig config;

    public NewUserAdapter(NewUserDialogConfig config) {
        super(R.layout.item_k_room_new_user, new DiffUtil.ItemCallback<NewUser>() {
            @Override
            public boolean areItemsTheSame(NewUser oldItem, NewUser newItem) {
                // Identity covers uid, nick and avatar, so a changed nick or avatar counts as a
                // different item rather than a changed one.
                return oldItem.getUid() == newItem.getUid()
                        && Objects.equals(newItem.getNick(), oldItem.getNick())
                        && Objects.equals(newItem.getAvatar(), oldItem.getAvatar());
            }

            @Override
            public boolean areContentsTheSame(NewUser oldItem, NewUser newItem) {
                return Objects.equals(oldItem, newItem);
            }
        });
        this.config = config;
    }

    @Override
    protected void bind(NewUser item, BindingHolder holder) {
        super.bind(item, holder);
        // super.bind runs first even for a null item; only the row-specific binding is skipped.
        if (item == null) return;
        ItemKRoomNewUserBinding binding = (ItemKRoomNewUserBinding) holder.getBinding();
        ImageLoader.getInstance().load(binding.ivAvatar, new ImageOptions.Builder()
                .url(item.getAvatar())
                .placeholder(R.drawable.login_ic_hp_nor)
                .circleCrop()
                .build());
        binding.tvNick.setText(item.getNick());

        boolean canInvite = !item.getInvited();

        // For type 6 the invited flag is ignored and only the current mic state from RoomManager
        // decides.
        if (config.getType() == 6) {
            // “邀请上麦”对象中，已上麦的用户按钮变灰色
            canInvite = !RoomManager.getInstance().isOnMic(item.getUid());
        }

        // Enabled state, text and background color all follow canInvite, so the three never
        // disagree.
        binding.tvInvite.setEnabled(canInvite);

        if (canInvite) {
            binding.tvInvite.setText(config.getInviteText());
            HSingTextXView tvInvite = binding.tvInvite;
            ViewBackgroundHelper.of(tvInvite).solid(ViewUtils.getColor(R.color.zhuti_jianbian_start), ViewUtils.dpToPx(18));
        } else {
            binding.tvInvite.setText(config.getInvitedText());
            HSingTextXView tvInvite = binding.tvInvite;
            ViewBackgroundHelper.of(tvInvite).solid(ViewUtils.getColor(R.color.color_99929292), ViewUtils.dpToPx(18));
        }
    }
}
