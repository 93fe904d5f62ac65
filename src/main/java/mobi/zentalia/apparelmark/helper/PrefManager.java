/*
 * Keeps the app's small persistent settings in one private SharedPreferences file: the signed-in
 * user, a version number, a counter, a URL, and email template parts with an on/off switch. Each
 * setter writes through one shared editor and commits at once, so a value read right after a set
 * already reflects it. Getters fall back to fixed defaults or to string resources when a key was
 * never stored or was cleared.
 */
package mobi.zentalia.apparelmark.helper;

import android.content.Context;
import android.content.SharedPreferences;

import mobi.zentalia.apparelmark.R;

public class PrefManager {
    private static final String PREF_NAME = "myPref";
    private static final String KEY_SIGN_IN = "signIn";
    private static final String KEY_USER_NAME = "userName";
    /**
     * These keys are public, unlike the others, so code elsewhere can name the same preference
     * entries directly.
     */
    public static final String EMAIL_SUBJECT = "emailSubject";
    public static final String EMAIL_HEAD = "emailHead";
    public static final String EMAIL_BODY = "emailBody";
    public static final String EMAIL_SIGNATURE = "emailSignature";
    public static final String EMAIL_OFF_ON = "emailOffOn";
    private static final String KEY_VERSION = "version";
    private static final String KEY_COUNTER = "counter";
    private static final String KEY_MYURL = "myUrl";




    Context _context;
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    SharedPreferences pref;

    /**
     * The constructor creates this editor once, and every setter reuses it; each commit writes
     * whatever changes were queued on it since the previous commit.
     */
    SharedPreferences.Editor editor;

    public PrefManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();

    }


    /**
     * Stores the user name and the sign-in flag in one commit, so the two are written as a pair.
     */
    public void setSignIn(String userName, boolean signedIn) {
        editor.putString(KEY_USER_NAME, userName);
        editor.putBoolean(KEY_SIGN_IN, signedIn);
        editor.commit();
    }

    public boolean getSignIn() {
        return pref.getBoolean(KEY_SIGN_IN, false);
    }

    public String getUser() {
        return pref.getString(KEY_USER_NAME, null);
    }

    /**
     * Drops only the two sign-in keys; the email settings, version, counter and URL survive a
     * log-out.
     */
    public void logOut() {
        editor.remove(KEY_SIGN_IN);
        editor.remove(KEY_USER_NAME);
        editor.commit();
    }

    /**
     * Wipes every key in the file, so each getter afterwards returns its default again.
     */
    public void clearAll() {
        editor.clear();
        editor.commit();
    }

    public void setVersion(int ver) {
        editor.putInt(KEY_VERSION, ver);
        editor.commit();
    }

    public int getVersion() {
        // Returns 1 until setVersion has stored a value, and again after clearAll.
        return pref.getInt(KEY_VERSION, 1);
    }

    public void setCounter(int counter) {
        editor.putInt(KEY_COUNTER, counter);
        editor.commit();
    }

    public int getCounter() {
        return pref.getInt(KEY_COUNTER, 0);
    }
    public void setMyUrl(String myUrl) {
        editor.putString(KEY_MYURL, myUrl);
        editor.commit();
    }

    public String getMyUrl() {
        // The default is read from the resources on each call, so an unset URL follows the app's
        // string resource.
        return pref.getString(KEY_MYURL, _context.getString(R.string.my_url));
    }

    public void setEmailSubject(String emailSubject) {
        editor.putString(EMAIL_SUBJECT, emailSubject);
        editor.commit();
    }

    public String getEmailSubject() {
        return pref.getString(EMAIL_SUBJECT, _context.getString(R.string.email_sub));
    }

    public void setEmailHead(String emailHead) {
        editor.putString(EMAIL_HEAD, emailHead);
        editor.commit();
    }

    public String getEmailHead() {
        return pref.getString(EMAIL_HEAD, _context.getString(R.string.email_head));
    }

    public void setEmailBody(String emailBody) {

        editor.putString(EMAIL_BODY, emailBody);
        editor.commit();
    }

    public String getEmailBody() {

        return pref.getString(EMAIL_BODY, _context.getString(R.string.email_body));
    }

    public void setEmailSignature(String emailSignature) {

        editor.putString(EMAIL_SIGNATURE, emailSignature);
        editor.commit();
    }

    public String getEmailSignature() {

        return pref.getString(EMAIL_SIGNATURE, _context.getString(R.string.email_signature));
    }

    public void setEmailOffOn(boolean offOn) {

        editor.putBoolean(EMAIL_OFF_ON, offOn);
        editor.commit();
    }

    public boolean getEmailOffOn() {
        return pref.getBoolean(EMAIL_OFF_ON, false);
    }

}
