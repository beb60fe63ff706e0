/*
 * Turns a list of message groups into one flat list of header and message rows and draws them in a
 * ListView. setData walks each group and drops messages that were visited longer ago than their
 * active-for days. It adds a group-name header when something in the group remains, then appends
 * all rows with addAll. getView reads each row's view type to choose a header or message layout.
 * MessageViewHolder fills message rows from the app singleton, the read marks in PrefHelper and
 * the static IsCarAdded flag that all instances share.
 */
package com.elmeza.driverconnect.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmeza.driverconnect.MainApp;
import com.elmeza.driverconnect.R;
import com.elmeza.driverconnect.domainobjects.legacy.JourneyMessage;
import com.elmeza.driverconnect.domainobjects.legacy.Message;
import com.elmeza.driverconnect.domainobjects.legacy.MessageGroup;
import com.elmeza.driverconnect.utils.ContantsHelper;
import com.elmeza.driverconnect.utils.PrefHelper;
import com.elmeza.driverconnect.views.HeaderView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Adapter class to act as a bridge between an ArrayList of Messages, and the
 * ListView that these Messages should be displayed in.
 */
public class JourneyMessageAdapter extends ArrayAdapter<ListItem> {
    /**
     * Taken once when the class loads, and used both by setData and by the static view holder.
     */
    protected static final MainApp APP = MainApp.getInstance();
    /**
     * The ordinals are the integers stored in each ListItem and returned by getItemViewType;
     * getView maps them back with values(), so the constant order must match what the items carry.
     */
    private enum ViewType {
        HEADER,
        MESSAGE
    }

    private LayoutInflater mInflater;

    public static PrefHelper pref;
    /**
     * Static, so one value is shared by every adapter instance. Only the three-argument
     * constructor sets it; the other constructors leave whatever an earlier adapter stored there,
     * and populate reads it to decide the lock icon.
     */
    public static boolean IsCarAdded=false;
    public Activity mActivity;

    public JourneyMessageAdapter(Context context) {
        super(context, 0);
        // The context must be an Activity or this cast throws; each adapter keeps its own.
        mActivity = (Activity) context;
        mInflater = LayoutInflater.from(context);
        // Every constructor resets this shared value, and the delegating constructors reset it a
        // second time.
        ContantsHelper.RewardValue=0;
    }

    /**
     * Delegates to the one-argument constructor, loads the rows, then replaces the static pref
     * shared by all instances.
     */
    public JourneyMessageAdapter(Context context, List<MessageGroup> messageGroups) {
        this(context);
        setData(messageGroups);
        pref = new PrefHelper();
        ContantsHelper.RewardValue=0;
    }
    public JourneyMessageAdapter(Context context, List<MessageGroup> messageGroups,boolean isCarAdded) {
        this(context);
        IsCarAdded=isCarAdded;
        setData(messageGroups);
        ContantsHelper.RewardValue=0;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The integer from the row indexes values(), which has two entries, so a type other than 0
        // or 1 throws here.
        ViewType type = ViewType.values()[getItemViewType(position)];
        View view;
        switch (type) {
            case HEADER:
                view = initHeaderRow(position, convertView);
                break;
            case MESSAGE:
            // Any type other than HEADER is drawn as a message row.
            default:
                view = initMessageRow(position, convertView, parent);
                break;
        }
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public int getViewTypeCount() {
        return ViewType.values().length;
    }

    private View initHeaderRow(int position, View convertView) {
        HeaderView.ViewHolder viewHolder;
        // The ListView passes back only a recycled view of the same type, because getItemViewType
        // and getViewTypeCount keep the two kinds apart, so the tag cast below matches the row.
        if (convertView == null) {
            convertView = new HeaderView(getContext());
            viewHolder = new HeaderView.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (HeaderView.ViewHolder) convertView.getTag();
        }

        // Header rows carry the group name as their data.
        viewHolder.populate((String) getItem(position).getData());
        return convertView;
    }

    private View initMessageRow(int position, View convertView, ViewGroup parent) {
        MessageViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.journey_message_list_item, parent, false);
            // The three views are looked up once per inflated row and kept in the tag for reuse.
            viewHolder = new MessageViewHolder(convertView.findViewById(R.id.title),
                    convertView.findViewById(R.id.subtitle),
                    convertView.findViewById(R.id.IMG_DIO_Lock));
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (MessageViewHolder) convertView.getTag();
        }

