/*
 * Shows a table-confirmation screen that decides, from the launch arguments and stored
 * preferences, whether the user goes straight to the menu or must first confirm a table that is
 * already reserved or has a manager-placed order. onCreateView binds the views, fills them from
 * the selected branch and the "selectedTable" argument, then wires the click and back listeners,
 * and populateContent may call openMenu at once. Yes either opens the menu or sends an access
 * request whose callback reports back to this fragment, while No cancels the user's own pending
 * request or just leaves the screen. A receiver for "table_access_from_manager" lives from view
 * creation until onDestroyView, and AppState.tableScreenVisible marks that same span.
 */
package com.drasafen.fragment;

import android.support.v4.app.FragmentTransaction;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasafen.FullScreenVideoActivity;
import com.drasafen.HomeActivity;
import com.drasafen.R;
import com.drasafen.utils.CustomTypefaceSpan;

import app.api.ApiClient;
import app.api.ApiParams;
import app.api.AppState;
import app.callback.CancelTableRequestCallback;
import app.callback.TableAccessReceiver;
import app.callback.TableOccupiedBackListener;
import app.callback.TableOccupiedCallback;
import app.callback.TableOccupiedInfoDialog;
import app.callback.TableOccupiedOkDialog;
import app.dialog.OkDialog;
import app.model.OrderInfo;
import app.model.TableInfo;
import app.repository.OrderDbHelper;
import app.session.AppLogger;
import app.session.AppPrefs;
import app.session.NetworkChecker;
import app.session.OverlayDialogHelper;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;


public class TableOccupiedFragment extends BaseFragment implements View.OnClickListener
{
    private View rootView;
    private TextView      reservedTableLabel;
    private TextView      tableNamePerson;
    private ImageView     restaurantImage;
    private ImageView     videoIcon;
    private TextView      managerMessage;
    private TextView      restaurantName;
    private TextView      address;
    private Button        yesButton;
    public Button        noButton;
    private LinearLayout  managerMessageLayout;
    private LinearLayout  companionMessageLayout;
    public TableInfo     selectedTable;
    /**
     * Set when the stored request table id matches the selected table's id; it decides whether No
     * cancels a server-side request or simply leaves.
     */
    public boolean       ownsTable;
    /**
     * Read from the "isFromChangeTable" argument; when true, openMenu restarts HomeActivity as a
     * new task and No finishes the host activity instead of popping the back stack.
     */
    public boolean       fromChangeTable;
    private boolean       isFoodCourt;
    private boolean       isCinema;
    /**
     * Read from "isPreviouslyOccupiedFromManager"; when true, openMenu keeps the stored current
     * order id and status instead of blanking them.
     */
    private boolean       previouslyOccupied;
    private BroadcastReceiver receiver;

