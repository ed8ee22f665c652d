/*
 * Models a reply with its own code and message whose data is one object holding an image string,
 * an int type and a subject id. That object is serializable on its own, while the wrapper is not.
 */
package com.velmevan.library.bean;

import java.io.Serializable;

/**
 * Read directly (not inside HttpResult), so it carries its own code and message.
 */
public class HomeDialogBean {

    private int code;
    private String message;
    /**
     * A single object rather than a list, and null until set, so read it only after a null check.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable so the payload can be passed on by itself through Java serialization.
     */
    public static class DataBean implements Serializable {
        private String img;
        /**
         * 2 opens the topic page, anything else the new-user page.
         */
        private int type;
        /**
         * Kept as a String, so no numeric parsing happens here and any format from the server is
         * kept as is.
         */
        private String subjectId;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }
    }
}
