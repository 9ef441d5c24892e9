/*
 * Calendar list reply parsed by Gson: a code plus rows, each holding a date in epoch milliseconds,
 * a title, an influence label, three value strings and a level. RcNewGoldAdapter renders each row.
 */
package com.melleno.gao.gold.bean;

import java.util.List;

/**
 * Calendar list answer.
 */
public class PjBean {
    private int code;
    private List<ResultListBean> resultList;

    public int getCode() {
        return code;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public static class ResultListBean {
        private long date;
        private String title;
        /**
         * Shown as is; its prefix picks the colour and background: "利空" green, "利多" red, "影响较小"
         * yellow, and anything else black with no background.
         */
        private String influence;
        private String predValue;
        private String preValue;
        private String value;
        /**
         * A numeric string that lights one star per full 20, so "45" gives 2 and "100" gives all
         * 5.
         */
        private String level;

        public long getDate() {
            return date;
        }

        public String getTitle() {
            return title;
        }

        public String getInfluence() {
            return influence;
        }

        public String getPredValue() {
            return predValue;
        }

        public String getPreValue() {
            return preValue;
        }

        public String getValue() {
            return value;
        }

        public String getLevel() {
            return level;
        }
    }
}
