/*
 * Plain holder for one message record: six fields, each read and written only through its matching
 * getter and setter, with no checks or conversions. The two time values stay as the strings given,
 * and nothing here parses them. fontColor and quickMessageId are ints that stay 0 until set.
 */
package com.melleno.gao.gold.bean;

public class NewDataEntity {
    private String content;
    private String createDt;
    private String datetime;
    private int   fontColor;
    private String outId;
    private int quickMessageId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDt() {
        return createDt;
    }

    public void setCreateDt(String createDt) {
        this.createDt = createDt;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public int getFontColor() {
        return fontColor;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }

    public String getOutId() {
        return outId;
    }

    public void setOutId(String outId) {
        this.outId = outId;
    }

    public int getQuickMessageId() {
        return quickMessageId;
    }

    public void setQuickMessageId(int quickMessageId) {
        this.quickMessageId = quickMessageId;
    }
}
