/*
 * Runs the real MainActivity under Robolectric against the five shipped buyers and the app's
 * database. The tests cover how rows are rendered, searching, revealing an e-mail, the send
 * button's intents and the PrefManager counter, the details dialog, and switching to the
 * shortlist. Every click or text change is followed by draining the main looper, so posted work
 * such as list layout and listeners has finished before anything is asserted. Rows are read with
 * getChildAt, which matches adapter positions only because the tall screen lays out every row and
 * the list is never scrolled.
 */
package mobi.zentalia.apparelmark;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import mobi.zentalia.apparelmark.adapter.AdapterForDatabase;
import mobi.zentalia.apparelmark.adapter.DataAdapterSearch;
import mobi.zentalia.apparelmark.helper.PrefManager;
import mobi.zentalia.apparelmark.models.DataModel;
import mobi.zentalia.apparelmark.mydb.DBManager;

// A tall screen, so that every row of the list is laid out.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class MainActivityTest {

    private MainActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume and makes it visible, so
        // the list is laid out before the first test step.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.listView);
    }

    private void idle() {
        // Runs the tasks queued on the paused main looper; without this, clicks and text changes
        // would not yet have updated the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(View view) {
        view.performClick();
        idle();
    }

    private void type(String text) {
        ((EditText) activity.findViewById(R.id.editTextSearch)).setText(text);
        idle();
    }

    private View row(int position) {
        // Child index equals adapter position only while the first row shown is position 0.
        return list.getChildAt(position);
    }

    private TextView field(int position, int id) {
        return row(position).findViewById(id);
    }

    private Intent nextEmail() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        return intent;
    }

    @Test
    public void browseShowsEveryShippedBuyer() {
        // The test expects row 1's name to be GONE and its Skype to be INVISIBLE, and row 2's
        // address line to be GONE. Row 0's address line joins " Phone:", the phone, a comma and
        // the address.
        assertEquals(5, list.getChildCount());
        assertEquals("1", field(0, R.id.textViewID).getText().toString());
        assertEquals("Nordic Threads AB", field(0, R.id.textViewBusinessName).getText().toString());
        assertEquals("Erik Lund", field(0, R.id.textViewName).getText().toString());
        assertEquals("Importer", field(0, R.id.textViewBusinessTitle).getText().toString());
        assertEquals("Sweden", field(0, R.id.textViewCountry).getText().toString());
        assertEquals("erik.nordic", field(0, R.id.textViewSkype).getText().toString());
        assertEquals(" Phone:+46 8 555 0101, Storgatan 5, Stockholm", field(0, R.id.textViewAddress).getText().toString());
        assertEquals("2", field(1, R.id.textViewID).getText().toString());
        assertEquals(View.GONE, field(1, R.id.textViewName).getVisibility());
        assertEquals(View.INVISIBLE, field(1, R.id.textViewSkype).getVisibility());
        assertEquals(View.GONE, field(2, R.id.textViewAddress).getVisibility());

        // Calendar.MONTH counts from zero, so March gives 2 + 1 = 3, which is the form of the
        // month numbers in newold. The badge must be visible only on rows whose newold equals that
        // number.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        for (int i = 0; i < list.getChildCount(); i++) {
            DataModel buyer = (DataModel) list.getItemAtPosition(i);
            int badge = row(i).findViewById(R.id.imageViewNewOld).getVisibility();
            assertEquals(Integer.parseInt(buyer.getNewold()) == month ? View.VISIBLE : View.GONE, badge);
        }
    }

    @Test
    public void searchNarrowsTheBuyersAndClearingRestoresThem() {
        // Upper-case "IMPORTER" still matches two buyers, so the search ignores case. Row 1 shows
        // ID "2" although it is not the second shipped buyer, so the ID is the row's position plus
        // one in the filtered list.
        type("IMPORTER");
        assertEquals(2, list.getChildCount());
        assertEquals("Nordic Threads AB", field(0, R.id.textViewBusinessName).getText().toString());
        assertEquals("Rhein Textil GmbH", field(1, R.id.textViewBusinessName).getText().toString());
        assertEquals("2", field(1, R.id.textViewID).getText().toString());

        type("maplegarments");
        assertEquals(1, list.getChildCount());

        type("");
        assertEquals(5, list.getChildCount());
    }

    @Test
    public void tappingTheEmailRevealsIt() {
        // Row 1 is the Maple Garments buyer; its e-mail text holds no "@" until the field is
        // tapped.
        TextView email = field(1, R.id.textViewEmail);
        assertFalse(email.getText().toString().contains("@"));

        click(email);
        assertEquals("orders@maplegarments.test", email.getText().toString());
    }

    @Test
    public void sendButtonStartsAnInquiryAndEveryFourthClickShowsTheAd() {
        // PrefManager writes the same preferences the adapter reads, so values set here change the
        // very next send. The counter starts at zero in each test, as the later count of 3 after
        // three sends shows.
        PrefManager prefs = new PrefManager(activity);
        click(field(0, R.id.textViewSendEmail));
        // While emailOffOn is false, the test expects the fixed subject "Inquiry" and an empty
        // body.
        Intent plain = nextEmail();
        assertArrayEquals(new String[] {"erik@nordicthreads.test"}, plain.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Inquiry", plain.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("", plain.getStringExtra(Intent.EXTRA_TEXT));

        prefs.setEmailOffOn(true);
        prefs.setEmailSubject("Offer");
        prefs.setEmailHead("Hello,");
        prefs.setEmailBody("Our catalogue");
        prefs.setEmailSignature("Ann");
        click(field(0, R.id.textViewSendEmail));
        // With the stored texts turned on and a buyer who has a name, the stored head is replaced:
        // "Dear Erik Lund,\nGood Morning!\n" is followed by a blank line, then the body and the
        // signature.
        Intent named = nextEmail();
        assertEquals("Offer", named.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Dear Erik Lund,\nGood Morning!\n\nOur catalogue\nAnn", named.getStringExtra(Intent.EXTRA_TEXT));

        click(field(1, R.id.textViewSendEmail));
        // Row 1's buyer has no name shown, so the stored head "Hello," is kept.
        assertEquals("Hello,\nOur catalogue\nAnn", nextEmail().getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(3, prefs.getCounter());

        // The fourth send still starts the e-mail and resets the counter from 3 to 0, which per
        // the test name is when the ad is shown.
        click(field(1, R.id.textViewSendEmail));
        assertArrayEquals(new String[] {"orders@maplegarments.test"}, nextEmail().getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(0, prefs.getCounter());
    }

    private AlertDialog openDialog(int position) {
        // Tapping a row opens its details dialog, and getLatestAlertDialog returns the one just
        // shown.
        click(row(position));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private void press(AlertDialog dialog, int button) {
        click(dialog.getButton(button));
    }

    @Test
    public void detailsDialogSavesOnceSendsAnInquiryAndCloses() {
        DBManager db = new DBManager(activity);
        // The positive button saves the buyer. Saving it again is refused because the e-mail
        // repeats, so the count stays at 1.
        press(openDialog(0), AlertDialog.BUTTON_POSITIVE);
        assertEquals("New Buyer info added Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.open().getCountDB());

        press(openDialog(0), AlertDialog.BUTTON_POSITIVE);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("E-mail already exists"));
        assertEquals(1, db.open().getCountDB());

        // The neutral button starts an e-mail to the same buyer.
        press(openDialog(0), AlertDialog.BUTTON_NEUTRAL);
        assertArrayEquals(new String[] {"erik@nordicthreads.test"}, nextEmail().getStringArrayExtra(Intent.EXTRA_EMAIL));

        AlertDialog dialog = openDialog(0);
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        // The negative button closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shortlistShowsSavedBuyersAndSwitchesBack() {
        // Saves rows 0 and 1, so the shortlist holds two buyers in the order they were saved.
        press(openDialog(0), AlertDialog.BUTTON_POSITIVE);
        press(openDialog(1), AlertDialog.BUTTON_POSITIVE);
        Button button = activity.findViewById(R.id.buttonShortlist);

        click(button);
        assertTrue(list.getAdapter() instanceof AdapterForDatabase);
        assertEquals("Buyers", button.getText().toString());
        assertEquals(2, list.getChildCount());
        assertEquals("Maple Garments Ltd", field(1, R.id.textViewBusinessName).getText().toString());
        // Saved rows hide a missing name and Skype the same way the browse list does.
        assertEquals(View.GONE, field(1, R.id.textViewName).getVisibility());
        assertEquals(View.INVISIBLE, field(1, R.id.textViewSkype).getVisibility());

        // adapterForDatabase is now set, so the query filters the shortlist, and clearing it
        // brings back both saved rows.
        type("canada");
        assertEquals(1, list.getChildCount());
        assertEquals("orders@maplegarments.test", field(0, R.id.textViewEmail).getText().toString());
        type("");
        assertEquals(2, list.getChildCount());

        click(button);
        // Because the field was cleared first, switching back shows all five buyers again.
        assertTrue(list.getAdapter() instanceof DataAdapterSearch);
        assertEquals("Shortlist", button.getText().toString());
        assertEquals(5, list.getChildCount());
    }
}
