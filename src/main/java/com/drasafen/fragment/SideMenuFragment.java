/*
 * Builds and drives a sliding side menu: a list of main rows that can swap in place to a sub menu,
 * a profile header, and bottom actions for refer-and-earn, scan-to-pay and rate-app. onCreateView
 * inflates the layout, then calls bindViews, setupMenu and bindListeners in that order, because
 * the later steps use the views and fonts found by bindViews. Row taps go through onItemClick to
 * openMenuItem, which either rebuilds the list adapter (main or sub) or calls switchFragment with
 * a screen index. switchFragment stores that index as the menu type in AppPrefs, and showMainMenu,
 * showSubMenu and refreshSelection read it back to choose which row or the profile header is
 * highlighted.
 */
package com.drasafen.fragment;

import android.support.v4.content.ContextCompat;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasafen.HomeActivity;
import com.drasafen.R;

import app.adapter.LeftMenuAdapter;
import app.repository.OrderDbHelper;
import app.callback.ScanQrMenuClickListener;
import app.callback.ReferAndEarnMenuClickListener;
import app.callback.RateMenuClickListener;
import app.callback.SideMenuImageListener;
import app.callback.SideMenuImageRequestListener;
import app.callback.ReplaceFragmentRunnable;
import app.model.LeftMenuItem;
import app.model.ReferralInfo;
import app.session.AppLogger;
import app.session.NetworkChecker;
import app.session.SharedPrefs;
import app.session.AppPrefs;
import app.session.CropCircleTransformation;

import java.util.ArrayList;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

/**
 * Serves as its own listener for list row taps and for the profile header; the scan, refer and
 * rate actions get separate listener objects that are handed this fragment.
 */
public class SideMenuFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener {
	/**
	 * Set in onCreateView; bindViews and the image-container lookup in updateProfile both search
	 * inside it, so it must exist before either runs.
	 */
	public View rootView;

	/**
	 * Created in bindViews; resetMenuStyles applies regularFont, so it only works after bindViews
	 * has run.
	 */
	public Typeface semiboldFont, regularFont;

	public ImageView profileImage;

	public TextView nameText, lastNameText, mobileText;

	public ListView menuListView;

	/**
	 * Replaced each time a list is built (setupMenu, showMainMenu, showSubMenu) and set on the
	 * list view, so it is the same object the click handlers read back from
	 * menuListView.getAdapter().
	 */
	public LeftMenuAdapter menuAdapter;

	public RelativeLayout profileInfoLayout;

	public ImageView referEarnImage, rateAppImage;

	public TextView referEarnText, scanToPayText, rateAppText;
    public View menuLine;
	public LinearLayout referEarnLayout, rateAppLayout;

	/**
	 * Shared by onClick and onItemClick, so one debounce window covers both. Example: a row tap at
	 * 5000 ms stores 5000; a profile tap at 5600 is dropped (600 < 1000), while a row tap at 5300
	 * goes through (300 >= 250).
	 */
	public long lastClickTime = 0;

	/*
	 * GETTERS
	 */
	public final HomeActivity getHomeActivity() {
		// Casts without a check, so the fragment only works inside a HomeActivity; any other host
		// throws ClassCastException here.
		return (HomeActivity) getActivity();
	}


	/**
	 * Needs rootView already inflated; every lookup below returns null if the id is absent from
	 * the layout.
	 */
	public final void bindViews() {
		menuListView = (ListView) rootView.findViewById(R.id.frg_menu_listview);
		profileInfoLayout = (RelativeLayout) rootView.findViewById(R.id.menuProfileInfo);
		profileImage = (ImageView) rootView.findViewById(R.id.ivProfilePic);
		rateAppImage = (ImageView) rootView.findViewById(R.id.frg_menu_img_rate_app);
		referEarnImage = (ImageView) rootView.findViewById(R.id.frg_menu_img_refer_earn);
		nameText = (TextView) rootView.findViewById(R.id.tvName);
		lastNameText = (TextView) rootView.findViewById(R.id.tvLastName);
		mobileText = (TextView) rootView.findViewById(R.id.tvMobileNumber);
		referEarnText = (TextView) rootView.findViewById(R.id.frg_menu_tv_refer_earn);
		scanToPayText = (TextView) rootView.findViewById(R.id.frg_menu_tv_scan_to_pay);
		rateAppText = (TextView) rootView.findViewById(R.id.frg_menu_tv_rate_app);
		menuLine=(View)rootView.findViewById(R.id.frg_menu_line);
		rateAppLayout = (LinearLayout) rootView.findViewById(R.id.frg_menu_ll_rate_app);
		referEarnLayout = (LinearLayout) rootView.findViewById(R.id.frg_menu_ll_refer_earn);

		regularFont = Typeface.createFromAsset(getActivity().getAssets(), getActivity().getResources().getString(R.string.font_reg));
		semiboldFont = Typeface.createFromAsset(getActivity().getAssets(), getActivity().getResources().getString(R.string.font_semibold));

	}

