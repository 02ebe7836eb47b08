/*
 * Asks with no parameters and describes the reply as Result, a list of levels, each with a name,
 * an alias and a minimum score.
 */
package com.dornetra.base.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/** Asks for the group activity levels: the alias a member's activity score earns. */
public class GroupActiveConfigurationApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "/group/activeConfig";
    }

    /** The levels, highest minScore first. */
    public static class Result {
        private List<LevelsDTO> levels;

        /**
         * To find a member's alias, take the first level whose minScore is at most their score.
         * For example, levels at 100, 50 and 0 and a score of 70 give the 50 level.
         */
        public List<LevelsDTO> getLevels() {
            return levels;
        }

        /** A level, by name: from minScore up, a member is shown with its alias. */
        public static class LevelsDTO {
            private String level;
            private String alias;
            private long minScore;

            public String getLevel() {
                return level;
            }

            public String getAlias() {
                return alias;
            }

            public long getMinScore() {
                return minScore;
            }
        }
    }
}
