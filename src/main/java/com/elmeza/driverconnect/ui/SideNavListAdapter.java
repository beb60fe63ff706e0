/*
 * Fills the side navigation menu, one row per SubModule. getView picks each row's label through
 * getModuleName and sets the icon found in MODULE_ICONS by the module's key. It shows a count
 * badge on the Messages or My Cars row when the count given to the constructor is nonzero. Each
 * badge is hidden first, so a recycled row shows one only when the current item calls for it.
 */
package com.elmeza.driverconnect.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.SimpleArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmeza.driverconnect.MainApp;
import com.elmeza.driverconnect.R;
import com.elmeza.driverconnect.domainobjects.legacy.SubModule;
import com.elmeza.driverconnect.utils.MiscUtils;
import com.readystatesoftware.viewbadger.BadgeView;

public class SideNavListAdapter extends ArrayAdapter<SubModule> {

	/**
	 * Fixed at construction; the one-argument constructor leaves both at 0, so no badge is ever
	 * shown.
	 */
	int mMessageCount = 0, mMyCarsCount = 0;


	/**
	 * This adapter's Activity, used for its BadgeViews. The one-argument constructor also
	 * requires an Activity, or the cast throws.
	 */
	Activity activity;
	static BadgeView badge = null;
	/**
	 * Maps a module key to its menu icon. An item whose key is missing gets null back, and
	 * unboxing that null for setCompoundDrawablesWithIntrinsicBounds throws.
	 */
	public static final SimpleArrayMap<String, Integer> MODULE_ICONS = new SimpleArrayMap<String, Integer>();
	static {
		MODULE_ICONS.put("History", R.drawable.ic_menu_cars);
		MODULE_ICONS.put("ServiceAndPartsPage", R.drawable.ic_menu_parts_service);
		MODULE_ICONS.put("Showroom", R.drawable.ic_menu_showroom);
		MODULE_ICONS.put("Loyalty Rewards", R.drawable.ic_menu_rewards);
		MODULE_ICONS.put("Tools", R.drawable.ic_menu_tools);
		MODULE_ICONS.put("Appointment", R.drawable.ic_menu_appointments);
		MODULE_ICONS.put("Location", R.drawable.ic_action_map_view);
		MODULE_ICONS.put("SpecialOffer", R.drawable.ic_menu_offers);
		MODULE_ICONS.put("MessageCtr", R.drawable.ic_menu_messages);
		MODULE_ICONS.put("MyAccount", R.drawable.ic_menu_account);
		MODULE_ICONS.put("Contact", R.drawable.ic_menu_contact);
		MODULE_ICONS.put("SIDE_MENU_PRIVACY_POLICY", R.drawable.ic_menu_terms);
		MODULE_ICONS.put("Storefront", R.drawable.ic_menu_generic);
	}

	public SideNavListAdapter(Context context) {
		super(context, 0);
		activity = (Activity) context;
	}

	/**
	 * Takes the badge counts; a FragmentActivity is already an Activity, so no cast is needed.
	 */
	public SideNavListAdapter(FragmentActivity activity,int messageCount,int myCarsCount) {
		super(activity, 0);
		this.activity = activity;
		this.mMessageCount = messageCount;
		this.mMyCarsCount = myCarsCount;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.side_menu_item, parent, false);
		   // label1 is the layout that the count badge attaches to.
		   viewHolder = new ViewHolder(convertView.findViewById(R.id.label), convertView.findViewById(R.id.label1));
		   convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.countBadge.setBadgePosition(10);
		// A recycled row may still show the previous item's badge, so it is hidden before anything
		// else.
		viewHolder.countBadge.hide();
		SubModule menuItem = getItem(position);
		viewHolder.label.setText(getModuleName(menuItem));
		viewHolder.label.setCompoundDrawablesWithIntrinsicBounds(MODULE_ICONS.get(menuItem.getKey()), 0, 0, 0);
		if (isTablet(getContext())) {
		}
		viewHolder.countBadge.hide();
		// Only the "My Cars" and "Messages" entries show a count badge
		if(getModuleName(menuItem).equalsIgnoreCase("My Cars") || getModuleName(menuItem).equalsIgnoreCase("Messages")) {
			viewHolder.countBadge.hide();

			// The match uses the displayed name, so in the Spanish path it depends on the titles
			// getModuleTitle returns.
			if(getModuleName(menuItem).equalsIgnoreCase("Messages") && mMessageCount != 0)
			{
				viewHolder.countBadge.setText(mMessageCount + "");
				viewHolder.countBadge.show();
			}else if(getModuleName(menuItem).equalsIgnoreCase("My Cars") && mMyCarsCount != 0)
			{
				viewHolder.countBadge.setText(mMyCarsCount + "");
				viewHolder.countBadge.show();
			}else if(position == 9){
				viewHolder.countBadge.hide();
			}
		} else {
			viewHolder.countBadge.hide();
		}

		// The row at position 9 never shows a badge, whatever its name.
		if(position == 9){
			viewHolder.countBadge.hide();
		}

		return convertView;
	}

	private class ViewHolder {
		public TextView label;
		public LinearLayout badgeLayout;
		public BadgeView countBadge;

		public ViewHolder(TextView label, final LinearLayout badgeLayout) {
			this.label = label;
			this.badgeLayout = badgeLayout;
			// Uses the adapter's activity field, so it is created once per inflated row and reused
			// with that row.
			this.countBadge = new BadgeView(activity, badgeLayout);
			this.countBadge.hide();
		}
	}

	/**
	 * True for the large or xlarge size bucket, read from the size bits of screenLayout.
	 */
	public boolean isTablet(Context context) {
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout &
				Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((context.getResources().getConfiguration().screenLayout &
				Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}

	/**
	 * The Storefront key takes its title from the preferred store, which must be set. Other keys
	 * use the module's own name unless the locale check for "es" passes, in which case the app's
	 * title for the key is used.
	 */
	private String getModuleName(SubModule module) {
		if ("Storefront".equals(module.getKey())) {
			return MainApp.getInstance().getPreferredStore().getAdditionalMenuOptionTitle();
		} else {
			if (!MiscUtils.isLocale("es")) {
				return module.getName();
			} else {
				return MainApp.getInstance().getModuleTitle(module.getKey());
			}
		}
	}

}
