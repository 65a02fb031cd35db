package com.quavovo.hsing.model;

import java.util.List;

/** The server's answer to opening a room red envelope, as Gson reads it: its status and data. */
public class RedEnvelopeOpenModel {
    private ResponseStatus response_status;
    private RedEnvelopeDatas response_data;

    public ResponseStatus getResponse_status() {
        return response_status;
    }

    public RedEnvelopeDatas getResponse_data() {
        return response_data;
    }

    /** The answer's status: an empty error means success, else code tells why. */
    public static class ResponseStatus {
        private String error;
        private int code;

        public String getError() {
            return error;
        }

        public int getCode() {
            return code;
        }
    }

    /** The envelope after opening: whether this user had opened it, what they got, who else did. */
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

        public UpgradeEnvelopeModel getOpenedItem() {
            return item;
        }

        public List<RedEnvelopeReceiverModel> getList() {
            return list;
        }
    }
}
