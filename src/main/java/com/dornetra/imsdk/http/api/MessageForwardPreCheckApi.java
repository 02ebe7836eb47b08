/*
 * Builds the request for the forward precheck endpoint and gives the shape of its answer. A caller
 * sets the chats to check with setDialogs and the number of messages with setCount, chaining the
 * calls because each one returns this. The request library then sends the object to the path that
 * getApi gives. Each Response pairs a DialogInfoDTO describing a refused chat with an
 * ExceptionInfoDTO saying why it was refused. A caller can match a Response back to the Body it
 * sent by dialogId.
 */
package com.dornetra.imsdk.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * Asks the server whether each chat (dialog) may receive count forwarded messages; it answers with
 * a Response for each one that may not.
 */
public class MessageForwardPreCheckApi implements IRequestApi {
    /**
     * Null until setDialogs runs. The list is kept by reference, so changes the caller makes to it
     * before sending still appear in the request.
     */
    private List<Body> dialogs;
    /**
     * Stays 0 when setCount is never called.
     */
    private int count;

    @NonNull
    @Override
    public String getApi() {
        // Only a path; the request library joins it to the server address it is configured with.
        return "/message/forward/precheck";
    }

    public MessageForwardPreCheckApi setDialogs(List<Body> dialogs) {
        this.dialogs = dialogs;
        return this;
    }

    public MessageForwardPreCheckApi setCount(int count) {
        this.count = count;
        return this;
    }

    /** One chat to check: dialogType 0 a user, 1 a group. */
    public static class Body {
        private String dialogId;
        private int dialogType;
        /**
         * DialogInfoDTO carries the same four fields, so a refused chat can be matched by dialogId
         * and shown by its nickname and avatar.
         */
        private String nickname;
        private String avatar;

        public void setDialogId(String dialogId) {
            this.dialogId = dialogId;
        }

        public void setDialogType(int dialogType) {
            this.dialogType = dialogType;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /** A chat that may not receive them, and why. */
    public static class Response {
        private DialogInfoDTO dialogInfo;
        private ExceptionInfoDTO exceptionInfo;

        public DialogInfoDTO getDialogInfo() {
            return dialogInfo;
        }

        public void setDialogInfo(DialogInfoDTO dialogInfo) {
            this.dialogInfo = dialogInfo;
        }

        public ExceptionInfoDTO getExceptionInfo() {
            return exceptionInfo;
        }

        public void setExceptionInfo(ExceptionInfoDTO exceptionInfo) {
            this.exceptionInfo = exceptionInfo;
        }

        public static class DialogInfoDTO {
            private String dialogId;
            private int dialogType;
            private String nickname;
            private String avatar;

            public String getDialogId() {
                return dialogId;
            }

            public void setDialogId(String dialogId) {
                this.dialogId = dialogId;
            }

            public void setDialogType(int dialogType) {
                this.dialogType = dialogType;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        /** The business code, with the server's message for it. */
        public static class ExceptionInfoDTO {
            private int code;
            private String message;
            private String codeMsg;

            /**
             * The only part of the reason that can be read back here, because message and codeMsg
             * have setters alone.
             */
            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setCodeMsg(String codeMsg) {
                this.codeMsg = codeMsg;
            }
        }
    }
}
