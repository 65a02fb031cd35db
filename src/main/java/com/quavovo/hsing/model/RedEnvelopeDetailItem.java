package com.quavovo.hsing.model;

import java.util.List;

/** The server's answer with who received a red envelope, as Gson reads it. */
public class RedEnvelopeDetailItem {
    private ResponseDataBean response_data;

    public ResponseDataBean getResponse_data() {
        return response_data;
    }

    /** The envelope's count, what remains, the seconds it took to claim, and the receivers. */
    public static class ResponseDataBean {
        private int num;
        private int remain;
        private int usetime;
        private List<ListBean> list;

        public int getNum() {
            return num;
        }

        public int getRemain() {
            return remain;
        }

        public int getUsetime() {
            return usetime;
        }

        public List<ListBean> getList() {
            return list;
        }

        /** One receiver's row. */
        public static class ListBean {
            private String nick;
            private int money;

            public String getNick() {
                return nick;
            }

            public int getMoney() {
                return money;
            }
        }
    }
}
