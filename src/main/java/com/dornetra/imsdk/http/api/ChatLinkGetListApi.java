/*
 * Holds only the nested ChatLinkDTO. Unlike the request classes it does not implement IRequestApi,
 * so it names no endpoint.
 */
package com.dornetra.imsdk.http.api;

/** The chat's shortcut links. */
public class ChatLinkGetListApi {

    /** A link of the shortcut bar: its tag's name and icon. */
    public static class ChatLinkDTO {
        private String tagName;
        private String tagIcon;

        public String getTagName() {
            return tagName;
        }

        public String getTagIcon() {
            return tagIcon;
        }
    }
}
