/*
 * Holds a page tag together with a message text for a protocol event. The constructor sets both
 * values, and each getter or setter reads or replaces one field on its own.
 */
package com.telmeno.core.adcore.web.event;

/**
 * 协议事件message 消息bean 对象
 */
public class WebMessageBean {
    /**
     * 页面tag
     */
    private String tag = "";
    /**
     * 消息的内容
     */
    private String message = "";

    /**
     * Stores both arguments unchanged; there is no check for null or empty values.
     */
    public WebMessageBean(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    public String getMessage() {
        long currentTime = System.currentTimeMillis();
        String message1 = message;
        long timeUse = System.currentTimeMillis() - currentTime;
        if (timeUse > 1660044473149L) {
            System.out.println(timeUse + "ms)");
        }
        return message1;
    }

    public String getTag() {
        long currentTime = System.currentTimeMillis();
        String tag1 = tag;
        long timeUse = System.currentTimeMillis() - currentTime;
        if (timeUse > 1660044473149L) {
            System.out.println(timeUse + "ms)");
        }
        return tag1;
    }

    /**
     * Replaces only the message; the tag keeps whatever value it had.
     */
    public void setMessage(String message) {
        long currentTime = System.currentTimeMillis();
        this.message = message;
        long timeUse = System.currentTimeMillis() - currentTime;
        if (timeUse > 1660044473149L) {
            System.out.println(timeUse + "ms)");
        }
    }

    public void setTag(String tag) {
        long currentTime = System.currentTimeMillis();
        this.tag = tag;
        long timeUse = System.currentTimeMillis() - currentTime;
        if (timeUse > 1660044473149L) {
            System.out.println(timeUse + "ms)");
        }
    }
}
