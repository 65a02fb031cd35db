package member;

import com.quavovo.hsing.ui.community.circle.bean.CircleMember;

/** The members of a circle, one row each. */
public class CircleMemberAdapter {

    /** Hears the member list change and a tap or long press on a member. */
    public interface MemberListener {
        void onMemberListChanged();

        void onMemberClick(int position, CircleMember data);

        void onMemberLongClick(int position, CircleMember data);
    }
}
