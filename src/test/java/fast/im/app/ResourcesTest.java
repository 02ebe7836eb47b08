/*
 * Checks under Robolectric that R.string.app_name resolves through the app's resources to "Fast
 * IM", so tests can rely on loaded app resources.
 */
package fast.im.app;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void appResourcesResolveThroughTheResourceApk() {
        assertEquals("Fast IM", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
