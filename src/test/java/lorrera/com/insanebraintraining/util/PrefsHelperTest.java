/*
 * Checks that PrefsHelper reads back booleans and strings saved through the application context,
 * and returns the caller's default for keys never saved.
 */
package lorrera.com.insanebraintraining.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsHelperTest {

    @Test
    public void savedValuesReadBackAndAbsentKeysGiveTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsHelper.saveBoolean(context, "sound", true);
        PrefsHelper.saveString(context, "name", "Ann");

        assertTrue(PrefsHelper.loadBoolean(context, "sound", false));
        assertEquals("Ann", PrefsHelper.loadString(context, "name", null));
        // "absent" was never saved, and the defaults true and "none" differ from the other calls,
        // so these asserts pass only if the fallback is returned.
        assertTrue(PrefsHelper.loadBoolean(context, "absent", true));
        assertEquals("none", PrefsHelper.loadString(context, "absent", "none"));
    }
}
