/*
 * Tests EmojiManager's recent-emoji list and the favourite-sticker API, with ServerRule signing u1
 * in before each test. The first test records emojis, reloads them and compares the indexes, then
 * switches users. The second test posts through HttpClient and waits on the main looper for either
 * callback.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dornetra.base.http.HttpData;
import com.dornetra.base.http.ResultException;
import com.dornetra.im.chat.api.StickersCollectAddApi;
import com.dornetra.im.chat.bean.EmojiBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import fast.im.app.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class EmojiManagerTest {
    @Rule
    public ServerRule server = new ServerRule("u1");

    private static List<Integer> recent() {
        List<Integer> indexes = new ArrayList<>();
        for (EmojiBean e : EmojiManager.getInstance().getRecentEmojis()) {
            indexes.add(e.index);
        }
        return indexes;
    }

    @Test
    public void recentEmojisAreOneRowNewestFirstWithoutRepeatsAndPerUser() {
        EmojiManager manager = EmojiManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), "u1");
        // Trace: after indexes 0 to 7, recording 2 again moves it to the front instead of
        // repeating it. That gives 2,7,6,5,4,3,1,0, and the expected list ends before 0, so only
        // seven recent emojis are kept.
        for (int i : new int[]{0, 1, 2, 3, 4, 5, 6, 7, 2}) {
            manager.recordRecent(new EmojiBean(EmojiResources.resIds[i], 1, i));
        }
        manager.recordRecent(new EmojiBean(0, 2)); // a title is no emoji
        // The assertion reads the list after reloadRecent, not straight after recording.
        manager.reloadRecent();
        assertEquals(List.of(2, 7, 6, 5, 4, 3, 1), recent());

        // u2 starts empty, and u1's list comes back with 2 first, so recents are kept separately
        // per user.
        manager.init(RuntimeEnvironment.getApplication(), "u2");
        assertTrue(recent().isEmpty());
        manager.init(RuntimeEnvironment.getApplication(), "u1");
        assertEquals(2, (int) recent().get(0));
    }

    @Test
    public void theSameStickerCannotBeAFavouriteTwice() {
        List<Object> outcome = new ArrayList<>();
        // The test expects the server to reject this add for u1 with "already in favourites". A
        // success would put a String into outcome, and the cast below would then fail.
        HttpClient.request(new StickersCollectAddApi().setUserUid("u1").setStickersKey("s11").setContentUrl("x"),
                new HttpCallback<HttpData<String>>(new CallbackHolder<>()) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        outcome.add(result.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        outcome.add(e);
                    }
                });
        // waitFor idles the main looper between checks, so a callback posted there gets to run.
        ServerRule.waitFor(() -> !outcome.isEmpty());
        assertEquals("already in favourites", ((ResultException) outcome.get(0)).getHttpData().getMessage());
    }
}
