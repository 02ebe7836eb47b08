/*
 * Builds the request for a group's robots, keyed by group id; each robot in the reply fits
 * RobotModel.
 */
package com.dornetra.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/** Lists a group's robots. */
public class RobotListApi implements IRequestApi {
    private String groupId;

    @NonNull
    @Override
    public String getApi() {
        return "/group/robots";
    }

    public RobotListApi setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    /** One robot of a group. */
    public static class RobotModel {
        private String robotId;
        private String name;
        private String avatar;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