    public interface OnBackClickListener
    {
        void onBackClick();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_table_occupied, container, false);
        // bindViews must run before populateContent, because populateContent dereferences every
        // view field; listeners are attached last, after the content and visibility are settled.
        bindViews();
        populateContent();
        setupListeners();
        return rootView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Dismisses any overlay dialog left open, such as one shown while a request was in
        // progress.
        OverlayDialogHelper.dismissOverlay();
    }


    private void bindViews()
    {
        // Raised as soon as the views bind and lowered again in onDestroyView, so the flag spans
        // the view's lifetime.
        AppState.tableScreenVisible= true;
        reservedTableLabel = (TextView) rootView.findViewById(R.id.frg_table_occupied_tv_reserved_table_name_label);

        tableNamePerson = (TextView) rootView.findViewById(R.id.frg_table_occupied_tv_table_name_person);

        managerMessage       = (TextView) rootView.findViewById(R.id.frg_table_occupied_tv_manager_message);

        address              = (TextView) rootView.findViewById(R.id.frg_table_occupied_tv_address);
        restaurantName       = (TextView) rootView.findViewById(R.id.frg_table_occupied_tv_restaurantname);
        yesButton            = (Button)   rootView.findViewById(R.id.frg_table_occupied_btn_yes);
        noButton             = (Button)   rootView.findViewById(R.id.frg_table_occupied_btn_no);

        managerMessageLayout = (LinearLayout) rootView.findViewById(R.id.frg_table_occupied_ll_manager_message);
        companionMessageLayout = (LinearLayout) rootView.findViewById(R.id.frg_table_occupied_ll_companion_message);

        restaurantImage = (ImageView) rootView.findViewById(R.id.frg_table_occupied_img_restaurant);
        videoIcon       = (ImageView) rootView.findViewById(R.id.frg_table_occupied_img_video_icon);

    }

    private void populateContent()
    {
        // The image starts disabled so a tap does nothing until the branch is known to carry a
        // video.
        restaurantImage.setEnabled(false);
        ((HomeActivity) getHostActivity()).hideHeaderItemOrderCount();
        ((HomeActivity) getHostActivity()).setHomeTitle(getHostActivity().getString(R.string.app_name));
        ((HomeActivity) getHostActivity()).hideSearch();

        OrderInfo branch = OrderDbHelper.getSelectedBranch();
        // With no selected branch, the image, name and address keep whatever the layout defines.
        if(branch != null)
        {
            // Media type "1" loads the video thumbnail, any other value loads the logo; both
            // requests use the same placeholder while loading and on error, and nothing is
            // requested when the URL is null.
            if(branch.getIsMediaType().equalsIgnoreCase("1"))
            {
                if(branch.getVideoThumbsUrl() != null)
                {
                    Uri uri = Uri.parse(branch.getVideoThumbsUrl());

                    DrawableTypeRequest imageRequestBuilder = Glide.with(this).load(uri);
                    // Passing false keeps Glide's memory cache in use for this image.
                    imageRequestBuilder.skipMemoryCache(false);
                    imageRequestBuilder.fitCenter();

                    imageRequestBuilder.placeholder(R.drawable.restaurant_place_holder);

                    imageRequestBuilder.error(R.drawable.restaurant_place_holder);

                    imageRequestBuilder.into(restaurantImage);
                }
            }
            else
            {
                if(branch.getLogo() != null)
                {
                    Uri uri = Uri.parse(branch.getLogo());

                    DrawableTypeRequest imageRequestBuilder = Glide.with(this).load(uri);
                    imageRequestBuilder.skipMemoryCache(false);
                    imageRequestBuilder.fitCenter();

                    imageRequestBuilder.placeholder(R.drawable.restaurant_place_holder);

                    imageRequestBuilder.error(R.drawable.restaurant_place_holder);

                    imageRequestBuilder.into(restaurantImage);
                }
            }

            // Only media branches get a clickable image and the play icon, which matches the
            // media-type check in onClick.
            restaurantImage.setEnabled(false);
            if(branch.getIsMediaType().equalsIgnoreCase("1")) {
                videoIcon.setVisibility(View.VISIBLE);
                restaurantImage.setEnabled(true);
            }
            restaurantName.setText(branch.getName());
            address.setText(branch.getAddress());
        }


        ownsTable = false;
        // getArguments() is dereferenced without a null check, so this fragment must always be
        // created with arguments that include "selectedTable".
        fromChangeTable = getArguments().getBoolean("isFromChangeTable", false);
        if(fromChangeTable)
        {
            ((HomeActivity) getHostActivity()).hideMenu();
            ((HomeActivity) getHostActivity()).showBack();
        }

        selectedTable = (TableInfo) getArguments().getSerializable("selectedTable");
        previouslyOccupied = getArguments().getBoolean("isPreviouslyOccupiedFromManager", false);

        // The receiver gets this fragment so a manager's access decision can act on it; it is
        // unregistered in onDestroyView.
        receiver =new TableAccessReceiver(this);

        IntentFilter filter= new IntentFilter("table_access_from_manager");
        getHostActivity().registerReceiver(receiver,filter);

        // The regular-weight font is loaded from the asset path named in resources and used only
        // for the manager message spans.
        Typeface typeface = Typeface.createFromAsset(getHostActivity().getAssets(), getHostActivity().getString(R.string.font_reg));

        // The stored request table id is compared case-insensitively; a match disables the menu,
        // which openMenu or onDestroyView enables again.
        if(AppPrefs.getInstance(getHostActivity()).getRequestTableId().equalsIgnoreCase(selectedTable.getTableId()))
        {
            ownsTable = true;
            ((HomeActivity) getHostActivity()).setMenuEnable(false);
        }

        // Granted access ("1") wins over everything; otherwise an unmanaged table shows the
        // companion message only when occupied is "1" and opens the menu for any other value, and
        // a manager-occupied table shows the manager prompt. For example, status "0",
        // occupiedByManager "0" and occupied "1" with number 5 shows "Table 5 is already
        // reserved".
        if(AppPrefs.getInstance(getHostActivity()).getTableAccessStatus().equalsIgnoreCase("1"))
        {
            openMenu();
        }
        else if(selectedTable.getOccupiedByManager().equalsIgnoreCase("0"))
        {
            if(selectedTable.getOccupied().equalsIgnoreCase("1"))
            {
                managerMessageLayout.setVisibility(View.GONE);
                companionMessageLayout.setVisibility(View.VISIBLE);
                reservedTableLabel.setText("Table "+ selectedTable.getPermanentTableNumber()+" is already reserved");
                tableNamePerson.setText(String.format("Table %s", selectedTable.getPermanentTableNumber()));
            }
            else
            {
                openMenu();
            }
        }
        else
        {
            managerMessageLayout.setVisibility(View.VISIBLE);
            companionMessageLayout.setVisibility(View.GONE);
            // With table number 5 this reads "Manager has already placed an order for Table No.
            // 5", a line break, then "Are you on Table No. 5 ?".
            String managerMsg = "Manager has already placed an order for" +
                    " Table No. "+ selectedTable.getPermanentTableNumber() +
                    "\nAre you on Table No. "
                    + selectedTable.getPermanentTableNumber() + " ?";

            // Only the message length is logged, not its text.
            AppLogger.logVerbose("msg: " + managerMsg.length());

            // Five spans apply the regular typeface across the message pieces; the first covers
            // offsets 0 to 39, the 39-character manager prefix, and the rest are offset from the
            // cumulative lengths of the pieces.
            SpannableStringBuilder builder = new SpannableStringBuilder(managerMsg);
            String msg1= "Manager has already placed an order for";
            String msg2=" Table No. "+selectedTable.getPermanentTableNumber();
            String msg4= "\nAre you on Table No. ";

            // Apply the regular font to each part of the message
            builder.setSpan(new CustomTypefaceSpan("", typeface), 0, msg1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new CustomTypefaceSpan("", typeface), msg1.length()+1, (msg1+msg2).length()+1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new CustomTypefaceSpan("", typeface), (msg1+msg2).length()+1, (msg1+msg2+msg4).length()+1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new CustomTypefaceSpan("", typeface), (msg1+msg2+msg4).length()+1, (msg1+msg2+msg4+selectedTable.getPermanentTableNumber()).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new CustomTypefaceSpan("", typeface), (msg1+msg2+msg4+selectedTable.getPermanentTableNumber()).length()+1, managerMsg.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


            managerMessage.setText(builder);
        }
    }

    public void removeFragment()
    {
        // Looks the screen up by tag "16", the tag recreateFragment adds it under; nothing happens
        // if no such fragment is attached.
        Fragment frg = getHostActivity().getSupportFragmentManager().findFragmentByTag("16");

        if (frg != null)
        {
            FragmentTransaction ft = getHostActivity().getSupportFragmentManager().beginTransaction();
            ft.remove(frg);
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state.
            ft.commitAllowingStateLoss();
        }
    }

    public void openMenu()
    {
        // Clears any stored order and its details before the menu is shown, so the new table
        // starts without old items.
        OrderDbHelper.clearOrderAndDetailsIfAny();

        // The current order id and status are blanked unless the table came from a manager order,
        // where they are kept.
        if(!previouslyOccupied)
        {
            AppPrefs.getInstance(getHostActivity()).setCurrentOrderId("");
            AppPrefs.getInstance(getHostActivity()).setCurrentOrderStatus("");
        }
        // The venue flags are refreshed from the arguments here; without arguments they keep their
        // previous values, false by default.
        if(getArguments() != null)
        {
            isFoodCourt = getArguments().getBoolean("isFoodCourt", false);
            isCinema = getArguments().getBoolean("isCinema", false);
        }

        if(isFoodCourt)
            AppPrefs.getInstance(getHostActivity()).setFoodCourtWithoutBranch(true);
        else
            AppPrefs.getInstance(getHostActivity()).setFoodCourtWithoutBranch(false);

        // Stores the venue flags and the chosen table, then re-enables the menu and marks it ready
        // before navigating.
        AppPrefs.getInstance(getHostActivity()).setCinemaWithoutBranch(isCinema);
        AppPrefs.getInstance(getHostActivity()).setFoodCourtWithoutBranch(isFoodCourt);
        AppPrefs.getInstance(getHostActivity()).setTable(selectedTable);
        ((HomeActivity) getHostActivity()).setMenuEnable(true);
        AppState.menuReady = true;
        if(fromChangeTable)
        {
            removeFragment();
            // These flags start HomeActivity as a new task and clear the existing stack, so the
            // change-table flow restarts from a fresh home screen.
            startActivity(new Intent(getActivity(), HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        else
        {
            removeFragment();
            ((HomeActivity) getHostActivity()).replaceMenuCategory(10);
        }
    }

    private void showNoInternetFragment()
    {
        ((HomeActivity) getHostActivity()).setMenuEnable(true);
        removeFragment();
        FragmentTransaction ft = getHostActivity().getSupportFragmentManager().beginTransaction();
        NoInternetFragment noInternetFragment = new NoInternetFragment();
        // The no-internet screen replaces whatever is in content_frame and is tagged "15".
        ft.replace(R.id.content_frame, noInternetFragment, "15");
        ft.commitAllowingStateLoss();
    }

    public void recreateFragment()
    {
        ((HomeActivity) getHostActivity()).setMenuEnable(true);
        // Only the table and the change-table flag are carried over; the food-court, cinema and
        // previously-occupied arguments are not, so the new instance reads them as false.
        Bundle extras = new Bundle();
        extras.putSerializable("selectedTable", selectedTable);
        extras.putSerializable("isFromChangeTable", fromChangeTable);
        Fragment fragment = new TableOccupiedFragment();
        fragment.setArguments(extras);
        removeFragment();
        FragmentTransaction ft = getHostActivity().getSupportFragmentManager().beginTransaction();
        // The new instance is added under tag "16" and pushed on the back stack, so removeFragment
        // and back navigation can both find it.
        ft.add(R.id.content_frame, fragment, "16");
        ft.addToBackStack("16");
        ft.commitAllowingStateLoss();
    }

    private void setupListeners()
    {
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        ((HomeActivity) getHostActivity()).setOnBackClickListener(new TableOccupiedBackListener(this));
        restaurantImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        if(v == yesButton)
        {
            // When offline, the screen is replaced by the no-internet fragment and the host shows
            // its refresh control.
            if (NetworkChecker.isNetworkAvailable() == false)
            {
                ((HomeActivity) getHostActivity()).showRefresh();
                removeFragment();
                showNoInternetFragment();
            }
            else
            {
                // A manager-occupied table needs the server's permission: a progress dialog is
                // shown and TableOccupiedCallback receives the result with this fragment.
                if(selectedTable.getOccupiedByManager().equalsIgnoreCase("1"))
                {
                    ((HomeActivity) getHostActivity()).showProgressDialog(getHostActivity().getString(R.string.message_progress_requesting));
                    ApiClient.getApiService().requestToAccessTable(ApiParams.buildUserTableParams(selectedTable.getTableId())).enqueue(new TableOccupiedCallback(this));
                }
                else
                {
                    // Otherwise the table is marked selected and stored, the menu opens, and the
                    // last request id and status are blanked.
                    selectedTable.setSelected(true);
                    AppPrefs.getInstance(getHostActivity()).setTable(selectedTable);
                    removeFragment();
                    openMenu();
                    AppPrefs.getInstance(getHostActivity()).setLastRequestId("");
                    AppPrefs.getInstance(getHostActivity()).setLastRequestStatus("");
                }
            }
        }
        else if(v == noButton)
        {
            // The user's own pending request is cancelled on the server, with
            // CancelTableRequestCallback handling the reply.
            if(ownsTable)
            {
                ((HomeActivity) getHostActivity()).showProgressDialog(getHostActivity().getString(R.string.message_cancel_request));
                ApiClient.getApiService().cancleRequestToAccessTable(ApiParams.buildTableParams(selectedTable.getTableId())).enqueue(new CancelTableRequestCallback(this));
            }
            else
            {
                // The pending-cancel flag is raised before leaving, whether by finishing the
                // activity or by popping the back stack.
                AppState.cancelPending = true;

                if(fromChangeTable)
                {
                    getHostActivity().finish();
                }
                else
                {
                    getFragmentManager().popBackStack();
                }

            }
        }
        else if(v == restaurantImage)
        {
          // Opens the branch's video full-screen only for media branches; the image is clickable
          // only in that case.
          if(OrderDbHelper.getSelectedBranch().getIsMediaType().equalsIgnoreCase("1"))
            {
                Intent intent = new Intent(getActivity(), FullScreenVideoActivity.class).putExtra("url",OrderDbHelper.getSelectedBranch().getVideoUrl());
                startActivity(intent);
            }
        }
    }


    public void showConfirmDialog(String title, String message)
    {
        // An empty title shows nothing; the dialog cannot be cancelled, so it closes only through
        // its OK button, whose press goes to TableOccupiedOkDialog.
        if(title.equalsIgnoreCase("") == false)
        {
            OkDialog dialog = new OkDialog(getHostActivity(), new  TableOccupiedOkDialog(this), title, message);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    public void showAlertDialog(String title, String message)
    {
        // Same rules as showConfirmDialog, but the OK press goes to TableOccupiedInfoDialog.
        if(title.equalsIgnoreCase("") == false)
        {
            OkDialog dialog = new OkDialog(getHostActivity(), new  TableOccupiedInfoDialog(this), title, message);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Lowers the visibility flag and re-enables the menu, undoing the lock applied when
        // ownsTable was set.
        AppState.tableScreenVisible = false;
        ((HomeActivity) getHostActivity()).setMenuEnable(true);
        if(receiver != null)
        {
            getHostActivity().unregisterReceiver(receiver);
        }
    }

    }
