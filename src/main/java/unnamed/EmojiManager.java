/*
 * Keeps three caches in one singleton, all tied to the uid set by init: recent emoji indexes into
 * EmojiResources, favourite stickers paged from the server, and the user's sticker packages.
 * Requests remember the uid they started for and drop their results if init has switched users
 * meanwhile. Changes reach two kinds of listener. StickerListener gets copies of the favourite
 * list, while ModifyListener is only told that favourites or packages changed, so it reloads what
 * it needs.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.dornetra.base.http.HttpData;
import com.dornetra.im.chat.R;
import com.dornetra.im.chat.api.StickersCollectListApi;
import com.dornetra.im.chat.api.StickersPackageUsedListApi;
import com.dornetra.im.chat.bean.BigEmojiPackage;
import com.dornetra.im.chat.bean.EmojiBean;
import com.dornetra.im.chat.bean.EmojiPackage;
import com.dornetra.im.chat.bean.EmojiPackageNav;
import com.dornetra.im.chat.bean.StickersBean;
import com.dornetra.im.chat.bean.StickersPackageBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The emoji panel's data for the signed-in user: the recent emojis (kept in preferences), the
 * favourite stickers and the sticker packages the user added (both from the API server). Sticker
 * listeners are held weakly, so a page that is gone stops hearing. Callbacks run on the main thread.
 */
public final class EmojiManager {
    private static final EmojiManager INSTANCE = new EmojiManager();
    /** One row of the 7-column emoji grid. */
    private static final int RECENT_MAX = 7;
    private static final int STICKERS_PAGE_SIZE = 20;

    /**
     * The application context set by init; it is null before that, when prefs falls back to
     * Utils.getApp.
     */
    private Context context;
    /**
     * Empty until init; it is also the suffix of the preference key for recent emojis.
     */
    private String uid = "";
    /**
     * Built from preferences by reloadRecent; it holds at most RECENT_MAX entries.
     */
    private final List<EmojiBean> recent = new ArrayList<>();
    /** The favourites loaded so far, in the server's order. */
    private final List<StickersBean> stickers = new ArrayList<>();
    private final List<BigEmojiPackage> bigPackages = new ArrayList<>();
    /**
     * Backed by a WeakHashMap, so a listener nothing else references drops out without
     * removeStickerListener.
     */
    private final Set<StickerListener> stickerListeners = Collections.newSetFromMap(new WeakHashMap<>());
    /**
     * Held strongly, so a listener stays until removeOnEmojiModifyListener; copy-on-write lets a
     * listener remove itself while it is being told.
     */
    private final List<ModifyListener> modifyListeners = new CopyOnWriteArrayList<>();

    private EmojiManager() {
    }

    public static EmojiManager getInstance() {
        return INSTANCE;
    }

    /** Binds the manager to a user; another user's favourites and packages are dropped. */
    public void init(Context context, String uid) {
        // The application context, so the manager holds no activity.
        this.context = context.getApplicationContext();
        // A null uid is kept as empty, so the comparison below works and recentKey stays the same
        // for it.
        String user = uid == null ? "" : uid;
        if (!user.equals(this.uid)) {
            this.uid = user;
            stickers.clear();
            bigPackages.clear();
        }
        // Runs even for the same uid, since the recent emojis come from the current uid's key.
        reloadRecent();
    }

    // ---- emoji ----

    /** Puts the emoji first in the stored recent list; reloadRecent makes it visible. */
    public void recordRecent(EmojiBean emoji) {
        // An index outside resIds would break reloadRecent's array access, so it is not stored.
        if (emoji == null || emoji.index < 0 || emoji.index >= EmojiResources.resIds.length) {
            return;
        }
        List<Integer> indexes = storedRecent();
        // Removes by value, not by position, because the argument is an Integer: with 3,5,7
        // stored, recording 5 gives 3,7 and then 5,3,7.
        indexes.remove(Integer.valueOf(emoji.index));
        indexes.add(0, emoji.index);
        // Keeps the newest RECENT_MAX; an eighth distinct emoji pushes the oldest out.
        while (indexes.size() > RECENT_MAX) {
            indexes.remove(indexes.size() - 1);
        }
        // Stored as comma-separated indexes under the uid's key.
        prefs().edit().putString(recentKey(), TextUtils.join(",", indexes)).apply();
    }

