/*
 * Update check reply parsed by Gson: a code plus data holding an isUpdate flag, notes, a version
 * and a download url. In the tests, a launch with an older installed build opens UpdateActivity
 * with the version, notes and url as extras, while build code 101 skips that screen.
 */
package com.melleno.gao.gold.bean;

/**
 * Answer of the update check.
 */
public class ResEntity {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int isUpdate;
        private String updateContent;
        private String currentVersion;
        private String updateUrl;

        public int getIsUpdate() {
            return isUpdate;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public String getCurrentVersion() {
            return currentVersion;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }
    }
}
