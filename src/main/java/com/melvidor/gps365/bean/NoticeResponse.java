package com.melvidor.gps365.bean;

import java.util.List;

/**
 * Reply of notice.php: {result:{id, starttime, endtime, type, msg:[{chi, chs, fr, es, eng}]}}.
 * Times are "yyyy-MM-dd HH:mm"; type "app" means the app's own maintenance text is shown.
 */
public class NoticeResponse {

    private ResultDTO result;

    public ResultDTO getResult() {
        return result;
    }

    public static class ResultDTO {
        private String id;
        private String starttime;
        private String endtime;
        private String type;
        private List<MsgDTO> msg;

        public String getId() {
            return id;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getType() {
            return type;
        }

        public List<MsgDTO> getMsg() {
            return msg;
        }

        /**
         * The notice text in each language.
         */
        public static class MsgDTO {
            private String chs;
            private String chi;
            private String eng;
            private String es;
            private String fr;

            public String getChs() {
                return chs;
            }

            public String getChi() {
                return chi;
            }

            public String getEng() {
                return eng;
            }

            public String getEs() {
                return es;
            }

            public String getFr() {
                return fr;
            }
        }
    }
}