	/**
	 * Closes the sliding menu before leaving for the store page; if no app handles the market:
	 * URI, the exception is only printed and the user stays in the app.
	 */
	public final void openAppInStore() {
		getHomeActivity().getSlidingMenu().toggle();
		Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	public void showMainMenu() {
		// Row i takes title i and icon i, so the string array and the icon array must list rows in
		// the same order.
		String[] menu = getResources().getStringArray(R.array.array_menu);
		TypedArray menuIcons = getResources().obtainTypedArray(R.array.array_menu_image);
		String selectedMenuItem = AppPrefs.getInstance(getActivity()).getMenuType();

		// -1 matches no row, so nothing is highlighted when no index is stored or the stored index
		// is not in the switch (for example 9, 15 or 13's sibling screens not listed). The stored
		// text must be numeric, or parseInt throws NumberFormatException.
		int menuForSelect = -1;
		if (selectedMenuItem != null) {

			// map the stored screen index to the main menu row to highlight
			switch (Integer.parseInt(selectedMenuItem)) {
			// Screens 1, 3, 7, 4 and 8 are opened from the sub menu, so the main menu highlights row
			// 1, the row that opens that sub menu.
			case 1:
			case 3:
			case 7:
			case 4:
			case 8:
				menuForSelect = 1;
				break;
			// Both 13 (restaurant explore) and 10 (restaurant menu) are opened by main row 0, so
			// either one highlights row 0.
			case 13:
			case 10:
				menuForSelect = 0;
				break;
			case 5:
				menuForSelect = 2;
				break;
			case 17:
				menuForSelect = 3;
				break;
			case 6:
				menuForSelect = 4;
				break;


			}

		}

		ArrayList<LeftMenuItem> menuList = new ArrayList<LeftMenuItem>();
		for (int index = 0; index < menu.length; index++) {
			LeftMenuItem item = new LeftMenuItem();
			item.setSelected(false);
			if (index == menuForSelect)
				item.setSelected(true);
			item.setIconResId(menuIcons.getResourceId(index, 0));
			item.setTitle(menu[index]);
			menuList.add(item);
		}
		// The false flag marks this list as the main menu; onItemClick reads it back through
		// isSubMenu() to pick the routing branch in openMenuItem.
		menuAdapter = new LeftMenuAdapter(getActivity(), menuList, 1, false);
		menuListView.setAdapter(menuAdapter);
	}

	/**
	 * Sub menu row 0 returns to the main menu, so stored indices map to rows 1 to 5; for example a
	 * stored "7" highlights row 3, the saved-orders row that openMenuItem opens with index 7.
	 */
	public final void showSubMenu() {
		String[] subMenu = getResources().getStringArray(R.array.array_sub_menu);
		TypedArray subMenuIcons = getResources().obtainTypedArray(R.array.array_sub_menu_image);
		String selectedMenuItem = AppPrefs.getInstance(getActivity()).getMenuType();
		int submenuSelcted = -1;
		if (selectedMenuItem != null) {
			// map the stored screen index to the sub menu row to highlight
			switch (Integer.parseInt(selectedMenuItem)) {
			case 1:
				submenuSelcted = 1;
				break;
			case 3:
				submenuSelcted = 2;
				break;
			case 7:
				submenuSelcted = 3;
				break;
			case 4:
				submenuSelcted = 4;
				break;
			case 8:
				submenuSelcted = 5;
				break;

			}
		}

		ArrayList<LeftMenuItem> menuList = new ArrayList<LeftMenuItem>();

		for (int index = 0; index < subMenu.length; index++) {

			LeftMenuItem item = new LeftMenuItem();
			item.setIconResId(subMenuIcons.getResourceId(index, 0));
			item.setSelected(false);
			if (index == submenuSelcted)
				item.setSelected(true);
			item.setTitle(subMenu[index]);
			menuList.add(item);
		}
		// The true flag makes onItemClick route taps on this list through the sub-menu branch of
		// openMenuItem.
		menuAdapter = new LeftMenuAdapter(getActivity(), menuList, 1, true);
		menuListView.setAdapter(menuAdapter);
	}

	/**
	 * Sets up the bottom actions, then builds the main list with no row selected, unlike
	 * showMainMenu, which restores the stored selection.
	 */
	public final void setupMenu() {
		menuListView.setDivider(null);

		if (AppPrefs.getInstance(getContext()).getReferApplicable().equalsIgnoreCase("1")) {
			// Title comes from a stored preference, falling back to the string resource when none
			// is saved.
			referEarnText.setText(SharedPrefs.getString("PREF_REFER_MENU_TITEL", getString(R.string.menu_bottom_refer_and_earn)));
			referEarnLayout.setVisibility(View.VISIBLE);
			menuLine.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the space of the refer row and its divider, so the
			// layout below does not shift.
			referEarnLayout.setVisibility(View.INVISIBLE);
			menuLine.setVisibility(View.INVISIBLE);
		}

		// A stored restaurant id shows the plain grey QR icon in the unselected state; without one
		// the action is shown selected with the selected icon and white text.
		if (AppPrefs.getInstance(getContext()).getRestaurantId() != null) {
			scanToPayText.setSelected(false);
			scanToPayText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.menu_ic_qr_code, 0, 0, 0);
			scanToPayText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_cccccc));
		} else {
			scanToPayText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.menu_ic_qr_code_selected, 0, 0, 0);
			scanToPayText.setSelected(true);
			scanToPayText.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));

		}

		// The preference defaults to false, so scan-to-pay stays hidden until it is explicitly
		// turned on.
		if (SharedPrefs.getBoolean("PREF_IS_SHOW_SCAN_TO_PAY", false)) {
			scanToPayText.setVisibility(View.VISIBLE);
		} else {
			scanToPayText.setVisibility(View.GONE);
		}


		// Puts the refer and rate actions back to their default icons, font and grey colour before
		// the list is shown.
		resetMenuStyles();

		String[] menu = getResources().getStringArray(R.array.array_menu);
		TypedArray menuIcons = getResources().obtainTypedArray(R.array.array_menu_image);

		ArrayList<LeftMenuItem> menuList = new ArrayList<LeftMenuItem>();
		for (int index = 0; index < menu.length; index++) {
			LeftMenuItem item = new LeftMenuItem();
			item.setIconResId(menuIcons.getResourceId(index, 0));
			item.setSelected(false);
			item.setTitle(menu[index]);
			menuList.add(item);
		}
		menuAdapter = new LeftMenuAdapter(getActivity(), menuList, 1, false);
		menuListView.setAdapter(menuAdapter);

	}

	/**
	 * Only touches the profile header: it is cleared and then selected when the stored index is 9,
	 * the index the profile tap in onClick passes to switchFragment. With no stored index the
	 * header keeps its current state.
	 */
	public void refreshSelection() {
		((LeftMenuAdapter) menuListView.getAdapter()).notifyDataSetChanged();
		String calledMenuText = AppPrefs.getInstance(getActivity()).getMenuType();
		if (calledMenuText != null) {
			int calledMenu = Integer.parseInt(calledMenuText);
			profileInfoLayout.setSelected(false);
			switch (calledMenu) {
			case 9:
				profileInfoLayout.setSelected(true);
				break;
				}
		}

	}

	/**
	 * Refreshes the header from the locally stored profile; when none is stored, nothing below
	 * changes. A picture URL wins over a picture path, and each case loads with its own listener;
	 * with neither, the default image is shown and the image container background is cleared.
	 */
	public void updateProfile() {
		notifyMenuAdapter();
		ReferralInfo referralInfo = OrderDbHelper.getUserProfile();

		if (referralInfo != null) {
			if (referralInfo.getProfilePicture() != null && referralInfo.getProfilePicture().length() > 0) {
				Uri uri=Uri.parse(referralInfo.getProfilePicture());
				DrawableTypeRequest request = Glide.with(getActivity()).load(uri);
				request.placeholder(R.drawable.default_profile_pic);
				request.bitmapTransform(new Transformation[] { new CropCircleTransformation(getActivity()) });
				// false keeps Glide's memory cache in use, so a repeat load of the same URI can be
				// served from memory.
				request.skipMemoryCache(false);
				request.listener(new SideMenuImageListener(SideMenuFragment.this));
				request.into(profileImage);
			} else if (referralInfo.getProfilePicturePath() != null && referralInfo.getProfilePicturePath().length() > 0) {
				Uri uri = Uri.parse(referralInfo.getProfilePicturePath());
				DrawableTypeRequest request = Glide.with(getActivity()).load(uri);
				request.placeholder(R.drawable.default_profile_pic);
				request.bitmapTransform(new Transformation[] { new CropCircleTransformation(getActivity()) });
				request.skipMemoryCache(false);
				request.listener(new SideMenuImageRequestListener(SideMenuFragment.this));
				request.into(profileImage);
			} else {
				profileImage.setImageResource(R.drawable.default_profile_pic);
				rootView.findViewById(R.id.sidemenu_rl_image).setBackground(null);
			}
			String ownerName = referralInfo.getFirstName();
			String OwnerLastName = referralInfo.getLastName();
			String mobile = referralInfo.getMobileNumber();
			String countryCode = AppPrefs.getInstance(getActivity()).getCountryCode();
			// Null or blank names leave whatever text the views already show.
			if (ownerName != null && ownerName.trim().length() > 0)
				nameText.setText(ownerName);
			if (OwnerLastName != null && OwnerLastName.trim().length() > 0)
				lastNameText.setText(OwnerLastName);
			if (mobile != null && mobile.trim().length() > 0) {
				// Splits numbers longer than five characters after the fifth one; with country
				// code "44" and mobile "1234567890" this shows "+44 12345 67890", while "1234"
				// shows "+44 1234". The length test uses the untrimmed number.
				if (mobile.length() > 5)mobileText.setText("+" + countryCode + " " + mobile.substring(0, 5) + " " + mobile.substring(5, mobile.length()));
	            else mobileText.setText("+" + countryCode + " " + mobile);
			}
		}
	}

	/**
	 * Repeats the bottom-action part of setupMenu without rebuilding the list or resetting styles;
	 * it notifies the current adapter first, so setupMenu must already have created one.
	 */
	public void refreshReferAndPay() {
		notifyMenuAdapter();
		if (AppPrefs.getInstance(getContext()).getReferApplicable().equalsIgnoreCase("1")) {
			referEarnText.setText(SharedPrefs.getString("PREF_REFER_MENU_TITEL", getString(R.string.menu_bottom_refer_and_earn)));
			referEarnLayout.setVisibility(View.VISIBLE);
            menuLine.setVisibility(View.VISIBLE);
		} else {
			referEarnLayout.setVisibility(View.INVISIBLE);
            menuLine.setVisibility(View.INVISIBLE);
		}

		if (AppPrefs.getInstance(getContext()).getRestaurantId() != null) {
			scanToPayText.setSelected(false);
			scanToPayText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.menu_ic_qr_code, 0, 0, 0);
			scanToPayText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_cccccc));
		} else {
			scanToPayText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.menu_ic_qr_code_selected, 0, 0, 0);
			scanToPayText.setSelected(true);
			scanToPayText.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));

		}

		if (SharedPrefs.getBoolean("PREF_IS_SHOW_SCAN_TO_PAY", false)) {
			scanToPayText.setVisibility(View.VISIBLE);
		} else {
			scanToPayText.setVisibility(View.GONE);
		}
	}


	/**
	 * Called when the menu is set up and on every row tap, so any highlight on the refer and rate
	 * actions is undone when a list row is chosen.
	 */
	public final void resetMenuStyles() {

		referEarnImage.setImageResource(R.drawable.menu_ic_refer_earn);

		rateAppImage.setImageResource(R.drawable.menu_ic_rate);
		rateAppText.setTypeface(regularFont);
		rateAppText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));

		referEarnText.setTypeface(regularFont);
		referEarnText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));

	}

	/**
	 * Requires bindViews first, since every view here is found there; list rows and the profile
	 * header both land in this fragment's own handlers.
	 */
	public final void bindListeners() {
		menuListView.setOnItemClickListener(SideMenuFragment.this);
		profileInfoLayout.setOnClickListener(SideMenuFragment.this);
		scanToPayText.setOnClickListener(new ScanQrMenuClickListener(SideMenuFragment.this));
		referEarnLayout.setOnClickListener(new ReferAndEarnMenuClickListener(SideMenuFragment.this));
		rateAppLayout.setOnClickListener(new RateMenuClickListener(SideMenuFragment.this));
	}

	public void notifyMenuAdapter() {
		menuAdapter.notifyDataSetChanged();
	}

	/*
	 * OVERRIDE
	 */
	@Override
	public void onClick(View v) {
		// Only the profile header is handled; other views registered with this listener fall
		// through to default and do nothing.
		switch (v.getId()) {
		case R.id.menuProfileInfo:
			long elapsedRealtime = SystemClock.elapsedRealtime();
			// Drops a profile tap within 1000 ms of the previous tap on a row or the header.
			if (elapsedRealtime - lastClickTime < 1000) {
				return;
			}
			lastClickTime = SystemClock.elapsedRealtime();
			// Clears every row so only the header appears selected while the profile screen is
			// shown.
			LeftMenuAdapter menuAdapter = (LeftMenuAdapter) menuListView.getAdapter();
			for (int index = 0; index < menuAdapter.getCount(); index++) {
				menuAdapter.getItem(index).setSelected(false);
			}
			profileInfoLayout.setSelected(true);
			menuAdapter.notifyDataSetChanged();

			getHomeActivity().setHomeTitle(getString(R.string.title_profileinfo_fragment));
			Fragment frgProfileInfo = new ProfileFragment();
			// Index 9 is stored as the menu type, which refreshSelection later uses to reselect
			// the header.
			switchFragment(frgProfileInfo, 9);
			break;
		default:
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent; the three setup calls must keep this order because setupMenu
		// and bindListeners use the fields bindViews fills.
		rootView = inflater.inflate(R.layout.frg_menu_left, null);
		bindViews();
		setupMenu();
		bindListeners();
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
		AppLogger.logError("position" + position);
		long elapsedRealtime = SystemClock.elapsedRealtime();
		// Row taps use a shorter window than the header: a row tap within 250 ms of the previous
		// tap is dropped.
		if (elapsedRealtime - lastClickTime < 250) {
			return;
		}
		lastClickTime = SystemClock.elapsedRealtime();

		// All rows and the header are cleared before routing; the tapped row is not marked here,
		// so a highlight only returns when a list is rebuilt from the stored index or
		// highlightItem is called.
		LeftMenuAdapter menuAdapter = (LeftMenuAdapter) menuListView.getAdapter();
		for (int index = 0; index < menuAdapter.getCount(); index++) {
			menuAdapter.getItem(index).setSelected(false);
		}
		profileInfoLayout.setSelected(false);
		resetMenuStyles();
		menuAdapter.notifyDataSetChanged();
		openMenuItem(position, menuAdapter.isSubMenu());
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Does nothing before the list and its adapter exist; the caller must pass a row index that
	 * exists in whichever list, main or sub, is currently shown.
	 */
	public void highlightItem(final int index) {
		if (menuListView != null && menuListView.getAdapter() != null) {
			LeftMenuAdapter menuAdapter = (LeftMenuAdapter) menuListView.getAdapter();
			for (int i = 0; i < menuAdapter.getCount(); i++) {
				menuAdapter.getItem(i).setSelected(false);
			}
			menuAdapter.getItem(index).setSelected(true);
			profileInfoLayout.setSelected(false);
			menuAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Routes a tapped position to a screen. Sub menu rows 1 to 5 pass indices 1, 3, 7, 4 and 8,
	 * the same values showSubMenu maps back to those rows; main rows 2 to 4 pass 5, 17 and 6. Main
	 * row 1 and sub row 0 only swap the list and store no new index.
	 */
	public final void openMenuItem(int pos, boolean isSubMenu) {
		AppLogger.logError(isSubMenu ? "issubmen" : "menu");
		AppLogger.logError("position : " + pos);
		if (isSubMenu) {
			if (pos == 0)
				showMainMenu();
			else if (pos == 1) {
				Fragment frgOrders = new FrgCurrentOrder();
				Bundle bundle = new Bundle();
				// Flags to the current-order screen that it was opened from the side menu.
				bundle.putBoolean("isFromSideMenu", true);
				frgOrders.setArguments(bundle);
				switchFragment(frgOrders, 1);
			} else if (pos == 2) {
				getHomeActivity().setHomeTitle(getString(R.string.title_order_history_fragment));
				Bundle orderBun = new Bundle();
				orderBun.putBoolean("isFromRestaurant", true);
				OrderHistoryFragment frgOrderHistory = new OrderHistoryFragment();
				frgOrderHistory.setArguments(orderBun);
				switchFragment(frgOrderHistory, 3);
			} else if (pos == 3) {
				getHomeActivity().setHomeTitle(getString(R.string.title_save_order));
				SavedOrderFragment frgFav = new SavedOrderFragment();
				switchFragment(frgFav, 7);
			} else if (pos == 4) {
				getHomeActivity().setHomeTitle(getString(R.string.title_favorite_fragment));
				FavoriteFragment frgFav = new FavoriteFragment();
				switchFragment(frgFav, 4);
			} else if (pos == 5) {
				switchFragment(new FrgPrepaidOrders(), 8);
			}
		} else {
			// With a stored restaurant id, row 0 always opens the restaurant menu (index 10)
			// whether or not the network is up. Without one it opens the explore screen (index 13)
			// when online and the no-internet screen (index 15) when offline.
			if (pos == 0) {
				if (NetworkChecker.isNetworkAvailable()) {
					if (AppPrefs.getInstance(getActivity()).getRestaurantId() == null) {
						getHomeActivity().setHomeTitle(getString(R.string.app_name));
						Bundle bun = new Bundle();
						bun.putBoolean("isLanding", true);
						ExploreRestaurantFragment frgCategoriesFrag = new ExploreRestaurantFragment();
						frgCategoriesFrag.setArguments(bun);
						switchFragment(frgCategoriesFrag, 13);
					} else {

						// The title is the selected branch name when one is stored, otherwise the
						// app name.
						if (OrderDbHelper.getSelectedBranch() != null){
							getHomeActivity().setHomeTitle(OrderDbHelper.getSelectedBranch().getName());}
						else{
							getHomeActivity().setHomeTitle(getString(R.string.app_name));}

						NewMenuFragment frgMenu = new NewMenuFragment();
						switchFragment(frgMenu, 10);
					}

				} else {
					if(AppPrefs.getInstance(getActivity()).getRestaurantId()==null) {
						NoInternetFragment frgNoInternet = new NoInternetFragment();
						switchFragment(frgNoInternet, 15);
					}else{
						if (OrderDbHelper.getSelectedBranch() != null){
							getHomeActivity().setHomeTitle(OrderDbHelper.getSelectedBranch().getName());}
						else{
							getHomeActivity().setHomeTitle(getString(R.string.app_name));}
						NewMenuFragment frgMenu = new NewMenuFragment();
						switchFragment(frgMenu, 10);
					}
				}
			} else if (pos == 1) {
				showSubMenu();
			} else if (pos == 2) {
				getHomeActivity().setHomeTitle(getString(R.string.title_offers_fragment));
				switchFragment(new OffersFragment(), 5);
			} else if (pos == 3) {
				getHomeActivity().setHomeTitle(getString(R.string.title_drasafen_credit));
				switchFragment(new CreditFragment(), 17);
			} else if (pos == 4) {
				getHomeActivity().setHomeTitle(getString(R.string.title_help_fragment));
                switchFragment(new HelpFragment(), 6);
			}
		}
	}

	// RUNNABLE
	public final Handler handler = new Handler();

	// stores the screen index and replaces the fragment after a short delay
	public final void switchFragment(Fragment fragment, int fragIndex) {
		// The explore screen (index 13) keeps the location and search controls; every other screen
		// hides them first.
		if (fragIndex != 13) {
			getHomeActivity().hideLocation();
			getHomeActivity().hideSearch();
		}
		// Stored as text, and read back with Integer.parseInt by the selection methods, so the
		// index is saved before the replacement runs.
		AppPrefs.getInstance(getActivity()).setMenuType(fragIndex + "");
		// Clears every pending callback on this handler, so when two switches arrive within the
		// delay, for example at 0 ms and 10 ms, only the second replacement runs.
		handler.removeCallbacksAndMessages(null);
		// The replacement runs 25 ms later on the handler's thread rather than inside the click.
		handler.postDelayed(new ReplaceFragmentRunnable(SideMenuFragment.this, fragment, fragIndex), 25);
	}
}
