/*
 * When the process starts, it sets up the utility library first. It then creates a RoomCallEngine
 * and hands it to CallEngineHandler.
 */
package fast.im.app;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.dornetra.call.engine.CallEngine;
import com.dornetra.call.engine.CallEngineHandler;
import com.dornetra.call.engine.RoomCallEngine;

/** The application: gives the utility library its context before any screen starts, and binds the call engine. */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        CallEngine engine = new RoomCallEngine();
        // init runs before binding, so CallEngineHandler never holds an engine that has not been
        // initialised.
        engine.init(this);
        CallEngineHandler.INSTANCE.bindLiveEngine(engine);
    }
}
