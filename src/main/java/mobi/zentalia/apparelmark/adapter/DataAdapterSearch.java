/*
 * Shows search results as a list of buyer records with actions on each row: tapping the email
 * field reveals the address, the send button starts an email, and tapping the row opens a dialog
 * to save the record to the local database or send an inquiry. Both click paths share a count
 * stored through PrefManager, and every fourth click shows an interstitial ad that is loaded in
 * the constructor and reloaded after each close. The email subject and body come from PrefManager
 * settings when getEmailOffOn is true. filter narrows the shown list from a copy taken at
 * construction.
 */
package mobi.zentalia.apparelmark.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.EmptyStackException;
import java.util.List;
import java.util.Locale;

import mobi.zentalia.apparelmark.R;
import mobi.zentalia.apparelmark.helper.PrefManager;
import mobi.zentalia.apparelmark.models.DataModel;
import mobi.zentalia.apparelmark.mydb.DBManager;

public class DataAdapterSearch extends BaseAdapter {

    /**
     * Working copies of the chosen record: detailsOption sets each to the record's value, or to
     * "blank" when it is empty, and the Save button reads them when pressed. The "blank" text is
     * the value AdapterForDatabase hides.
     */
    String bname="blank",name="blank",btitle="blank",country="blank",address="blank",phone="blank",skype="blank",newold="blank",topb="blank";
    /**
     * Shared by sendEmail and the Inquiry button, and overwritten on every call.
     */
    String subject;
    String body;

    InterstitialAd mInterstitialAd;

    Context mContext;
    LayoutInflater inflater;
     private PrefManager prefManager;
     DBManager db;
    /**
     * Live list shown by the adapter; it is the caller's own list object, so filter changes the
     * caller's list too.
     */
    private List<DataModel> dataObjectlist = null;
    /**
     * Snapshot of the items at construction that filter rebuilds from.
     */
    private ArrayList<DataModel> fullList;
    /**
     * Current month read once at construction; a list kept open across a month change still
     * compares against the old month.
     */
    int month;
    /**
     * Working copy of the click count; the value stored through PrefManager is what decides when
     * an ad shows.
     */
    public int counter=0;

