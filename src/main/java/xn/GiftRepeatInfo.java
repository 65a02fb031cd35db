package xn;

import com.quavovo.hsing.model.FriendsSongMenuGiftItem;
import com.quavovo.hsing.model.KRoomUserInfo;

/**
 * The last gift a K room gift panel sent, as a combo (repeat) send may take it up again: the gift,
 * its receivers and session, where it came from, and whether the combo goes on (status 1). Before
 * the panel sent anything there is nothing to take up: the info is handled already.
 */
public class GiftRepeatInfo {

    private final FriendsSongMenuGiftItem selectGift;
    private final KRoomUserInfo toKRoomUserInfo;
    private final int receiveUserId;
    private final String uids;
    private final String repeatSession;
    private final String easyGiftFrom;
    private final boolean easyGiftGiving;
    private final int source;
    private final int status;
    private final boolean handled;

    /** The info of a panel that sent nothing yet. */
    public GiftRepeatInfo() {
        this(null, null, 0, null, null, null, false, 0, 0, true);
    }

    public GiftRepeatInfo(FriendsSongMenuGiftItem selectGift, KRoomUserInfo toKRoomUserInfo, int receiveUserId,
                          String uids, String repeatSession, String easyGiftFrom, boolean easyGiftGiving,
                          int source, int status, boolean handled) {
        this.selectGift = selectGift;
        this.toKRoomUserInfo = toKRoomUserInfo;
        this.receiveUserId = receiveUserId;
        this.uids = uids;
        this.repeatSession = repeatSession;
        this.easyGiftFrom = easyGiftFrom;
        this.easyGiftGiving = easyGiftGiving;
        this.source = source;
        this.status = status;
        this.handled = handled;
    }

    public FriendsSongMenuGiftItem getSelectGift() {
        return selectGift;
    }

    public KRoomUserInfo getToKRoomUserInfo() {
        return toKRoomUserInfo;
    }

    public int getReceiveUserId() {
        return receiveUserId;
    }

    public String getUids() {
        return uids;
    }

    public String getRepeatSession() {
        return repeatSession;
    }

    public String getEasyGiftFrom() {
        return easyGiftFrom;
    }

    public boolean getEasyGiftGiving() {
        return easyGiftGiving;
    }

    /** Where the send came from: 2 for a quick (easy) gift. */
    public int getSource() {
        return source;
    }

    /** 1 when the combo may go on. */
    public int getStatus() {
        return status;
    }

    /** A gift that may be sent again at once as a combo: anything but a free PK ticket. */
    public boolean isRepeatable() {
        return selectGift != null && !selectGift.isFreeTicket();
    }

    public boolean isHandled() {
        return handled;
    }
}
