/*
 * Builds explicit intents that name their target class as a string, resolved against the
 * application from Utils.getApp(); createIntent is the same as create.
 */
package unnamed;

import android.content.Intent;

import com.blankj.utilcode.util.Utils;

/** Intents for screens of other modules, named by class so this module need not depend on them. */
public final class IntentFactory {
    private IntentFactory() {
    }

    public static Intent create(String className) {
        return new Intent().setClassName(Utils.getApp(), className);
    }

    public static Intent createIntent(String className) {
        return create(className);
    }
}
