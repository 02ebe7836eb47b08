package fast.im.app;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/** The application: gives the utility library its context before any screen starts. */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}
