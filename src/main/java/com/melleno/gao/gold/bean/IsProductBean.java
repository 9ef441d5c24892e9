/*
 * Switch reply whose nested data holds isUpper and realUrl; in the tests isUpper 1 sends launch to
 * WebActivity with realUrl, and 0 sends it to MainActivity.
 */
package com.melleno.gao.gold.bean;

/**
 * Answer of the isProduct switch.
 */
public class IsProductBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * A separate class from the top-level bean.DataBean, despite the same name.
     */
    public static class DataBean {
        private int isUpper;
        private String realUrl;

        public int getIsUpper() {
            return isUpper;
        }

        public String getRealUrl() {
            return realUrl;
        }
    }
}