    public void reloadRecent() {
        recent.clear();
        for (int index : storedRecent()) {
            recent.add(new EmojiBean(EmojiResources.resIds[index], 1, index));
        }
    }

    public List<EmojiBean> getRecentEmojis() {
        return new ArrayList<>(recent);
    }

    private List<Integer> storedRecent() {
        List<Integer> indexes = new ArrayList<>();
        // An empty or missing value splits into one empty part, which the pattern rejects, so the
        // list comes out empty.
        for (String part : prefs().getString(recentKey(), "").split(",")) {
            // One to four digits only, so parseInt can neither overflow nor take a sign; indexes
            // past the end of resIds are dropped.
            if (part.matches("\\d{1,4}") && Integer.parseInt(part) < EmojiResources.resIds.length) {
                indexes.add(Integer.parseInt(part));
            }
        }
        return indexes;
    }

    private String recentKey() {
        return "recent_" + uid;
    }

    private SharedPreferences prefs() {
        return (context != null ? context : Utils.getApp()).getSharedPreferences("emoji", Context.MODE_PRIVATE);
    }

    // ---- favourite stickers ----

    public void addStickerListener(StickerListener listener) {
        stickerListeners.add(listener);
    }

    public void removeStickerListener(StickerListener listener) {
        stickerListeners.remove(listener);
    }

