/*
 * Lets the user pick add-on items for one AddonStep, either one item or several, in a dialog that
 * also shows a running price subtotal. onCreate binds the views, then setupContent reads the
 * step's flags and picks a single- or multi-select adapter from its selection type, then the
 * dialog registers itself for row and button clicks. Row taps update the selection and the
 * subtotal. The add button validates the selection against the step's minimum and maximum counts
 * and reports it through one of four IDialogList callbacks, chosen by multiSelect and
 * priceEnabled. The dialog never dismisses itself, so every outcome is left to the listener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.AddonMultiSelectAdapter;
import app.adapter.AddonSingleSelectAdapter2;
import app.model.AddonItem;
import app.model.AddonStep;
import app.session.AppLogger;
import app.util.ToastHelper;
import com.drasafen.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import io.realm.RealmList;

/**
 * The class is its own row-click and button-click listener. onCreate must run bindViews,
 * setupContent and bindListeners in that order, because each step uses fields assigned by the one
 * before it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class SelectionDialog extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {
    // onItemsSelected comes from submitItems (multi-select, price enabled), onItemsConfirmed from
    // confirmItems (multi-select, no price), onItemConfirmed from confirmSingleItem
    // (single-select, price enabled) and onItemSelected from submitSingleItem (single-select, no
    // price). A null item or list means an allowed empty choice.
    public interface IDialogList {
        void onItemChanged(SelectionDialog dialog, boolean changed, String name);

        void onItemSelected(SelectionDialog dialog, AddonItem addonItemStep);

        void onItemsSelected(SelectionDialog dialog, ArrayList<AddonItem> addonItemSteps);

        void onCancel(SelectionDialog dialog);

        void onItemConfirmed(SelectionDialog dialog, AddonItem stepItem);

        void onItemsConfirmed(SelectionDialog dialog, ArrayList<AddonItem> items);
    }

    public Context context;
    public ListView listView;
    public TextView titleView, notesView;
    public Button cancelButton, addToCartButton;
    // Running subtotal shown in totalView. Single-select taps reset it to 0 before adding the
    // tapped item's price.
    public float totalPrice = 0;
    public IDialogList dialogListener;
    // Row positions in both adapters index this list directly.
    public RealmList<AddonItem> addonItemSteps;
    public AddonStep addonItemStep;
    public TextView totalView;
    public LinearLayout subtotalLayout;
    public View spaceView;
    // Set to half the screen height in setupContent. fitListHeight makes the list the larger of
    // this value and the measured content height.
    public float maxHeight;
    // Overwritten in setupAdapter from the step's selection type.
    public boolean multiSelect = true;
    public boolean priceEnabled = false;
    public boolean validateMinimum = false;
    // selectedIndex is -1 when no row is chosen. lastSelectedIndex keeps the row preselected when
    // the dialog opened, so confirmSingleItem can tell whether the choice changed.
    public int selectedIndex = -1;
    public int lastSelectedIndex = -1;

    public SelectionDialog(Context context, AddonStep addonItemStep, RealmList<AddonItem> addonItemSteps, IDialogList dialogListener) {
        super(context, R.style.AppBaseTheme1);
        this.dialogListener = dialogListener;
        this.context = context;
        this.addonItemStep = addonItemStep;
        this.addonItemSteps = addonItemSteps;
    }

    // Measures every row with unconstrained specs and adds divider gaps between rows. setupContent
    // clears the divider first, so that term is 0 there. Example: three 100 px rows give 300 px;
    // with maxHeight 960 the list is set to 960, and with 1200 px of rows it is set to 1200.
    public void fitListHeight(ListView mylist) {
        ListAdapter listAdapter = mylist.getAdapter();
        if (listAdapter == null)
            return;

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, mylist);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        totalHeight += mylist.getDividerHeight() * (listAdapter.getCount() - 1);

        ViewGroup.LayoutParams params = mylist.getLayoutParams();

        if (maxHeight > totalHeight) {
            params.height = (int) maxHeight;
        } else {
            params.height = totalHeight;
        }

        mylist.setLayoutParams(params);
        mylist.requestLayout();
    }

    public final void confirmItems() {
        ArrayList<AddonItem> items = ((AddonMultiSelectAdapter) listView.getAdapter()).getCheckedItems();

        // A mandatory step goes through validateSelection, which enforces both the minimum and the
        // maximum. Otherwise an empty choice is allowed and reported as null, and only the maximum
        // is checked.
        if (validateMinimum) {
            if (validateSelection(items)) {
                dialogListener.onItemsConfirmed(SelectionDialog.this, items);
            }
        } else {
            if (items.size() > 0) {
                if (validateMaxItems(items)) {
                    dialogListener.onItemsConfirmed(SelectionDialog.this, items);
                }
            } else {
                dialogListener.onItemsConfirmed(SelectionDialog.this, (ArrayList<AddonItem>) null);
            }
        }
    }

    // flag is true when the confirmed row differs from the one preselected at opening.
    // onItemChanged is sent only when a row was preselected, naming that earlier item, and always
    // precedes onItemConfirmed.
    public final void confirmSingleItem() {
        AddonItem item = null;
        boolean flag = lastSelectedIndex != selectedIndex;

        AddonSingleSelectAdapter2 adapter = (AddonSingleSelectAdapter2) listView.getAdapter();

        // The adapter's position decides whether anything is selected, but the item is fetched by
        // selectedIndex. onItemClick sets the two together.
        if (adapter.getSelectedPosition() != -1) {
            item = addonItemSteps.get(selectedIndex);
            if (lastSelectedIndex != -1)
                dialogListener.onItemChanged(SelectionDialog.this, flag, addonItemSteps.get(lastSelectedIndex).getName());

            dialogListener.onItemConfirmed(SelectionDialog.this, item);
        } else {
            if (validateMinimum) {
                // A mandatory step with no selection only shows a toast, and no callback is sent.
                ToastHelper.showToastIfText(context.getString(R.string.message_select_item));
            } else {
                dialogListener.onItemConfirmed(SelectionDialog.this, (AddonItem) null);
            }
        }
    }

    public final void submitSingleItem() {
        AddonItem step = null;

        AddonSingleSelectAdapter2 adapter = (AddonSingleSelectAdapter2) listView.getAdapter();

        if (adapter.getSelectedPosition() != -1) {
            step = addonItemSteps.get(selectedIndex);
            dialogListener.onItemSelected(SelectionDialog.this, step);
        } else {
            if (validateMinimum) {
                // As in confirmSingleItem, a mandatory step with no selection gets a toast instead
                // of a callback.
                ToastHelper.showToastIfText(context.getString(R.string.message_select_item));
            } else {
                dialogListener.onItemSelected(SelectionDialog.this, (AddonItem) null);
            }
        }
    }

    public final void bindViews() {
        cancelButton = (Button) findViewById(R.id.addon_cancel);
        addToCartButton = (Button) findViewById(R.id.addon_addToCart);
        spaceView = findViewById(R.id.vSpace);
        listView = (ListView) findViewById(R.id.listview);
        subtotalLayout = (LinearLayout) findViewById(R.id.addon_llSubtotal);
        totalView = (TextView) findViewById(R.id.addon_tvSubtotal);
        titleView = (TextView) findViewById(R.id.tvHeader);
        notesView = (TextView) findViewById(R.id.tvNotes);
    }

    public final void setupContent() {
        // Uses the system display metrics, so maxHeight is half of the full screen height in
        // pixels.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        maxHeight = metrics.heightPixels * 0.5f;

        listView.setEmptyView(findViewById(R.id.tvemptyItem));
        listView.setDivider(null);
        spaceView.setVisibility(View.GONE);
        subtotalLayout.setVisibility(View.GONE);

        // A parent-category step enables the price paths in onClick, and a mandatory step turns on
        // minimum-count validation.
        priceEnabled = addonItemStep.getIsParentCategory();
        validateMinimum = addonItemStep.getIsMandatory();

        notesView.setText(addonItemStep.getNotes());

        // Hides the notes line when the step has no notes text.
        if (notesView.getText().toString().equalsIgnoreCase("")) {
            notesView.setVisibility(View.GONE);
        }

        titleView.setText(addonItemStep.getSequenceName());

        if (priceEnabled) {
            setupAdapter(addonItemStep, listView);
        } else {
            setupAdapter(addonItemStep, listView);
        }

        updateSubtotalVisibility();
    }


    public final void bindListeners() {
        listView.setOnItemClickListener(this);
        cancelButton.setOnClickListener(this);
        addToCartButton.setOnClickListener(this);
    }


    // Adds the price of each item that is selected, has the price-applicable value "1" and is not
    // free onto the current totalPrice, then shows the result. Example: selected items priced 2.5
    // and 4 raise the total by 6.5.
    public final void updateTotalRate() {
        for (int i = 0; i < addonItemSteps.size(); i++) {
            if (addonItemSteps.get(i).isSelected() && addonItemSteps.get(i).getIsPriceApplicable().equalsIgnoreCase("1") && !addonItemSteps.get(i).isFree()) {
                totalPrice += addonItemSteps.get(i).getPrice();
            }
        }

        totalView.setText(String.format(context.getString(R.string.rate), totalPrice));
    }

    // The subtotal row appears only when at least one item has the price-applicable value "1", and
    // only then is the opening total computed.
    public final void updateSubtotalVisibility() {
        boolean showTotal = false;
        for (int i = 0; i < addonItemSteps.size(); i++) {
            if (addonItemSteps.get(i).getIsPriceApplicable().equalsIgnoreCase("1")) {
                showTotal = true;
                break;
            }
        }

        if (showTotal) {
            subtotalLayout.setVisibility(View.VISIBLE);
            updateTotalRate();
        } else {
            subtotalLayout.setVisibility(View.GONE);
        }
    }

    // With no listener set, both buttons are ignored. The add button's four branches map to the
    // four reporting methods listed on IDialogList.
    @Override
    public void onClick(View view) {
        if (view == cancelButton) {
            if (dialogListener != null) {
                dialogListener.onCancel(this);
            }
        } else if (view == addToCartButton) {
            if (dialogListener != null) {
                if (multiSelect) {
                    if (priceEnabled) {
                        submitItems();
                    } else {
                        confirmItems();
                    }
                } else {
                    if (priceEnabled) {
                        confirmSingleItem();
                    } else {
                        submitSingleItem();
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        setContentView(R.layout.dialog_selection);

        bindViews();
        setupContent();
        bindListeners();
    }

    // In multi-select, the subtotal text is recomputed from the checked states and totalPrice is
    // left unchanged. In single-select, tapping the chosen row again clears it unless the step is
    // mandatory. Tapping another row selects it and sets the total to its price, or to 0 when its
    // price does not apply. Example: tapping a 3.0 row shows 3.0; tapping it again on an optional
    // step shows 0.
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (multiSelect) {
            ((AddonMultiSelectAdapter) listView.getAdapter()).toggleChecked(position);
            totalView.setText(String.format(context.getString(R.string.rate), calculatePrice(addonItemSteps)));
        } else {
            if (selectedIndex == position) {
                if (!validateMinimum) {
                    selectedIndex = -1;
                    totalPrice = 0;
                    ((AddonSingleSelectAdapter2) listView.getAdapter()).setSelectedPosition(selectedIndex);

                    adjustTotal(0, true);
                }
            } else {
                selectedIndex = position;
                ((AddonSingleSelectAdapter2) listView.getAdapter()).setSelectedPosition(position);

                if (addonItemSteps.get(position).getIsPriceApplicable().equalsIgnoreCase("1")) {
                    totalPrice = 0;
                    adjustTotal(addonItemSteps.get(position).getPrice(), true);
                } else {
                    totalPrice = 0;
                    adjustTotal(0, true);
                }
            }
        }
    }

    // A maximum of 0 or less means no upper limit. Integer.parseInt throws NumberFormatException
    // if the step's value is not a number.
    public final boolean validateMaxItems(ArrayList<AddonItem> items) {
        int maxItem = Integer.parseInt(addonItemStep.getMaxItem());

        if (maxItem > 0) {
            if (items.size() > maxItem) {
                ToastHelper.showToastIfText("You can select maximum " + maxItem + (maxItem == 1 ? " item" : " items"));
                return false;
            }
        }

        return true;
    }

    // A selection type of "1" means single-select. The first preselected item becomes both
    // selectedIndex and lastSelectedIndex, and both stay -1 when none is preselected. Any other
    // type uses the multi-select adapter.
    public final void setupAdapter(AddonStep addonGroup, ListView listView) {
        if (addonGroup.getSelectionType().equalsIgnoreCase("1")) {
            for (int i = 0; i < addonItemSteps.size(); i++) {
                if (addonItemSteps.get(i).isSelected()) {
                    selectedIndex = i;
                    lastSelectedIndex = selectedIndex;
                    break;
                }
            }

            multiSelect = false;
            listView.setAdapter(new AddonSingleSelectAdapter2(context, addonItemSteps, selectedIndex));
        } else {
            multiSelect = true;
            listView.setAdapter(new AddonMultiSelectAdapter(context, addonItemSteps));
        }

        fitListHeight(listView);
    }

    // adjust true adds the rate and false subtracts it. Every call in this class passes true just
    // after zeroing totalPrice, so the total ends up equal to the rate.
    public void adjustTotal(float rate, boolean adjust) {
        if (adjust) {
            totalPrice = totalPrice + rate;
        } else {
            totalPrice = totalPrice - rate;
        }

        totalView.setText(String.format(context.getString(R.string.rate), totalPrice));
    }

    // Gathers the checked items from the multi-select adapter's checked states. When the step
    // allows free items, they are sorted cheapest first and the first maxFreeItem of them are not
    // charged. Example: maxFreeItem 2 and checked prices 5, 3 and 8 sort to 3, 5, 8, giving a
    // charge of 8.
    public float calculatePrice(RealmList<AddonItem> items) {
        ArrayList<AddonItem> checkedItem = new ArrayList<>();
        SparseBooleanArray booleanArray = ((AddonMultiSelectAdapter) listView.getAdapter()).checkedStates;

        for (int i = 0; i < booleanArray.size(); i++) {
            if (booleanArray.get(i)) {
                checkedItem.add(items.get(i));
            }
        }

        float price = 0;
        int freeItem = Integer.parseInt(addonItemStep.getMaxFreeItem());

        if (freeItem > 0) {
            // The cheapest checked items are free; only the rest are charged
            Collections.sort(checkedItem, new StepItemComparator());
            int freeItemPrice = Integer.parseInt(addonItemStep.getMaxFreeItem());
            // When fewer items are checked than the free allowance, nothing is charged and the
            // price stays 0.
            if (freeItemPrice <= checkedItem.size()) {
                for (int i = freeItemPrice; i < checkedItem.size(); i++) {
                    price += checkedItem.get(i).getPrice();
                }
            }
        } else {
            for (int i = 0; i < booleanArray.size(); i++) {
                if (booleanArray.get(i)) {
                    price += items.get(i).getPrice();
                }
            }
        }

        AppLogger.logError("price : " + price);

        return price;
    }

    // Orders items by ascending price so the cheapest ones fall inside the free allowance.
    public class StepItemComparator implements Comparator<AddonItem> {
        @Override
        public int compare(AddonItem lhs, AddonItem rhs) {
            return Float.compare(lhs.getPrice(), rhs.getPrice());
        }
    }

    // Applies the same validation as confirmItems but reports the result through onItemsSelected.
    public final void submitItems() {
        ArrayList<AddonItem> items = ((AddonMultiSelectAdapter) listView.getAdapter()).getCheckedItems();
        if (validateMinimum) {
            if (validateSelection(items)) {
                dialogListener.onItemsSelected(SelectionDialog.this, items);
            }
        } else {
            if (items.size() > 0) {
                if (validateMaxItems(items)) {
                    dialogListener.onItemsSelected(SelectionDialog.this, items);
                }
            } else {
                dialogListener.onItemsSelected(SelectionDialog.this, (ArrayList<AddonItem>) null);
            }
        }
    }

    // An empty list is always rejected, even when the minimum is 0. The minimum is then checked
    // before the maximum, and a maximum of 0 or less means no limit. Example: with a minimum of 2
    // and a maximum of 3, one item fails the minimum, four fail the maximum, and two or three
    // pass.
    public final boolean validateSelection(ArrayList<AddonItem> items) {
        int minItem = Integer.parseInt(addonItemStep.getMinItem());
        int maxItem = Integer.parseInt(addonItemStep.getMaxItem());

        if (items.size() == 0) {
            ToastHelper.showToastIfText("Please select minimum " + minItem + (minItem == 1 ? " item" : " item(s)"));
            return false;
        } else if (items.size() < minItem) {
            ToastHelper.showToastIfText("Please select minimum " + minItem + (minItem == 1 ? " item" : " item(s)"));
            return false;
        } else {
            if (maxItem > 0) {
                if (items.size() > maxItem) {
                    ToastHelper.showToastIfText("You can select maximum " + maxItem + (maxItem == 1 ? " item" : " item(s)"));
                    return false;
                }
            }
        }

        return true;
    }
}
