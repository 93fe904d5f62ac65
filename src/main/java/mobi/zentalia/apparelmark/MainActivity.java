/*
 * Loads the buyers shipped in the app's raw JSON resource into a DataAdapterSearch and shows them
 * in the list. The button switches the list between that adapter and an AdapterForDatabase, which
 * is rebuilt from DBManager.allData() on every switch to it. Whether adapterForDatabase is null is
 * the one piece of state that decides which list is showing, and filter() reads it to send the
 * search text to the matching adapter. Each switch calls filter() again, so the new list at once
 * matches what is in the search field.
 */
package mobi.zentalia.apparelmark;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Scanner;

import mobi.zentalia.apparelmark.adapter.AdapterForDatabase;
import mobi.zentalia.apparelmark.adapter.DataAdapterSearch;
import mobi.zentalia.apparelmark.models.DataModel;
import mobi.zentalia.apparelmark.mydb.DBManager;

/**
 * Shows the buyers that the app ships through DataAdapterSearch. The button switches to the saved
 * shortlist, read afresh each time, and back; the search field filters the list that is showing.
 */
public class MainActivity extends Activity {

    ListView listView;
    EditText editTextSearch;
    Button buttonShortlist;
    DataAdapterSearch dataAdapterSearch;
    // Null while the buyers are showing.
    AdapterForDatabase adapterForDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before the findViewById calls, or they find no views and return
        // null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        listView = findViewById(R.id.listView);
        editTextSearch = findViewById(R.id.editTextSearch);
        buttonShortlist = findViewById(R.id.buttonShortlist);

        // The activity itself is the adapter's Context, since its dialog and e-mail intents need one.
        dataAdapterSearch = new DataAdapterSearch(this, readBuyers());
        listView.setAdapter(dataAdapterSearch);

        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the whole field through filter() rather than using the edited span in s,
                // so each edit re-filters from the complete query.
                filter();
            }
        });

        buttonShortlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh DBManager is opened here so that buyers saved since the last switch
                // appear. It is closed as soon as allData() returns, so the adapter is built only
                // from the list read before closing.
                if (adapterForDatabase == null) {
                    DBManager db = new DBManager(MainActivity.this).open();
                    adapterForDatabase = new AdapterForDatabase(MainActivity.this, db.allData());
                    db.close();
                    listView.setAdapter(adapterForDatabase);
                    buttonShortlist.setText("Buyers");
                } else {
                    // Clearing the reference sends later filter() calls to the buyers adapter, and
                    // it makes the next click read the database again.
                    adapterForDatabase = null;
                    listView.setAdapter(dataAdapterSearch);
                    buttonShortlist.setText("Shortlist");
                }
                // Applies the current search text to the adapter just attached; without this the
                // new list would ignore the text already typed.
                filter();
            }
        });
    }

    private void filter() {
        String text = editTextSearch.getText().toString();
        // Uses the same null test as the button handler, so the query always reaches the adapter
        // the list is showing.
        if (adapterForDatabase == null) {
            dataAdapterSearch.filter(text);
        } else {
            adapterForDatabase.filter(text);
        }
    }

    /**
     * Reads res/raw/buyers.json; as DataAdapterSearch expects, an empty field is the empty string
     * and newold is a month number.
     */
    private ArrayList<DataModel> readBuyers() {
        // Is returned even if parsing fails, so on a JSON error it holds only the buyers added
        // before the bad entry.
        ArrayList<DataModel> buyers = new ArrayList<>();
        // Try-with-resources closes the Scanner, which in turn closes the raw resource stream.
        try (Scanner scanner = new Scanner(getResources().openRawResource(R.raw.buyers), "UTF-8")) {
            // The "\\A" delimiter matches only at the start of input, so next() returns the whole
            // file as one string.
            JSONArray array = new JSONArray(scanner.useDelimiter("\\A").next());
            for (int i = 0; i < array.length(); i++) {
                JSONObject b = array.getJSONObject(i);
                // getString throws JSONException when a key is absent, which ends the loop for all
                // later entries. The arguments must stay in the order of the DataModel
                // constructor's parameters.
                buyers.add(new DataModel(b.getString("bname"), b.getString("name"), b.getString("email"), b.getString("btitle"),
                        b.getString("country"), b.getString("address"), b.getString("phone"), b.getString("skype"),
                        b.getString("newold"), b.getString("topb")));
            }
        } catch (JSONException e) {
            // The error is only printed, and the activity goes on with whatever was read.
            e.printStackTrace();
        }
        return buyers;
    }
}
