/*
 * An empty holder with an empty nested class; it carries no fields.
 */
package com.melleno.gao.gold.bean;

public class FuturesListBean {

    public static class ResultListBean {
    }
}
