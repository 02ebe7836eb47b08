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
        return new ArrayList<>(configs);
    }
}