        viewHolder.populate((JourneyMessage) getItem(position).getData());
        return convertView;
    }

    /**
     * Set the data for this adapter.
     */
    public void setData(@NonNull List<MessageGroup> messageGroups) {
        ArrayList<ListItem> items = new ArrayList<ListItem>();
        Date   today = null;
        Date   visitedDate=null;

        Calendar  c = Calendar.getInstance();
        // The date is formatted to MM/dd/yyyy and parsed back, so today holds the current date at
        // local midnight, with the time of day dropped.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        String formattedDate = dateFormat.format(c.getTime());
        try {
            today = dateFormat.parse(formattedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // For each group a header is decided first, then its messages are added under it. A
        // visited message stays only while its active-for days minus the days since its visit is
        // zero or more. With getActiveFor 7, a visit 3 days ago gives 7 - 3 = 4 and the row is
        // kept, while a visit 10 days ago gives -3 and it is dropped. Unvisited messages are
        // always kept.
        for (int i = 0; i < messageGroups.size(); i++) {
            MessageGroup group = messageGroups.get(i);
            // A group with no message list is skipped.
            if (group.getMessages() == null) {
                continue;
            }
            // Groups with zero or several messages go here. An empty list runs the loop zero
            // times, so it gets neither a header nor rows; otherwise the header appears if any
            // message is unvisited or still active.
            if (group.getMessages().size()!=1  && group.getMessages()!=null){
                // headerAdded ensures at most one header per group, added once the first
                // visible message is found.
                boolean headerAdded=false;
                for (int j=0;j<(group.getMessages().size());j++){
                    if(APP.isOfferVisited(group.getMessages().get(j).getTitle())){
                        try {
                            // If parsing fails, visitedDate keeps the value from an earlier
                            // message, or stays null and daysBetween throws.
                            visitedDate = dateFormat.parse(APP.getOfferVisitedDate(group.getMessages().get(j).getTitle()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        if((group.getMessages().get(j).getActiveFor() - daysBetween(today,visitedDate))>=0 && !headerAdded){
                            headerAdded=true;
                            items.add(new ListItem(group.getName(), ViewType.HEADER.ordinal(), false));
                        }
                    }else if(!headerAdded){
                        headerAdded=true;
                        items.add(new ListItem(group.getName(), ViewType.HEADER.ordinal(), false));
                    }
                }

            }else if ((APP.isOfferVisited(group.getMessages().get(0).getTitle()))){
                try {
                    visitedDate = dateFormat.parse(APP.getOfferVisitedDate(group.getMessages().get(0).getTitle()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if((group.getMessages().get(0).getActiveFor() - daysBetween(today,visitedDate))>=0){
                    items.add(new ListItem(group.getName(), ViewType.HEADER.ordinal(), false));
                }
            } else{
                // An unvisited single message always gets its header.
                items.add(new ListItem(group.getName(), ViewType.HEADER.ordinal(), false));

            }
            // Every message goes through the same visited and active test used for the header, and
            // kept ones are added in list order after it.
            if (group.getMessages() != null){

                for (JourneyMessage message : group.getMessages()) {

                    if((APP.isOfferVisited(message.getTitle()))){
                        try {
                            visitedDate = dateFormat.parse(APP.getOfferVisitedDate(message.getTitle()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        if((message.getActiveFor()-daysBetween(today,visitedDate))>=0) {

                            items.add(new ListItem(message, ViewType.MESSAGE.ordinal()));
                        }
                    }else {

                        items.add(new ListItem(message, ViewType.MESSAGE.ordinal()));
                    }
                }
            }
        }
        // Appends to whatever the adapter already holds; nothing is cleared first, so calling
        // setData twice shows both sets of rows.
        addAll(items);
    }

    /**
     * Linear scan over all rows. Header rows hold a String and are skipped by the instanceof test.
     * Returns the first row whose id matches, or null when none does.
     */
    public JourneyMessage findMessageById(int messageId) {
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).getData() instanceof Message) {
                Message data = (Message) getItem(i).getData();
                if (data.getId() == messageId) {
                    return data;
                }
            }
        }
        return null;
    }
    /**
     * Argument order does not matter because of the absolute value. Division truncates toward
     * zero, so two midnights three days apart give 3, while a gap of 47 hours gives 1.
     */
    private static long daysBetween(Date one, Date two) {
        long difference =(one.getTime()-two.getTime())/DateUtils.DAY_IN_MILLIS;
        return Math.abs(difference);
    }
    /**
     * Static, so it reaches adapter state only through the static APP and IsCarAdded fields.
     */
    private static class MessageViewHolder {
        private TextView mTitle;
        private TextView mSubtitle;
        private ImageView mLockIcon;
        private MessageViewHolder(TextView title, TextView subtitle, ImageView lockIcon) {
            mTitle = title;
            mSubtitle = subtitle;
            mLockIcon=lockIcon;
        }

        private void populate(JourneyMessage message) {
            mTitle.setText(message.getTitle());
            if(APP.getCurrentUser()!=null){
                // The key is first name + last name + message id. A stored value marks the title
                // italic; otherwise it is bold. With no user, the typeface is left as the
                // recycled view had it.
                if(PrefHelper.getMessageReadMark((APP.getCurrentUser().getFirstName()+APP.getCurrentUser().getLastName())+message.getId()) != null){
                    mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                }else{
                    mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }

            // The lock shows on download-incentive offers unless the user is logged in and
            // IsCarAdded is true, and it is hidden for every other message. Each branch sets the
            // visibility, so a recycled row never keeps the previous message's icon.
            if(message.isDownloadIncentiveOffer()){
                if(APP.isLoggedIn() ){
                    if(IsCarAdded){
                        mLockIcon.setVisibility(View.GONE);
                    }else{
                        mLockIcon.setVisibility(View.VISIBLE);
                    }

                }else{
                    mLockIcon.setVisibility(View.VISIBLE);
                }
            }else{
                mLockIcon.setVisibility(View.GONE);
            }
            // TextUtils.isEmpty is true for null as well as an empty string, so a missing delivery
            // date hides the subtitle.
            if (!TextUtils.isEmpty(message.getDeliveryDate())) {
                mSubtitle.setText(message.getDeliveryDate());
                mSubtitle.setVisibility(View.VISIBLE);
            }
            else {
                mSubtitle.setVisibility(View.GONE);
            }
        }
    }


}
