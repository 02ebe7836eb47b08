/*
 * Builds the request for the user's translate channels. Response is one channel with its language
 * table. Channels compare by id only, so they can be matched and de-duplicated in lists, sets or
 * maps.
 */
package com.dornetra.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.util.List;
import java.util.Objects;

/** Lists the translate channels the user may use, each with the languages it translates into. */
public class TranslateGetChannelAndLanguageListApi implements IRequestApi {
    private String userUid;

    @NonNull
    @Override
    public String getApi() {
        return "/translate/channel/list";
    }

    public TranslateGetChannelAndLanguageListApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    /** A channel; two are equal when their ids are. */
    public static class Response {
        private String id;
        private String name;
        private List<LangTableDTO> lang_table;

        /**
         * The only setter, so a caller can set a channel's id to look for a matching entry with
         * equals.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<LangTableDTO> getLang_table() {
            return lang_table;
        }

        @Override
        public boolean equals(Object o) {
            // Only the id counts. Two channels with id "a" but different names are equal, and two
            // with null ids are equal too.
            return o instanceof Response && Objects.equals(id, ((Response) o).id);
        }

        @Override
        public int hashCode() {
            // Uses the same id as equals, so equal channels land in the same hash bucket.
            return Objects.hashCode(id);
        }

        /** A language: its key (slug, e.g. "en") and its name. */
        public static class LangTableDTO {
            private String slug;
            private String name;

            public String getSlug() {
                return slug;
            }

            public String getName() {
                return name;
            }
        }
    }
}
