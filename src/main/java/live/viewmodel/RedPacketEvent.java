/*
 * Models red packet events as a closed set: the private constructor lets only classes nested
 * inside RedPacketEvent extend it, so code that branches on event type has four cases to handle.
 * Each subclass stores what its constructor receives in final fields with getters. Packets and
 * lists are kept by reference, and nothing checks them for null.
 */
package live.viewmodel;

import com.quavovo.hsing.room.live.bean.LiveRoomRedPacket;

import java.util.List;

public abstract class RedPacketEvent {

    // 静态内部类，表示单个红包事件
    public static final class SingleRedPacket extends RedPacketEvent {
        private final LiveRoomRedPacket redPacket;
        private final boolean enabled;

        /**
         * The flag comes first and the packet second, the reverse of the field order;
         * RedPacketResult and RedPacketList take their arguments in the same order.
         */
        public SingleRedPacket(boolean enabled, LiveRoomRedPacket redPacket) {
            super();
            this.redPacket = redPacket;
            this.enabled = enabled;
        }

        public LiveRoomRedPacket getRedPacket() {
            return redPacket;
        }

        public boolean getEnabled() {
            return enabled;
        }
    }

    // 静态内部类，表示红包结果事件
    public static final class RedPacketResult extends RedPacketEvent {
        private final LiveRoomRedPacket redPacket;
        private final boolean enabled;

        public RedPacketResult(boolean enabled, LiveRoomRedPacket redPacket) {
            super();
            this.redPacket = redPacket;
            this.enabled = enabled;
        }

        public LiveRoomRedPacket getRedPacket() {
            return redPacket;
        }

        public boolean getEnabled() {
            return enabled;
        }
    }

    // 静态内部类，表示红包拆分事件
    public static final class RedPacketSplit extends RedPacketEvent {
        private final List<LiveRoomRedPacket> audienceRedPackets;
        private final List<LiveRoomRedPacket> anchorRedPackets;

        /**
         * The audience list comes first and the anchor list second. Both have the type
         * List<LiveRoomRedPacket>, so swapping them at a call site still compiles.
         */
        public RedPacketSplit(List<LiveRoomRedPacket> audienceRedPackets, List<LiveRoomRedPacket> anchorRedPackets) {
            super();
            this.audienceRedPackets = audienceRedPackets;
            this.anchorRedPackets = anchorRedPackets;
        }

        public List<LiveRoomRedPacket> getAnchorRedPackets() {
            return anchorRedPackets;
        }

        public List<LiveRoomRedPacket> getAudienceRedPackets() {
            return audienceRedPackets;
        }
    }

    // 静态内部类，表示红包列表事件
    public static final class RedPacketList extends RedPacketEvent {
        /**
         * The list is kept as passed in, so changes the sender makes to it later show up through
         * getRedPackets.
         */
        private final List<LiveRoomRedPacket> redPackets;
        private final boolean enabled;

        public RedPacketList(boolean enabled, List<LiveRoomRedPacket> redPackets) {
            super();
            this.redPackets = redPackets;
            this.enabled = enabled;
        }

        public List<LiveRoomRedPacket> getRedPackets() {
            return redPackets;
        }

        public boolean getEnabled() {
            return enabled;
        }
    }

    // 隐藏默认构造函数
    private RedPacketEvent() {
    }
}
