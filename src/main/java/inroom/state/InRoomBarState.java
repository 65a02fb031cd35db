/*
 * Immutable holder for in-room bar data, with fields type, a carousel user list, roomNum and a
 * red-dot flag, shaped like a Kotlin data class. The defaulting constructor and copy$default both
 * read a bitmask where bit 1 is type, 2 is list, 4 is roomNum and 8 is showRedDot. In the
 * constructor a set bit selects the default value; in copy$default it keeps the current value.
 * equals and hashCode cover all four fields.
 */
package inroom.state;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.quavovo.hsing.model.QuaraLinCarouselUserListBean;

import java.util.Objects;

import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.collections.immutable.ImmutableList;

public final class InRoomBarState {
    private final int type;
    private final ImmutableList<QuaraLinCarouselUserListBean> list;
    private final int roomNum;
    private final boolean showRedDot;

    public InRoomBarState() {
        // Mask 15 sets all four bits, so every field takes its default: type 0, list from persistentListOf(),
        // roomNum 0, showRedDot true.
        this(0, null, 0, false, 15, null);
    }

    /**
     * A set bit keeps this state's current value for that field. For example, mask 13 (1+4+8)
     * takes only the passed list and keeps the rest. marker is ignored.
     */
    public static InRoomBarState copy$default(InRoomBarState state, int type, ImmutableList list, int roomNum,
            boolean showRedDot, int mask, Object marker) {
        return state.copy((mask & 1) != 0 ? state.type : type, (mask & 2) != 0 ? state.list : list,
                (mask & 4) != 0 ? state.roomNum : roomNum, (mask & 8) != 0 ? state.showRedDot : showRedDot);
    }

    public final InRoomBarState copy(int type, ImmutableList<QuaraLinCarouselUserListBean> list, int roomNum,
            boolean showRedDot) {
        return new InRoomBarState(type, list, roomNum, showRedDot);
    }

    public final ImmutableList<QuaraLinCarouselUserListBean> getList() {
        return list;
    }

    public final int getRoomNum() {
        return roomNum;
    }

    public final boolean getShowRedDot() {
        return showRedDot;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InRoomBarState)) {
            return false;
        }
        InRoomBarState other = (InRoomBarState) o;
        if (type != other.type) {
            return false;
        }
        if (!Objects.equals(list, other.list)) {
            return false;
        }
        if (roomNum != other.roomNum) {
            return false;
        }
        return showRedDot == other.showRedDot;
    }

    public final int getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // The list must be non-null here or hashCode throws. For type 1, list hash 0, roomNum 2
        // and flag true, the result is ((31+0)*31+2)*31+1 = 29854, and larger values wrap on int
        // overflow.
        int result = ((type * 31 + list.hashCode()) * 31 + roomNum) * 31;
        int redDot = this.showRedDot ? 1 : 0;
        return result + redDot;
    }

    @Override
    public String toString() {
        return "InRoomBarState(type=" + type + ", list=" + list + ", roomNum=" + roomNum + ", showRedDot=" + showRedDot + ")";
    }

    public InRoomBarState(int type, ImmutableList<QuaraLinCarouselUserListBean> list, int roomNum, boolean showRedDot) {
        this.type = type;
        this.list = list;
        this.roomNum = roomNum;
        this.showRedDot = showRedDot;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public InRoomBarState(int type, ImmutableList list, int roomNum, boolean showRedDot, int mask, DefaultConstructorMarker marker) {
        // With mask 10 (2+8), the caller's list and showRedDot become an empty persistent list and
        // true, while type and roomNum pass through unchanged.
        this((mask & 1) != 0 ? 0 : type, (mask & 2) != 0 ? ExtensionsKt.persistentListOf() : list, (mask & 4) != 0 ? 0 : roomNum,
                (mask & 8) != 0 ? true : showRedDot);
    }
}
