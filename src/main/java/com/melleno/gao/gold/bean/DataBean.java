/*
 * Its four String fields have getters but no setters or constructor, so values can only arrive by
 * reflection, as a JSON parser such as Gson does.
 */
package com.melleno.gao.gold.bean;

/**
 * One gold price row.
 */
public class DataBean {
    private String variety;
    private String openpri;
    private String yespri;
    private String limit;

    public String getVariety() {
        return variety;
    }

    public String getOpenpri() {
        return openpri;
    }

    public String getYespri() {
        return yespri;
    }

    public String getLimit() {
        return limit;
    }
}
