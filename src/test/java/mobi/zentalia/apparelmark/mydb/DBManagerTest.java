/*
 * Tests DBManager on the Robolectric application's database, which starts empty in each test, as
 * the counts of 2 show. insert returns the new row id, or -1 when the e-mail is already stored.
 * allData returns rows in insertion order with _id as a string and comments set to "blank".
 * updateEmailSortList matches rows by _id and returns how many rows changed. delete removes one
 * row by id, and deleteAll empties the table.
 */
package mobi.zentalia.apparelmark.mydb;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import mobi.zentalia.apparelmark.models.DataModel;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    private DBManager db;

    @Before
    public void setUp() {
        db = new DBManager(RuntimeEnvironment.getApplication()).open();
    }

    private long insert(String bname, String name, String email) {
        // The other columns are fixed, so each test varies only the business name, name and
        // e-mail.
        return db.insert(new DataModel(bname, name, email, "Importer", "Germany", "Main St 1", "+49 1", "ann.skype", "blank", "top"));
    }

    @Test
    public void insertStoresEveryColumnAndRefusesARepeatedEmail() {
        long first = insert("Acme Apparel", "Ann Smith", "ann@acme.test");
        // The literal "blank" as a name is stored and read back unchanged.
        long second = insert("Bolt Wear", "blank", "buy@bolt.test");

        // A repeated e-mail gives -1, and the count staying at 2 shows that no row was written.
        assertEquals(-1, insert("Other", "Other", "ann@acme.test"));
        assertEquals(2, db.getCountDB());
        ArrayList<DataModel> rows = db.allData();
        assertEquals(2, rows.size());
        DataModel row = rows.get(0);
        // _id is the long returned by insert, turned into a string.
        assertEquals(String.valueOf(first), row.get_id());
        assertEquals("Acme Apparel", row.getBname());
        assertEquals("Ann Smith", row.getName());
        assertEquals("ann@acme.test", row.getEmail());
        assertEquals("Importer", row.getBtitle());
        assertEquals("Germany", row.getCountry());
        assertEquals("Main St 1", row.getAddress());
        assertEquals("+49 1", row.getPhone());
        assertEquals("ann.skype", row.getSkype());
        assertEquals("blank", row.getNewold());
        assertEquals("top", row.getTopb());
        // Comments are never set before insert, yet they read back as "blank".
        assertEquals("blank", row.getComments());
        assertEquals(String.valueOf(second), rows.get(1).get_id());
        assertEquals("Bolt Wear", rows.get(1).getBname());
        assertEquals("blank", rows.get(1).getName());
    }

    @Test
    public void updateChangesOnlyTheRowWithThatId() {
        insert("Acme Apparel", "Ann Smith", "ann@acme.test");
        insert("Bolt Wear", "Bob Lee", "buy@bolt.test");
        DataModel row = db.allData().get(0);
        row.setBname("Acme Group");
        row.setName("Ann Jones");
        row.setComments("call in May");
        assertEquals(2, db.getCountDB());

        // Returns 1 because exactly one row has this _id; the other row keeps its values.
        assertEquals(1, db.updateEmailSortList(row));
        ArrayList<DataModel> rows = db.allData();
        assertEquals("Acme Group", rows.get(0).getBname());
        assertEquals("Ann Jones", rows.get(0).getName());
        assertEquals("call in May", rows.get(0).getComments());
        assertEquals("Bolt Wear", rows.get(1).getBname());
        assertEquals("Bob Lee", rows.get(1).getName());

        row.set_id("999");
        // The id "999" matches no row, so the update changes nothing and returns 0.
        assertEquals(0, db.updateEmailSortList(row));
    }

    @Test
    public void deleteRemovesOneRowAndDeleteAllEmptiesTheTable() {
        long first = insert("Acme Apparel", "Ann Smith", "ann@acme.test");
        long second = insert("Bolt Wear", "Bob Lee", "buy@bolt.test");

        // delete takes the long id returned by insert.
        db.delete(first);
        ArrayList<DataModel> rows = db.allData();
        assertEquals(1, rows.size());
        assertEquals(String.valueOf(second), rows.get(0).get_id());

        db.deleteAll();
        assertEquals(0, db.getCountDB());
    }
}
