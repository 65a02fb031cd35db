package com.quavovo.hsing.model;

import java.util.List;

/** The server's answer with a room red envelope's details, as Gson reads it. */
public class RedEnvelopeDetailsModel {
    private RedEnvelopeDatas response_data;

    public RedEnvelopeDatas getResponse_data() {
        return response_data;
    }

    /** The envelope: whether this user opened it and what they got, what remains, who received. */
    public static class RedEnvelopeDatas {
        private int opened;
        private int remain;
        private GiftRedEnvelopeInfoModel gpinfo;
        private UpgradeEnvelopeModel item;
        private List<RedEnvelopeReceiverModel> list;

        public boolean isOpened() {
            return opened == 1;
        }

        public int getRemain() {
            return remain;
        }

        public GiftRedEnvelopeInfoModel getGpinfo() {
            return gpinfo;
        }

        public UpgradeEnvelopeModel getOpenedUpgradeData() {
            return item;
        }

        public List<RedEnvelopeReceiverModel> getList() {
            return list;
        }
    }
}
