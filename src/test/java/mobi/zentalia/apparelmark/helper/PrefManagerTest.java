/*
 * Checks that PrefManager's values persist and fall back correctly. The four e-mail texts come
 * from string resources until something is stored. A second instance sees stored values, so they
 * live in shared storage rather than in one object. logOut removes only the user and sign-in flag.
 * clearAll brings back every default: e-mail texts off, counter 0, version 1, signed out, and the
 * resource subject.
 */
package mobi.zentalia.apparelmark.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mobi.zentalia.apparelmark.R;

@RunWith(RobolectricTestRunner.class)
public class PrefManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void emailTextsComeFromResourcesUntilStored() {
        PrefManager prefs = new PrefManager(context);
        assertEquals(context.getString(R.string.email_sub), prefs.getEmailSubject());
        assertEquals(context.getString(R.string.email_head), prefs.getEmailHead());
        assertEquals(context.getString(R.string.email_body), prefs.getEmailBody());
        assertEquals(context.getString(R.string.email_signature), prefs.getEmailSignature());

        prefs.setEmailSubject("Offer");
        prefs.setEmailHead("Hello,");
        prefs.setEmailBody("Our catalogue");
        prefs.setEmailSignature("Ann");

        // A fresh instance proves the values were written to storage and are not just held in the
        // first object.
        PrefManager again = new PrefManager(context);
        assertEquals("Offer", again.getEmailSubject());
        assertEquals("Hello,", again.getEmailHead());
        assertEquals("Our catalogue", again.getEmailBody());
        assertEquals("Ann", again.getEmailSignature());
    }

    @Test
    public void logOutRemovesOnlyTheSignInKeys() {
        PrefManager prefs = new PrefManager(context);
        prefs.setSignIn("ann", true);
        prefs.setCounter(2);
        prefs.setEmailOffOn(true);
        assertTrue(prefs.getSignIn());
        assertEquals("ann", prefs.getUser());

        prefs.logOut();
        assertFalse(prefs.getSignIn());
        // getUser() returns null after logOut, so the key is removed rather than set to an empty
        // value.
        assertNull(prefs.getUser());
        assertEquals(2, prefs.getCounter());
        assertTrue(prefs.getEmailOffOn());
    }

    @Test
    public void clearAllBringsEveryDefaultBack() {
        PrefManager prefs = new PrefManager(context);
        assertDefaults(prefs);

        prefs.setEmailOffOn(true);
        prefs.setCounter(3);
        prefs.setVersion(4);
        prefs.setEmailSubject("Offer");
        prefs.setSignIn("ann", true);
        assertEquals(3, prefs.getCounter());
        assertEquals(4, prefs.getVersion());

        prefs.clearAll();
        // A fresh instance is checked so the defaults must come from cleared storage.
        assertDefaults(new PrefManager(context));
    }

    private void assertDefaults(PrefManager prefs) {
        assertFalse(prefs.getEmailOffOn());
        assertEquals(0, prefs.getCounter());
        assertEquals(1, prefs.getVersion());
        assertFalse(prefs.getSignIn());
        assertEquals(context.getString(R.string.email_sub), prefs.getEmailSubject());
    }
}
