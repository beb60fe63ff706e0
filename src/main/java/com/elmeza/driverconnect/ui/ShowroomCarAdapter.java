/*
 * Shows showroom cars as list rows, one per ShowroomCar. getView inflates a row once, keeps its
 * views in a ViewHolder tag, and on each call fills the name, optional price, distance, subtitle,
 * image and certified-used badge. The two flags fixed at construction steer the helpers.
 * mIsInventoryList picks either the car's own price and exterior color or the model's minimum
 * price and vehicle count. mDisplayPrices decides whether a price is written at all.
 */
package com.elmeza.driverconnect.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmeza.driverconnect.MainApp;
import com.elmeza.driverconnect.R;
import com.elmeza.driverconnect.domainobjects.legacy.CarCondition;
import com.elmeza.driverconnect.domainobjects.legacy.ShowroomCar;
import com.elmeza.driverconnect.utils.ActivityHelper;
import com.elmeza.driverconnect.utils.FormatHelper;
import com.elmeza.driverconnect.utils.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.NumberFormat;

/**
 * An ArrayAdapter that acts as a bridge between an ArrayList of ShowroomCar objects and the View
 * that should display the ShowroomCar.
 */
public class ShowroomCarAdapter extends ArrayAdapter<ShowroomCar>{

	/**
	 * Built once and shared by every row's image request.
	 */
	private static final DisplayImageOptions IMAGE_DISPLAY_OPTIONS = ImageLoaderHelper.
			getDefaultDisplayOptions(R.drawable.small_placeholder_car, R.drawable.image_not_found);

	private boolean mIsInventoryList;
	private boolean mDisplayPrices;

	/**
	 * Constructor for the adapter.
	 *
	 * @param isInventoryList Whether this list is showing inventory, or make/model.
	 * @param displayPrices Whether prices are shown for each car.
	 */
	public ShowroomCarAdapter(Context context, boolean isInventoryList, boolean displayPrices) {
		super(context, 0);
		mIsInventoryList = isInventoryList;
		mDisplayPrices = displayPrices;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).
					inflate(R.layout.showroom_car_item, parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final ShowroomCar car = getItem(position);
		viewHolder.title.setText(car.getName());
		// When prices are off, the price view is never touched and keeps its layout visibility;
		// because the flag is fixed per adapter, recycled rows stay consistent.
		if (mDisplayPrices) {
			viewHolder.price.setText(getPrice(car));
			viewHolder.price.setVisibility(View.VISIBLE);
		}
		// Distance shows only outside single-store mode and only when positive; zero or a negative
		// distance hides it.
		if (!MainApp.getInstance().isSingleStoreMode() && car.getDistanceFromUser() > 0) {
			viewHolder.distance.setText(getDistanceFromUser(car));
			viewHolder.distance.setVisibility(View.VISIBLE);
		} else {
			viewHolder.distance.setVisibility(View.GONE);
		}
		final String subtitle = getSubtitle(car);
		if (!TextUtils.isEmpty(subtitle)) {
			viewHolder.subtitle.setText(subtitle);
			viewHolder.subtitle.setVisibility(View.VISIBLE);
		} else if (ActivityHelper.isTablet()) {
			viewHolder.subtitle.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.subtitle.setVisibility(View.GONE);
		}
		ImageLoader.getInstance().displayImage(car.getImageUrl(), viewHolder.image,
				IMAGE_DISPLAY_OPTIONS);
		// A certified used car shows the badge unless its own CPO badge is uploaded.
		if (car.getCondition() == CarCondition.CERTIFIED_USED && !car.isCpoBadgeUploaded()) {
			viewHolder.certifiedUsedBadge.setVisibility(View.VISIBLE);
		} else {
			viewHolder.certifiedUsedBadge.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Inventory rows use the car's price and model rows use the minimum price. A value of exactly
	 * 0, or -1 and below, shows the call-for-price text with no asterisk, while values strictly
	 * between -1 and 0 are formatted like any other price. Model rows get the from prefix and a
	 * space before the amount, and the disclaimer flag appends an asterisk.
	 */
	private String getPrice(ShowroomCar car) {
		double price;
		if (mIsInventoryList) {
			price = car.getPrice();
		} else {
			price = car.getMinPrice();
		}
		String priceString;
		if (price <= -1 || price == 0) {
			priceString = getContext().getResources().getString(R.string.showroom_call_for_price);
		} else {
			if (!mIsInventoryList) {
				priceString = getContext().getString(R.string.showroom_from_prefix) + " " +
						FormatHelper.formatCurrency(price, 0);
			} else {
				priceString = FormatHelper.formatCurrency(price, 0);
			}
			if (car.displayPricingDisclaimerAsterisk()) {
				priceString = priceString + "*";
			}
		}
		return priceString;
	}

	/**
	 * Get the subtitle text: the exterior color for an inventory list, or the number of
	 * available vehicles for a model list.
	 */
	private String getSubtitle(ShowroomCar car) {
		if (mIsInventoryList) {
			// Inventory rows give the color in parentheses, such as "(Red)", or an empty string
			// that hides the subtitle. Model rows always have text, even "(0 available)" for a
			// count of zero.
			return !TextUtils.isEmpty(car.getExteriorColor()) ? "(" + car.getExteriorColor() + ")" : "";
		}
		else {
			return "(" + car.getVehicleCount() + " available)";
		}
	}

	/**
	 * Gets the distance the given car's store is from the user.
	 */
	private String getDistanceFromUser(ShowroomCar car) {
		// Uses the default locale's number format with at most two decimals, so 12.3456 becomes
		// 12.35 before it is placed into the miles-away string resource.
		NumberFormat numberFormat = NumberFormat.getInstance();
		numberFormat.setMaximumFractionDigits(2);
		return String.format(getContext().getString(R.string.showroom_search_results_miles_away),
				numberFormat.format(car.getDistanceFromUser()));
	}

	/**
	 * Holds the six views found once per inflated row, so recycled rows skip findViewById.
	 */
	private class ViewHolder {
		public ImageView image;
		public ImageView certifiedUsedBadge;
		public TextView title;
		public TextView price;
		public TextView subtitle;
		public TextView distance;

		public ViewHolder(View convertView) {
			image = convertView.findViewById(R.id.image);
			certifiedUsedBadge = convertView.findViewById(R.id.certified_used_badge);
			title = convertView.findViewById(R.id.title);
			price = convertView.findViewById(R.id.price);
			subtitle = convertView.findViewById(R.id.subtitle);
			distance = convertView.findViewById(R.id.distance);
		}
	}

}
