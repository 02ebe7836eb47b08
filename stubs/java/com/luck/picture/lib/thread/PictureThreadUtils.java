// Stand-in for PictureSelector's PictureThreadUtils (PictureSelector is not served with the members the code
// calls): like the utility library's ThreadUtils, whose pools run the tasks.
package com.luck.picture.lib.thread;

import com.blankj.utilcode.util.ThreadUtils;

public final class PictureThreadUtils {
    private PictureThreadUtils() {
    }

    /** Runs doInBackground on the IO pool, then onSuccess or onFail on the main thread. */
    public static <T> void executeByIo(SimpleTask<T> task) {
        ThreadUtils.executeByIo(task);
    }

    public abstract static class SimpleTask<T> extends ThreadUtils.SimpleTask<T> {
    }
}
