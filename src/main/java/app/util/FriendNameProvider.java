package app.util;

import com.quavovo.hsing.model.UserInfo;

/** The name a friendship notice shows for a user: their cached nick, else their uid. */
public class FriendNameProvider {
    public static final FriendNameProvider instance = new FriendNameProvider();

    public String getName(int uid) {
        UserInfo info = UserManager.getInstance().getUserInfo(uid);
        if (info != null && info.nick != null && !info.nick.isEmpty()) {
            return info.nick;
        }
        return String.valueOf(uid);
    }
}
