/*
 * Models a text message body with its raw text, a JSON map of mentioned user IDs to names, and
 * optional translations. Received messages go through from, which parses JSON with Gson and then
 * derives the transient mention list and URL list. Outgoing messages come from obtain, which sets
 * the text and mention info and then scans the final text for URLs. The getRealShow methods choose
 * what to display by preferring a local translation, then a received one, then the original text.
 */
package com.dornetra.imsdk.netty.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import unnamed.MentionHelper;
import unnamed.UrlFinder;

@Keep
public class TextMsgContent extends MsgContent {

    @SerializedName(value = "mContent", alternate = "content") // a mass send's text body names it "content"
    private String mContent;
    private String mAtInfo;
    private String translate;
    private String translateLocal;

    /**
     * Transient, so Gson neither writes nor reads them; from and obtain rebuild them after each
     * construction.
     */
    private transient List<String> mUrls;
    private transient List<AtUser> mAtUsers;


    public static TextMsgContent from(String json) {
        TextMsgContent content = new Gson().fromJson(json, TextMsgContent.class);
        // An empty object "{}" has length 2, so only a non-empty map is parsed and otherwise
        // mAtUsers stays null. For example, {"u1":"Ann"} yields one AtUser with uid u1 and name
        // Ann.
        if (content.getAtInfo().length() > 2) {
            List<AtUser> atUsers = new ArrayList<>();
            try {
                JsonObject atInfoObject = new Gson().fromJson(content.getAtInfo(), JsonObject.class);
                Set<Map.Entry<String, JsonElement>> entrySet = atInfoObject.entrySet();
                for (Map.Entry<String, JsonElement> entry : entrySet) {
                    String uid = entry.getKey();
                    // getAsString throws for a non-primitive value; the catch below then keeps
                    // whatever users were added before the failure.
                    String name = entry.getValue().getAsString();
                    AtUser atUser = new AtUser(uid, name);
                    atUsers.add(atUser);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            content.setAtUsers(atUsers);
        }
        // getContent turns a null text into an empty string before the scan.
        content.setUrls(UrlFinder.findUrls(content.getContent()));
        return content;
    }

    public static TextMsgContent obtain(String content) {
        return obtain(content, null);
    }

    public static TextMsgContent obtain(String text, ArrayList<HashMap<String, Object>> atInfo) {
        TextMsgContent textMsgContent = new TextMsgContent();
        // 普通发送
        if (atInfo == null || atInfo.isEmpty()) {
            // An empty JSON object matches the check in from, which skips "{}".
            textMsgContent.setAtInfo("{}");
            textMsgContent.setContent(text);
        } else { //@发送
            // For mentions, MentionHelper.fill sets both the content and the at info, so the URL scan
            // below must run after it.
            MentionHelper.fill(textMsgContent, text, atInfo);
        }
        textMsgContent.setUrls(UrlFinder.findUrls(textMsgContent.getContent()));
        return textMsgContent;
    }


    /**
     * Never returns null, which lets from call length() without a check.
     */
    public String getAtInfo() {
        return mAtInfo == null ? "" : mAtInfo;
    }

    public List<AtUser> getAtUsers() {
        return mAtUsers;
    }

    public String getContent() {
        return mContent == null ? "" : mContent;
    }

    /**
     * Picks the first non-empty of translateLocal, translate and mContent; unlike getContent it
     * returns mContent as stored, so the result can be null.
     */
    public String getRealShowContent() {
        if (!TextUtils.isEmpty(translateLocal)) {
            return translateLocal;
        } else {
            return !TextUtils.isEmpty(translate) ? translate : mContent;
        }
    }

    /**
     * Same preference as getRealShowContent but without the original text, so it may return a null
     * or empty received translation.
     */
    public String getRealShowTranslate() {
        if (!TextUtils.isEmpty(translateLocal)) {
            return translateLocal;
        } else {
            return translate;
        }
    }

    /**
     * Ignores translateLocal and uses only the received translation, falling back to the raw text.
     */
    public String getTopMsgContent() {
        return !TextUtils.isEmpty(translate) ? translate : mContent;
    }

    public String getTranslate() {
        return translate == null ? "" : translate;
    }

    public String getTranslateLocal() {
        return translateLocal;
    }

    public List<String> getUrls() {
        return mUrls;
    }


    public void setAtInfo(String atInfo) {
        this.mAtInfo = atInfo;
    }

    public void setAtUsers(List<AtUser> atUsers) {
        this.mAtUsers = atUsers;
    }

    public void setContent(String content) {
        this.mContent = content;
    }


    public void setTranslate(String translate) {
        this.translate = translate;
    }

    public void setTranslateLocal(String translateLocal) {
        this.translateLocal = translateLocal;
    }

    public void setUrls(List<String> urls) {
        this.mUrls = urls;
    }

    @Override
    public String toString() {
        return "TextMsgContent{" +
                "mContent='" + mContent + '\'' +
                ", mAtInfo='" + mAtInfo + '\'' +
                ", translate='" + translate + '\'' +
                ", translateLocal='" + translateLocal + '\'' +
                ", mAtUsers=" + mAtUsers +
                ", mUrls=" + mUrls +
                '}';
    }

    /**
     * Two AtUsers are equal when their uids match, whatever their names, so sets and list lookups
     * treat a renamed mention as the same user.
     */
    public static class AtUser {
        private String uid;
        private String name;

        public AtUser(String uid) {
            this.uid = uid;
        }

        public AtUser(String uid, String name) {
            this.uid = uid;
            this.name = name;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            AtUser atUser = (AtUser) o;
            return Objects.equals(uid, atUser.uid);
        }

        public String getName() {
            return name;
        }

        public String getUid() {
            return uid;
        }

        @Override
        public int hashCode() {
            return Objects.hash(uid);
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        @Override
        public String toString() {
            return "AtUserInfo{" +
                    "uid='" + uid + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
