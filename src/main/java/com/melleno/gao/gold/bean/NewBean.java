/*
 * News list reply parsed by Gson: a code plus rows, each holding a date in epoch milliseconds and
 * its text. The news page shows the date in the full yyyy-MM-dd HH:mm:ss form.
 */
package com.melleno.gao.gold.bean;

import java.util.List;

/**
 * News list answer.
 */
public class NewBean {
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
        private String content;

        public long getDate() {
            return date;
        }

        public String getContent() {
            return content;
        }
    }
}