    /**
     * Loads a page of favourites. While more remain, listeners get the page (onApply, first when
     * page is 1); once all are loaded, or when loading fails, they get every favourite known
     * (onReset), as there is nothing more to page through.
     */
    public void loadStickers(int page) {
        // Captured so that a response arriving after init switched users is ignored.
        String forUid = uid;
        HttpClient.request(new StickersCollectListApi().setUserUid(uid).setPageNumber(page).setPageSize(STICKERS_PAGE_SIZE),
                new HttpCallback<HttpData<StickersCollectListApi.Response>>(new CallbackHolder<>()) {
                    @Override
                    public void onSucceed(HttpData<StickersCollectListApi.Response> result) {
                        if (!forUid.equals(uid)) {
                            return;
                        }
                        StickersCollectListApi.Response data = result.getData();
                        List<StickersBean> records = data == null || data.getRecords() == null
                                ? new ArrayList<>() : data.getRecords();
                        // Page 1 starts the cache over; later pages add to it.
                        if (page == 1) {
                            stickers.clear();
                        }
                        for (StickersBean s : records) {
                            // Skips favourites already cached, as StickersBean's equals decides.
                            if (!stickers.contains(s)) {
                                stickers.add(s);
                            }
                        }
                        // With a total of 45 and a page size of 20: page 1 caches 20 and sends
                        // onApply(20, true), and page 2 caches 40 and sends onApply(20, false).
                        // Page 3 reaches 45 and sends onReset with all 45, not onApply. An empty
                        // page, or no data at all, also counts as complete.
                        boolean complete = data == null || records.isEmpty() || stickers.size() >= data.getTotal();
                        for (StickerListener listener : stickerListeners()) {
                            if (complete) {
                                listener.onReset(new ArrayList<>(stickers));
                            } else {
                                listener.onApply(new ArrayList<>(records), page == 1);
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        if (forUid.equals(uid)) {
                            for (StickerListener listener : stickerListeners()) {
                                // On failure, listeners get what is cached so far, which may be
                                // empty.
                                listener.onReset(new ArrayList<>(stickers));
                            }
                        }
                    }
                });
    }

    /** A favourite the server took: sticker listeners get the new list and modify listeners a change. */
    public void addSticker(StickersBean sticker) {
        // Added at the end unless already cached; listeners are told either way.
        if (!stickers.contains(sticker)) {
            stickers.add(sticker);
        }
        for (StickerListener listener : stickerListeners()) {
            listener.onUpdate(new ArrayList<>(stickers));
        }
        for (ModifyListener listener : modifyListeners) {
            listener.onBigEmojiChanged();
        }
    }

    /** A favourite the server dropped; notify tells the modify listeners, for pages that did not remove it themselves. */
    public void removeSticker(StickersBean sticker, boolean notify) {
        // Sticker listeners are not told here; only modify listeners are, and only when notify is
        // set.
        stickers.remove(sticker);
        if (notify) {
            for (ModifyListener listener : modifyListeners) {
                listener.onBigEmojiChanged();
            }
        }
    }

    private List<StickerListener> stickerListeners() {
        // A snapshot, so listeners may add or remove themselves while being called and the weak
        // set is never iterated while it changes.
        return new ArrayList<>(stickerListeners);
    }

    // ---- pages and sticker packages ----

    /** The panel's built-in pages: emoji, then favourites. A new list each call, for the caller to extend. */
    public static List<EmojiPackage> getEmojiPackages() {
        List<EmojiPackage> packages = new ArrayList<>();
        packages.add(new EmojiPackageNav("emoji", R.drawable.ic_emoji_nav_emoji));
        packages.add(new EmojiPackageNav("like", R.drawable.ic_emoji_nav_like));
        return packages;
    }

    /** The same built-in pages, for the panel shown without its navigation row. */
    public static List<EmojiPackage> getFullEmojiPackages() {
        return getEmojiPackages();
    }

    /** The sticker packages the user added, as last loaded. */
    public List<BigEmojiPackage> getBigEmojiPackages() {
        return new ArrayList<>(bigPackages);
    }

    /** Loads the packages the user added; done gets whether that worked. */
    public void loadPackages(Utils.Consumer<Boolean> done) {
        String forUid = uid;
        HttpClient.request(new StickersPackageUsedListApi().setUserUid(uid),
                new HttpCallback<HttpData<List<StickersPackageBean>>>(new CallbackHolder<>()) {
                    @Override
                    public void onSucceed(HttpData<List<StickersPackageBean>> result) {
                        if (forUid.equals(uid)) {
                            // Replaces the cache only for the user who asked; a missing list
                            // leaves it empty.
                            bigPackages.clear();
                            for (StickersPackageBean bean : result.getData() == null
                                    ? Collections.<StickersPackageBean>emptyList() : result.getData()) {
                                bigPackages.add(new BigEmojiPackage(bean));
                            }
                        }
                        // false when init switched users meanwhile, even though the request
                        // succeeded.
                        done.accept(forUid.equals(uid));
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // The cache keeps what it had.
                        done.accept(false);
                    }
                });
    }

    /** A package changed on the server (e.g. removed): it leaves the cache until the listeners reload the packages. */
    public void notifyPackageChanged(BigEmojiPackage changed) {
        // Walks backwards so that removing an entry does not skip the next one; every entry with
        // the same id goes. A null changed removes nothing, but the listeners are still told.
        for (int i = bigPackages.size() - 1; i >= 0; i--) {
            if (changed != null && Objects.equals(bigPackages.get(i).id, changed.id)) {
                bigPackages.remove(i);
            }
        }
        for (ModifyListener listener : modifyListeners) {
            listener.onPackagesChanged();
        }
    }

    /** A package the user added on the server: it joins the cache once, and the listeners reload the packages. */
    public void addBigEmojiPackage(BigEmojiPackage added) {
        boolean known = false;
        for (BigEmojiPackage p : bigPackages) {
            // Packages count as the same when their ids are equal.
            known |= Objects.equals(p.id, added.id);
        }
        if (!known) {
            bigPackages.add(added);
        }
        for (ModifyListener listener : modifyListeners) {
            listener.onPackagesChanged();
        }
    }

    public void addOnEmojiModifyListener(ModifyListener listener) {
        // A listener added twice is kept once.
        if (!modifyListeners.contains(listener)) {
            modifyListeners.add(listener);
        }
    }

    public void removeOnEmojiModifyListener(ModifyListener listener) {
        modifyListeners.remove(listener);
    }

    /** Hears the favourites: a full list, a loaded page, or the list after a favourite was added. */
    public interface StickerListener {
        /**
         * Every favourite cached, replacing whatever the listener showed.
         */
        void onReset(List<StickersBean> stickers);

        /**
         * A single loaded page; isFirst is true for page 1, whose loading cleared the cache.
         */
        void onApply(List<StickersBean> stickers, boolean isFirst);

        /**
         * The full cached list after addSticker.
         */
        void onUpdate(List<StickersBean> stickers);
    }

    /** Hears that the favourites (big emoji) or the added packages changed. */
    public interface ModifyListener {
        void onBigEmojiChanged();

        void onPackagesChanged();
    }
}