    public DataAdapterSearch(Context context, List<DataModel> dataObjectlist) {
        try {
            mContext = context;
            this.dataObjectlist = dataObjectlist;
            inflater = LayoutInflater.from(mContext);
            this.fullList = new ArrayList<DataModel>();
            this.fullList.addAll(dataObjectlist);
            // The database is used only by the Save button in detailsOption.
            db=new DBManager(context);
            prefManager=new PrefManager(mContext);


            //get current month
            Calendar calendar = Calendar.getInstance();
            month = calendar.get(Calendar.MONTH);

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Created outside the try block, so the ad is set up even if copying the list fails.
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(mContext.getString(R.string.ad_unit_id));

        // Reloading on close keeps an ad ready for the next fourth click; without it only the
        // first loaded ad could be shown.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();

            }
        });
        // First load, so an ad may be ready by the time the count first reaches three.
        requestNewInterstitial();

    }

    @Override
    public int getCount() {
        return dataObjectlist.size();
    }

    @Override
    public DataModel getItem(int position) {
        return dataObjectlist.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        final ViewHolder holder;

        // A new row is inflated and its child views looked up once; a recycled row gets its holder
        // back from the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.list_view_item, null);
            holder.tvId = view.findViewById(R.id.textViewID);

            holder.tvBname = view.findViewById(R.id.textViewBusinessName);

            holder.tvName = view.findViewById(R.id.textViewName);

            holder.tvTitle = view.findViewById(R.id.textViewBusinessTitle);

            holder.tvEmail= view.findViewById(R.id.textViewEmail);

            holder.tvCountry= view.findViewById(R.id.textViewCountry);
            holder.tvSkype= view.findViewById(R.id.textViewSkype);
            holder.tvAddress= view.findViewById(R.id.textViewAddress);
            holder.btnEmailSend = view.findViewById(R.id.textViewSendEmail);

            holder.ivSkype= view.findViewById(R.id.imageViewSkype);
            holder.ivNewold= view.findViewById(R.id.imageViewNewOld);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Rows alternate shades by position: 0, 2, 4 get #eceff1 and odd positions white.
        if (position % 2 == 0) {
            view.setBackgroundColor(Color.parseColor("#eceff1"));
        } else {
            view.setBackgroundColor(Color.parseColor("#ffffff"));
        }


        // Set the results into ViewHolder item
        holder.tvId.setText(String.valueOf(position+1) );

        // Only a month number can match; a value such as "new" or "" hides the badge. A value of 5
        // matches when the current month is May (MONTH 4 + 1).
        if(dataObjectlist.get(position).getNewold().matches("\\d+") && Integer.parseInt(dataObjectlist.get(position).getNewold())==month+1){
            holder.ivNewold.setVisibility(View.VISIBLE);
            holder.ivNewold.setImageResource(R.drawable.oldnwe1);
        }
        else {
            holder.ivNewold.setVisibility(View.GONE);
        }

        // In this list an empty string hides a field, unlike the "blank" text checked for saved
        // records; both branches reset visibility because rows are recycled.
        if(dataObjectlist.get(position).getBname().equals(""))
            holder.tvBname.setVisibility(View.GONE);
        else {
            holder.tvBname.setVisibility(View.VISIBLE);
            holder.tvBname.setText(dataObjectlist.get(position).getBname());
        }
        if(dataObjectlist.get(position).getName().equals(""))
            holder.tvName.setVisibility(View.GONE);
        else {
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvName.setText(dataObjectlist.get(position).getName());
        }
        // Title and country use INVISIBLE, which keeps their space, while the other fields use
        // GONE, which collapses it.
        if(dataObjectlist.get(position).getBtitle().equals(""))
            holder.tvTitle.setVisibility(View.INVISIBLE);
        else {
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(dataObjectlist.get(position).getBtitle());
        }
        if(dataObjectlist.get(position).getCountry().equals(""))
            holder.tvCountry.setVisibility(View.INVISIBLE);
        else {
            holder.tvCountry.setVisibility(View.VISIBLE);
            holder.tvCountry.setText(dataObjectlist.get(position).getCountry());
        }
        if(dataObjectlist.get(position).getSkype().equals("")) {
            holder.tvSkype.setVisibility(View.INVISIBLE);
            holder.ivSkype.setVisibility(View.INVISIBLE);
        }
        else {
            holder.tvSkype.setVisibility(View.VISIBLE);
            holder.ivSkype.setVisibility(View.VISIBLE);
            holder.tvSkype.setText(dataObjectlist.get(position).getSkype());
        }
        // The address line is hidden only when both address and phone are empty; phone 555 with no
        // address still shows " Phone:555, ".
        if(dataObjectlist.get(position).getAddress().equals("") && dataObjectlist.get(position).getPhone().equals(""))
            holder.tvAddress.setVisibility(View.GONE);
        else {
            holder.tvAddress.setVisibility(View.VISIBLE);
            holder.tvAddress.setText(" Phone:"+dataObjectlist.get(position).getPhone()+", "+dataObjectlist.get(position).getAddress());
        }

        // The address is written into the email field only when it is tapped, and the tap also
        // clears the field's background.
        holder.tvEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.tvEmail.setText(dataObjectlist.get(position).getEmail() );
                holder.tvEmail.setBackgroundResource(android.R.color.transparent);
            }
        });

        // An interstitial is shown on every fourth click, counted across sessions
            holder.btnEmailSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The stored count is read on each click. Clicks one to three raise it 0→1→2→3
                    // and send at once; the fourth sees 3, sends, shows the ad and resets the
                    // count to 0. If no ad is loaded yet, the count stays at 3, so the next click
                    // tries again.
                    counter=prefManager.getCounter();
                    if(counter==3){

                        if (mInterstitialAd.isLoaded()) {
                            // The email intent is started before the ad is shown.
                            sendEmail(mContext,position);
                            mInterstitialAd.show();

                            prefManager.setCounter(0);
                        } else {
                            sendEmail(mContext,position);
                        }
                    }
                    else {
                        counter++;
                        prefManager.setCounter(counter);
                        sendEmail(mContext,position);
                    }
                }
            });

        // Row taps use the same stored count as the send button, so both kinds of click together
        // make up the count of four.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                counter=prefManager.getCounter();
                if(counter==3){

                    if (mInterstitialAd.isLoaded()) {
                        detailsOption(mContext,position);

                        mInterstitialAd.show();
                        prefManager.setCounter(0);
                    } else {
                        detailsOption(mContext,position);
                    }
                }
                else {
                    counter++;
                    prefManager.setCounter(counter);
                    detailsOption(mContext,position);
                }
            }
        });

        return view;
    }


    /**
     * Fills the shared subject and body fields, then hands a send intent to another app; the type
     * message/rfc822 asks for apps that handle mail content.
     */
    public void sendEmail(Context mContext, int position) {
        if(prefManager.getEmailOffOn()){
            subject=prefManager.getEmailSubject();
            // With no name, the body is the stored heading, body and signature on separate lines.
            // With a name such as Ann, it begins "Dear Ann," and a greeting, and the stored
            // heading is not used.
            if(dataObjectlist.get(position).getName().equals("")){
                body=prefManager.getEmailHead()+"\n"+prefManager.getEmailBody()+"\n"+prefManager.getEmailSignature();
            }else{
                body="Dear "+dataObjectlist.get(position).getName()+",\nGood Morning!\n\n"+prefManager.getEmailBody()+"\n"+prefManager.getEmailSignature();
            }

        }
        else {
            // With the setting off, a fixed subject and an empty body are sent, leaving the text
            // to the user.
            subject="Inquiry";
            body="";
        }

        // EXTRA_EMAIL takes an array of recipients; here it holds the record's one address.
        String[] TO = {dataObjectlist.get(position).getEmail()};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        mContext.startActivity(emailIntent);

    }

    /**
     * Copies the record into the shared fields, turning empty values into "blank", then offers
     * Save, Inquiry and Close in a dialog.
     */
    public void detailsOption(Context mContext, int position){
        // The email is kept in a local copy, which both buttons use; it is saved unchanged,
        // without the "blank" replacement.
        String email=dataObjectlist.get(position).getEmail();
        // Only the exact value "new" is kept; a month number or any other text is saved as
        // "blank".
        if(dataObjectlist.get(position).getNewold().equals("new"))
            newold=dataObjectlist.get(position).getNewold();
        else newold="blank";
        if(dataObjectlist.get(position).getBname().equals(""))
            bname="blank";
        else bname=dataObjectlist.get(position).getBname();
        if(dataObjectlist.get(position).getName().equals(""))
            name="blank";
        else name=dataObjectlist.get(position).getName();
        if(dataObjectlist.get(position).getBtitle().equals(""))
            btitle="blank";
        else btitle=dataObjectlist.get(position).getBtitle();
        if(dataObjectlist.get(position).getCountry().equals(""))
            country="blank";
        else country=dataObjectlist.get(position).getCountry();

        if(dataObjectlist.get(position).getPhone().equals(""))
            phone="blank";
        else phone=dataObjectlist.get(position).getPhone();
        if(dataObjectlist.get(position).getSkype().equals(""))
            skype="blank";
        else skype= dataObjectlist.get(position).getSkype();
        if(dataObjectlist.get(position).getAddress().equals(""))
            address="blank";
        else address=dataObjectlist.get(position).getAddress();
        if(dataObjectlist.get(position).getTopb().equals(""))
            topb="blank";
        else topb=dataObjectlist.get(position).getTopb();

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setTitle("What you want to do!");
        // setCancelable(true) lets the back key close the dialog as well as the Close button.
        alertDialogBuilder.setMessage("Click Save to store & shortlist in your device.\n" +
                "Click Inquiry to send inquiry  E-mail  this buyer.")
                .setCancelable(true)
                .setPositiveButton("Save",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        try{
                            // open runs before insert; the record is built from the shared fields
                            // as they are when Save is pressed.
                            db.open();
                            DataModel details=new DataModel(bname,name,email,btitle,country,address,phone,skype,newold,topb);
                            long db_id=db.insert(details);

                            // An insert result of -1 is treated as failure, and the message names
                            // an email that already exists as the cause.
                            if(db_id!=-1) {

                                Toast.makeText(mContext, "New Buyer info added Successfully", Toast.LENGTH_SHORT).show();
                            }
                            else {
                                Toast.makeText(mContext, "Something wrong \n Causes: E-mail already exists ", Toast.LENGTH_SHORT).show();
                            }

                        }catch (EmptyStackException e){ e.printStackTrace();}

                    }
                })
                .setNeutralButton("Inquiry",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {

                        // Follows the same subject and body rules as sendEmail. The recipient is
                        // the email captured when the dialog was built, while the name is read
                        // from the list again at the click.
                        if(prefManager.getEmailOffOn()){
                            subject=prefManager.getEmailSubject();
                            if(dataObjectlist.get(position).getName().equals("")){
                                body=prefManager.getEmailHead()+"\n"+prefManager.getEmailBody()+"\n"+prefManager.getEmailSignature();
                            }else{
                                body="Dear "+dataObjectlist.get(position).getName()+",\nGood Morning!\n\n"+prefManager.getEmailBody()+"\n"+prefManager.getEmailSignature();
                            }

                        }
                        else {
                            subject="Inquiry";
                            body="";
                        }


                        String[] TO = {email};
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.setType("message/rfc822");
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
                        mContext.startActivity(emailIntent);

                    }
                })
                .setNegativeButton("Close",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // Close only dismisses the dialog and changes nothing.
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }


    /**
     * Builds an ad request that marks one device as a test device and starts loading; isLoaded in
     * the click handlers stays false until the load completes.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("DF7AF3F24D5E6DC44E2D97D06DBFA03B").build();
        mInterstitialAd.loadAd(adRequest);
    }



    private static class ViewHolder {
        TextView tvId, tvName, tvTitle, tvBname,tvEmail,tvAddress,tvCountry,tvSkype;
        ImageView ivNewold,ivSkype;
        TextView btnEmailSend;

    }

    /**
     * Case-insensitive substring search over business name, name, title, country, the new/old
     * value, email and address; phone, Skype and topb are not searched. Typing "new" also finds
     * records whose new/old value is "new". An empty query restores every item from fullList.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // This clears the caller's own list, since dataObjectlist is the object passed to the
        // constructor.
        dataObjectlist.clear();
        if (charText.length() == 0) {
            dataObjectlist.addAll(fullList);
        } else {
            // The else-if chain adds each matching record once, however many of its fields match.
            for (DataModel wp : fullList) {
                if (wp.getBname().toLowerCase(Locale.getDefault()).contains(charText)) {
                    dataObjectlist.add(wp);
                }else  if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    dataObjectlist.add(wp);
                }else  if (wp.getBtitle().toLowerCase(Locale.getDefault()).contains(charText)) {
                    dataObjectlist.add(wp);
                }else  if (wp.getCountry().toLowerCase(Locale.getDefault()).contains(charText)) {
                    dataObjectlist.add(wp);
                }
                else if (wp.getNewold().toLowerCase(Locale.getDefault()).contains(charText)) {
                    dataObjectlist.add(wp);
                }
                else  if (wp.getEmail().toLowerCase(Locale.getDefault()).contains(charText)) {
                    dataObjectlist.add(wp);
                }
                else  if (wp.getAddress().toLowerCase(Locale.getDefault()).contains(charText)) {
                    dataObjectlist.add(wp);
                }
            }
        }
        // Redraws the list; because rows are numbered by position, the first column renumbers from
        // 1 after filtering.
        notifyDataSetChanged();
    }
}
