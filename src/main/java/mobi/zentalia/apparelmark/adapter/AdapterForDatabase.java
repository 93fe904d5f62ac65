/*
 * Backs a list view of saved DataModel records: getView fills a recycled row from the item at a
 * position, and filter narrows the shown list by a search text. The constructor keeps the given
 * list as the live list and copies its items into fullList. filter always rebuilds the live list
 * from that copy, so the copy must be taken before any filtering, and it is not refreshed later. A
 * field holding the text "blank" is hidden in the row.
 */
package mobi.zentalia.apparelmark.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mobi.zentalia.apparelmark.R;
import mobi.zentalia.apparelmark.models.DataModel;

public class AdapterForDatabase extends BaseAdapter {

    Context mContext;
    LayoutInflater inflater;
    /**
     * Live list read by getCount, getItem and getView; it is the caller's own list object, so
     * filter's clear and add change the caller's list too.
     */
    private List<DataModel> dataObjectlist = null;
    /**
     * Snapshot of the items at construction; filter starts from it in both branches, so items
     * added to the live list later are dropped on the next filter call.
     */
    private ArrayList<DataModel> fullList;

    public AdapterForDatabase(Context context, List<DataModel> dataObjectlist) {
        try {
            mContext = context;
            this.dataObjectlist = dataObjectlist;
            inflater = LayoutInflater.from(mContext);
            this.fullList = new ArrayList<DataModel>();
            this.fullList.addAll(dataObjectlist);
        } catch (Exception e) {
            e.printStackTrace();
        }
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

        // The position doubles as the id, so a record's id changes when filter changes the list.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        final ViewHolder holder;

        // A new row is inflated and its child views looked up once; a recycled row gets them back
        // from its tag, which saves repeated findViewById calls.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.show_item, null);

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
        holder.tvId.setText(dataObjectlist.get(position).get_id());
        // Email has no "blank" check and is always shown; the address and Skype text set here are
        // replaced or hidden by the checks below.
        holder.tvEmail.setText(dataObjectlist.get(position).getEmail());
        holder.tvAddress.setText(dataObjectlist.get(position).getAddress());
        holder.tvSkype.setText(dataObjectlist.get(position).getSkype());
        // The new/old badge is never shown in this list.
        holder.ivNewold.setVisibility(View.GONE);
        // Each field is hidden when it holds the text "blank" and made visible again otherwise;
        // both branches are needed because a recycled row may still carry the visibility set for
        // an earlier item.
        if(dataObjectlist.get(position).getBname().equals("blank"))
            holder.tvBname.setVisibility(View.GONE);
        else {
            holder.tvBname.setVisibility(View.VISIBLE);
            holder.tvBname.setText(dataObjectlist.get(position).getBname());
        }
        if(dataObjectlist.get(position).getName().equals("blank"))
            holder.tvName.setVisibility(View.GONE);
        else {
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvName.setText(dataObjectlist.get(position).getName());
        }
        // Title and country use INVISIBLE, which keeps their space in the layout, while name,
        // business name and address use GONE, which collapses it.
        if(dataObjectlist.get(position).getBtitle().equals("blank"))
            holder.tvTitle.setVisibility(View.INVISIBLE);
        else {
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(dataObjectlist.get(position).getBtitle());
        }
        if(dataObjectlist.get(position).getCountry().equals("blank"))
            holder.tvCountry.setVisibility(View.INVISIBLE);
        else {
            holder.tvCountry.setVisibility(View.VISIBLE);
            holder.tvCountry.setText(dataObjectlist.get(position).getCountry());
        }
        // The Skype icon follows the Skype text, so both hide or show together.
        if(dataObjectlist.get(position).getSkype().equals("blank")) {
            holder.tvSkype.setVisibility(View.INVISIBLE);
            holder.ivSkype.setVisibility(View.INVISIBLE);
        }
        else {
            holder.tvSkype.setVisibility(View.VISIBLE);
            holder.ivSkype.setVisibility(View.VISIBLE);
            holder.tvSkype.setText(dataObjectlist.get(position).getSkype());
        }
        if(dataObjectlist.get(position).getAddress().equals("blank"))
            holder.tvAddress.setVisibility(View.GONE);
        else {
            holder.tvAddress.setVisibility(View.VISIBLE);
            // The phone number is put before the address, e.g. phone 555 and address Main St give
            // " Phone:555, Main St"; only the address decides visibility here.
            holder.tvAddress.setText(" Phone:" + dataObjectlist.get(position).getPhone() + ", " + dataObjectlist.get(position).getAddress());
        }

        return view;
    }

    /**
     * Lowercases the query and each searched field with the default locale, so matching ignores
     * case; an empty query restores every item from fullList.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        dataObjectlist.clear();
        if (charText.length() == 0) {
            dataObjectlist.addAll(fullList);
        } else {
            // The else-if chain adds an item at most once even when several fields match: query
            // "tex" with business name "Textile" and title "Textile buyer" adds it once.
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
        // Tells the attached list view to redraw from the rebuilt list.
        notifyDataSetChanged();
    }

    /**
     * Holds one row's child views; getView stores it in the row's tag.
     */
    private static class ViewHolder {
        TextView tvId, tvName, tvTitle, tvBname,tvEmail,tvAddress,tvCountry,tvSkype;
        ImageView ivNewold,ivSkype;
        TextView btnEmailSend;
    }
}
