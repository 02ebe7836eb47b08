/*
 * Builds the request for one page of the user's mass-send tasks and describes what comes back. The
 * setters return this, so a request is built in one chain and handed to the HTTP client, which
 * sends it to the path getApi gives. Result holds the page's tasks. Each task's body is JSON whose
 * shape depends on its mtype, and TextBody, ImageBody, VideoBody and FileBody are read-only shapes
 * for parsing it.
 */
package com.dornetra.im.chat.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.io.Serializable;
import java.util.List;

/** The user's mass-send tasks, a page at a time, the newest page first. */
public class GroupSendMessagesApi implements IRequestApi {
    /**
     * Paging fields left unset go out as 0, Java's default, so set both before sending.
     */
    private int pageNumber;
    private int pageSize;
    private String userUid;

    @NonNull
    @Override
    public String getApi() {
        return "/groupSend/message/list";
    }

    public GroupSendMessagesApi setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public GroupSendMessagesApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public GroupSendMessagesApi setUserUid(String userUid) {
        this.userUid = userUid;
        return this;
    }

    public static class Result {
        /**
         * Null when the reply carries no records key, so check it before iterating.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * One task: the label it went to (its friends and groups), the message (mtype and its JSON
         * body), how many recipients it had and failed to reach, and its status (1 sending).
         */
        public static class RecordsBean implements Serializable {
            private long id;
            private String labelId;
            private String label;
            /**
             * The task's friends by uid and its groups by id: the same split that
             * fullListCovert2SplitList produces.
             */
            private List<String> userUidList;
            private List<String> groupUidList;
            private int mtype;
            private String body;
            /**
             * Read together with errorCount: totalCount 10 and errorCount 2 means 2 of the 10
             * recipients were not reached.
             */
            private int totalCount;
            private int status;
            private int errorCount;

            public long getId() {
                return id;
            }

            public String getLabelId() {
                return labelId;
            }

            public String getLabel() {
                return label;
            }

            public List<String> getUserUidList() {
                return userUidList;
            }

            public List<String> getGroupUidList() {
                return groupUidList;
            }

            public int getMtype() {
                return mtype;
            }

            public String getBody() {
                return body;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public int getStatus() {
                return status;
            }

            public int getErrorCount() {
                return errorCount;
            }
        }
    }

    /**
     * Like the other body classes, it has no setters, so its fields are only ever filled
     * reflectively, as when a task's body JSON is parsed into it.
     */
    public static class TextBody {
        private String content;

        public String getContent() {
            return content;
        }
    }

    public static class ImageBody {
        private String name;
        private String iImg;

        public String getName() {
            return name;
        }

        public String getiImg() {
            return iImg;
        }
    }

    public static class VideoBody {
        private String name;
        private String cImg;

        public String getName() {
            return name;
        }

        public String getcImg() {
            return cImg;
        }
    }

    public static class FileBody {
        private String name;
        private String path;
        private long size;
        private String type;

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public long getSize() {
            return size;
        }

        public String getType() {
            return type;
        }
    }
}
