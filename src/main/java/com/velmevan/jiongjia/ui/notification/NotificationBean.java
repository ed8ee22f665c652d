/*
 * Mirrors the push payload's JSON. extra says where a tap should lead, as a type plus an id, and
 * body holds the title and text to display. All three classes implement Serializable, so a parsed
 * message can be put into an Intent extra or Bundle.
 */
package com.velmevan.jiongjia.ui.notification;

import java.io.Serializable;

/**
 * 推送消息体，由 Gson 从推送的原始 JSON 解析
 */
public class NotificationBean implements Serializable {
    /**
     * Gson maps JSON keys to fields by name, so the field names must match the keys. A missing key
     * leaves its field null, so extra or body may be null.
     */
    private Extra extra;
    private Body body;

    public Extra getExtra() {
        return extra;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Extra implements Serializable {
        /** 跳转类型 */
        private String type;
        /**
         * The id is kept as a String, whatever kind of target the type points to.
         */
        private String id;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public static class Body implements Serializable {
        private String title;
        private String text;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
