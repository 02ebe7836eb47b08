/*
 * Keeps the server's role configurations in memory; every read and write is synchronized on the
 * single instance.
 */
package unnamed;

import com.dornetra.imsdk.db.greendao.RoleConfigEntity;

import java.util.ArrayList;
import java.util.List;

/** The role configurations the server gave, kept for this run. */
public final class RoleConfigCache {
    private static final RoleConfigCache INSTANCE = new RoleConfigCache();
    private final List<RoleConfigEntity> configs = new ArrayList<>();

    private RoleConfigCache() {
    }

    public static RoleConfigCache getInstance() {
        return INSTANCE;
    }

    public synchronized List<RoleConfigEntity> getRoleConfigs() {
        // Returns a copy, so callers can change it without touching the cache or racing later
        // writes.
        return new ArrayList<>(configs);
    }

    /** Replaces the kept configurations with these. */
    public synchronized void putAll(List<RoleConfigEntity> list) {
        // Clearing and then adding replaces the whole list in one locked step; list must not be
        // null.
        configs.clear();
        configs.addAll(list);
    }

    /** The configuration of the role, or null. */
    public synchronized RoleConfigEntity get(Integer roleId) {
        // A linear scan returns the first match when ids repeat. Entries without a role id are
        // skipped, and a null roleId matches none.
        for (RoleConfigEntity config : configs) {
            if (config.getRoleId() != null && config.getRoleId().equals(roleId)) {
                return config;
            }
        }
        return null;
    }
}
