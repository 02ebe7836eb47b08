/*
 * Holds only the nested bean that a notice inside a message parses into. Its text pair mirrors the
 * content and translateContent of GroupNoticeDTO.
 */
package com.dornetra.imsdk.netty.model;

/** A group notice as a message carries it. */
public class GroupNoticeExtBean {

    /** The notice text, and its translations as a JSON map from language key to text. */
    public static class GroupNoticeExtInnerBean {
        private String content;
        private String translateContent;

        public String getContent() {
            return content;
        }

        public String getTranslateContent() {
            return translateContent;
        }
    }
}
