/*
 * Lists special-offer groups through JourneyMessageAdapter and gates each offer on whether the
 * user is logged in and has a car. onCreateView builds a prompt dialog once, and onListItemClick
 * fills it in for the tapped offer and shows it. Its button then opens SpecialInstructionsActivity
 * for login or for adding a car. Offers the user may open are handed to the parent fragment, which
 * must be a SpecialOffersFragment. The car flag is a static shared by all instances and set only
 * by newInstance.
 */
package com.elmeza.driverconnect.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmeza.driverconnect.R;
import com.elmeza.driverconnect.constants.IntentExtra;
import com.elmeza.driverconnect.domainobjects.legacy.MessageGroup;
import com.elmeza.driverconnect.domainobjects.legacy.SpecialOffer;
import com.elmeza.driverconnect.ui.JourneyMessageAdapter;
import com.elmeza.driverconnect.ui.ListItem;
import com.elmeza.driverconnect.ui.activity.SpecialInstructionsActivity;

import java.util.ArrayList;
import java.util.List;

public class SpecialOfferListFragment extends ListFragment
{
    protected static final String KEY_OFFERS = "offers";
    /**
     * Being static and kept out of the arguments bundle, it holds whatever the latest newInstance
     * call passed, for every instance.
     */
    public static boolean IsCarAdded;
    public  List<MessageGroup> offerGroups;
    public JourneyMessageAdapter Messageadapter;
    public Dialog dialog;
    public Button BTN_Dialog_SignUp;
    public TextView TXT_Dialog_SpecialOfferName,TXT_Dialog_SubText1,TXT_Dialog_SubText2;
    public List<MessageGroup> offer_DIO;
    public LinearLayout LL_Dialog_Skip;

    public static SpecialOfferListFragment newInstance(List<MessageGroup> offerGroups,boolean isCarAdded)
    {
        SpecialOfferListFragment instance = new SpecialOfferListFragment();

        Bundle args = new Bundle();
        // The cast means callers must pass an ArrayList, since any other List type throws
        // ClassCastException here.
        args.putParcelableArrayList(KEY_OFFERS, (ArrayList<MessageGroup>)offerGroups);
        IsCarAdded=isCarAdded;
        instance.setArguments(args);
        return instance;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstState) {
        offerGroups = getArguments().getParcelableArrayList(KEY_OFFERS);

        Messageadapter = new JourneyMessageAdapter(getActivity(), offerGroups,IsCarAdded);
        setListAdapter(Messageadapter);
        setEmptyText(getString(R.string.special_offers_empty_text));

        // The dialog is built once per view creation, and its texts are filled in later, on each
        // click that shows it.
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.incentive_offer_dowload_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_bg)));
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);

        TXT_Dialog_SpecialOfferName=dialog.findViewById(R.id.TXT_Dialog_SpecialOfferName);
        TXT_Dialog_SubText1=dialog.findViewById(R.id.TXT_Dialog_SubText1);
        TXT_Dialog_SubText2=dialog.findViewById(R.id.TXT_Dialog_SubText2);
        BTN_Dialog_SignUp=dialog.findViewById(R.id.BTN_Dialog_SignUp);

        // When the user is logged in and has a car, neither branch runs and the button keeps its
        // layout label.
        if(!APP.isLoggedIn())
            BTN_Dialog_SignUp.setText("Sign Up");
        else if(!IsCarAdded)
            BTN_Dialog_SignUp.setText("Add Car");

        LL_Dialog_Skip=dialog.findViewById(R.id.LL_Dialog_Skip);
        LL_Dialog_Skip.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                dialog.dismiss();
            }
        });

        // Follows the same order as the label: logged out sets the show-special-offer flag and
        // goes to login, logged in without a car goes to add-car, otherwise the tap only
        // dismisses.
        BTN_Dialog_SignUp.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                dialog.dismiss();

                if(!APP.isLoggedIn())
                {
                    APP.setShowSpecialOffer(true);
                    navigateToInstructions(SpecialInstructionsFragment.InstructionType.LOGIN);
                }
                else if(!IsCarAdded)
                    navigateToInstructions(SpecialInstructionsFragment.InstructionType.ADD_CAR);
            }
        });

        // Only the list layout is returned; the prompt dialog lives in its own window.
        return inflater.inflate(R.layout.common_list_fragment, container, false);
    }

    @Override
    protected void onListItemClick(AdapterView<?> l,View v,int position,long id) {
        // Rows whose data is not a SpecialOffer are ignored on click.
        final ListItem item = getListAdapter().getItem(position);

        TextView titleView;
        // The prompt headline reuses the tapped row's title, so a row titled "Free Wash" gives
        // "Want Free Wash ?".
        titleView=v.findViewById(R.id.title);

        if (item.getData() instanceof SpecialOffer) {
            // Logged in with a car always opens details. In both other cases a download-incentive
            // offer shows the prompt and any other offer opens details.
            if(APP.isLoggedIn())
            {
                if(IsCarAdded)
                {
                    showOfferDetails((SpecialOffer) getListAdapter().getItem(position).getData());
                }
                else if(!IsCarAdded)
                {
                    TXT_Dialog_SpecialOfferName.setText("Want "+titleView.getText().toString()+" ?");
                    // Non-breaking spaces join the words, so the TextView cannot wrap between
                    // them.
                    TXT_Dialog_SubText1.setText("We\u00a0thought\u00a0so!\u00a0Add\u00a0a\u00a0car\u00a0to\u00a0your\u00a0account\u00a0to\u00a0gain\u00a0access\u00a0to\u00a0the\u00a0best\u00a0deals!");
                    TXT_Dialog_SubText2.setVisibility(View.GONE);

                    if(((SpecialOffer)item.getData()).isDownloadIncentiveOffer())
                        dialog.show();
                    else
                        showOfferDetails((SpecialOffer) getListAdapter().getItem(position).getData());
                }
            }
            else
            {
                TXT_Dialog_SpecialOfferName.setText("Want "+titleView.getText().toString()+" ?");
                TXT_Dialog_SubText1.setText("We thought so! Create an account and add a car to gain access to the best deals!");
                TXT_Dialog_SubText2.setVisibility(View.GONE);

                if(((SpecialOffer)item.getData()).isDownloadIncentiveOffer())
                    dialog.show();
                else
                    showOfferDetails((SpecialOffer) getListAdapter().getItem(position).getData());
            }
        }
    }

    /**
     * A parent that is not a SpecialOffersFragment throws ClassCastException, and a missing parent
     * throws NullPointerException.
     */
    protected void showOfferDetails(SpecialOffer offer) {
        ((SpecialOffersFragment)getParentFragment()).showOfferDetails(offer);
    }

    /**
     * This covariant override lets callers use adapter methods such as getItem(position).getData()
     * without casting.
     */
    @Override
    public JourneyMessageAdapter getListAdapter() {
        return (JourneyMessageAdapter)super.getListAdapter();
    }

    /**
     * The instruction type travels as its ordinal. Before starting, this also sets the static
     * IntentExtra.FromSpecialOffer flag and adds a false SPECIAL_OFFER extra.
     */
    private void navigateToInstructions(@NonNull SpecialInstructionsFragment.InstructionType type) {
        final Intent intent = new Intent(getBaseActivity(), SpecialInstructionsActivity.class);
        intent.putExtra(IntentExtra.SPECIAL_INSTRUCTION_TYPE, type.ordinal());
        IntentExtra.FromSpecialOffer =true;
        intent.putExtra(IntentExtra.SPECIAL_OFFER, false);
        startActivity(intent);
    }
}
