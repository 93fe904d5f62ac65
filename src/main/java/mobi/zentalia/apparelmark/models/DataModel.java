/*
 * Plain holder for one shortlist row: a row id, contact and business details, and a comment, all
 * kept as strings. Its three constructors differ only in which fields they fill; bwebsite is set
 * solely through its setter, and any field a constructor skips stays null. DBManager builds
 * instances with the twelve-argument form when reading rows, and reads the getters back when
 * inserting or updating.
 */
package mobi.zentalia.apparelmark.models;

public class DataModel {


    /**
     * Every column is held as text, including the numeric row id, which reaches here through
     * Cursor.getString.
     */
    private String _id, bname, name, email, btitle, country, address, phone, skype,bwebsite, newold, topb,comments;

    public DataModel() {
    }

    /**
     * Leaves comments and bwebsite null.
     */
    public DataModel(String _id, String bname, String name, String email, String btitle, String country, String address, String phone, String skype, String newold, String topb) {
        this._id = _id;
        this.bname = bname;
        this.name = name;
        this.email = email;
        this.btitle = btitle;
        this.country = country;
        this.address = address;
        this.phone = phone;
        this.skype = skype;
        this.newold = newold;
        this.topb = topb;
    }
    /**
     * Fills every field except bwebsite; DBManager.allData uses this form for each row it reads.
     */
    public DataModel(String _id, String bname, String name, String email, String btitle, String country, String address, String phone, String skype, String newold, String topb, String comments) {
        this._id = _id;
        this.bname = bname;
        this.name = name;
        this.email = email;
        this.btitle = btitle;
        this.country = country;
        this.address = address;
        this.phone = phone;
        this.skype = skype;
        this.newold = newold;
        this.topb = topb;
        this.comments = comments;
    }

    /**
     * Leaves _id null, which suits a record not yet inserted, since DBManager.insert never reads
     * the id and the table assigns one.
     */
    public DataModel( String bname, String name, String email, String btitle, String country, String address, String phone, String skype, String newold, String topb) {

        this.bname = bname;
        this.name = name;
        this.email = email;
        this.btitle = btitle;
        this.country = country;
        this.address = address;
        this.phone = phone;
        this.skype = skype;
        this.newold = newold;
        this.topb = topb;
    }

    public String get_id() {
        return _id;
    }

    /**
     * updateEmailSortList matches rows on this value, so it must hold an existing row's id for an
     * update to change anything.
     */
    public void set_id(String _id) {
        this._id = _id;
    }

    public String getBname() {
        return bname;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBtitle() {
        return btitle;
    }

    public void setBtitle(String btitle) {
        this.btitle = btitle;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }


    public String getSkype() {
        return skype;
    }

    public void setSkype(String skype) {
        this.skype = skype;
    }

    public String getBwebsite() {
        return bwebsite;
    }

    /**
     * No constructor fills this field, and DBManager neither writes nor reads its column, so the
     * value lives only in this object.
     */
    public void setBwebsite(String bwebsite) {
        this.bwebsite = bwebsite;
    }

    public String getNewold() {
        return newold;
    }

    public void setNewold(String newold) {
        this.newold = newold;
    }

    public String getTopb() {
        return topb;
    }

    public void setTopb(String topb) {
        this.topb = topb;
    }

    public String getComments() {
        return comments;
    }

    /**
     * insert ignores this field, so comments reach the table only through updateEmailSortList.
     */
    public void setComments(String comments) {
        this.comments = comments;
    }
}
