/*
 * Starts three requests at once, for the friend list, the friend subsets and the group list, and
 * gathers their results in three lists that one shared counter watches. Each success fills its own
 * list and then bumps the counter. The third success hands all three lists to
 * ContactDaoManager.replaceAll for the owner read when the sync began. Friend online states go to
 * FriendStatusManager as each friend is read, before the store is replaced.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.dornetra.base.http.HttpData;
import com.dornetra.imsdk.contact.db.ContactDaoManager;
import com.dornetra.imsdk.contact.model.ContactEntity;
import com.dornetra.imsdk.contact.model.SubsetEntity;
import com.dornetra.imsdk.db.greendao.GroupEntity;
import com.google.gson.JsonObject;
import com.hjq.http.config.IRequestApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Brings the signed-in user's contacts from the server into the local store: friends (and which
 * are online), friend subsets and groups. The local ones are replaced once all three have arrived.
 */
public final class ContactSyncHelper {
    private ContactSyncHelper() {
    }

    public static void sync() {
        // Read once at the start, so the replace writes for the user the sync was started for.
        String owner = UserManager.getInstance().getCurrentUser().getUserUid();
        List<ContactEntity> friends = new ArrayList<>();
        List<SubsetEntity> subsets = new ArrayList<>();
        List<GroupEntity> groups = new ArrayList<>();
        // A one-element array, because the lambda can only capture effectively final locals; it
        // counts the successful responses.
        int[] arrived = {0};
        Runnable save = () -> {
            // Only the third success saves, so a request that fails leaves the counter short and
            // the stored contacts untouched.
            if (++arrived[0] == 3) {
                ContactDaoManager.getInstance().replaceAll(owner, friends, subsets, groups);
            }
        };
        HttpClient.request(new Path("/friend/list"), new HttpCallback<HttpData<List<JsonObject>>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<List<JsonObject>> result) {
                for (JsonObject friend : result.getData()) {
                    friends.add(GsonProvider.getGson().fromJson(friend, ContactEntity.class));
                    // JsonObject.get returns null for an absent member, so a friend without online
                    // or friendUserUID throws here.
                    FriendStatusManager.getInstance().update(friend.get("online").getAsBoolean(), friend.get("friendUserUID").getAsString(), "");
                }
                save.run();
            }
        });
        HttpClient.request(new Path("/friend/subsets"), new HttpCallback<HttpData<List<SubsetEntity>>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<List<SubsetEntity>> result) {
                subsets.addAll(result.getData());
                save.run();
            }
        });
        HttpClient.request(new Path("/group/list"), new HttpCallback<HttpData<List<GroupEntity>>>(new CallbackHolder<>()) {
            @Override
            public void onSucceed(HttpData<List<GroupEntity>> result) {
                groups.addAll(result.getData());
                save.run();
            }
        });
    }

    /** A request with no fields. */
    private static final class Path implements IRequestApi {
        /**
         * It is transient, so field serialization leaves it out; the path reaches the request only
         * through getApi.
         */
        private final transient String path;

        Path(String path) {
            this.path = path;
        }

        @NonNull
        @Override
        public String getApi() {
            return path;
        }
    }
}
