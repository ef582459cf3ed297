/*
 * Shows a titled single-choice list of KeyValuePair items in a borderless dialog. onCreate binds
 * an AddonSingleSelectAdapter over the items and wires three helper listeners. Tapping a row
 * records its position in the adapter, Done reports the item at that position to the
 * OnDropDownSelection callback and dismisses, and Cancel just dismisses. The static getters let
 * those helper classes read the listener, the list view and the items.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.AddonSingleSelectAdapter;
import app.model.KeyValuePair;
import app.session.SharedPrefs;
import com.drasafen.R;

import java.util.ArrayList;

public class DropDownDialog extends Dialog {
    /**
     * Indexes here match the adapter rows, because the same list is handed to the adapter and
     * later indexed by the adapter's selected position.
     */
    public ArrayList<KeyValuePair> items;

    public interface OnDropDownSelection {
        void onSelected(KeyValuePair value);
    }

    public ListView listView;
    public Button cancelButton, doneButton;
    public OnDropDownSelection listener;

    public DropDownDialog(Context context, ArrayList<KeyValuePair> items, OnDropDownSelection listener) {
        super(context, R.style.AppBaseTheme1);
        this.listener = listener;
        this.items = items;
    }

    /**
     * Static accessors used by the Done and item-click listeners, which read these fields only at
     * click time, after onCreate has assigned listView.
     */
    public static OnDropDownSelection getListener(DropDownDialog dropDownDialog) {
        return dropDownDialog.listener;
    }

    public static ListView getListView(DropDownDialog dropDownDialog) {
        return dropDownDialog.listView;
    }

    public static ArrayList getItems(DropDownDialog dropDownDialog) {
        return dropDownDialog.items;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView, because Android refuses
        // window features once content is set. The transparent background lets the layout's own
        // shape show.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        setContentView(R.layout.dialog_drop_down);

        listView = (ListView) findViewById(R.id.listView);
        TextView tvTitle = (TextView) findViewById(R.id.dialog_drop_down_tv_title);
        cancelButton = (Button) findViewById(R.id.dialog_drop_down_btn_cancel);
        doneButton = (Button) findViewById(R.id.dialog_drop_down_btn_done);

        AddonSingleSelectAdapter adapter = new AddonSingleSelectAdapter(getContext(), items);
        listView.setAdapter(adapter);
        // A cache colour hint of 0 is transparent, so no solid fill is drawn behind rows while the
        // list scrolls.
        listView.setCacheColorHint(0);

        tvTitle.setText(SharedPrefs.getString("LABEL_DROP_DOWN", ""));

        cancelButton.setOnClickListener(new DropDownCancelClickListener(this));

        doneButton.setOnClickListener(new DropDownDoneClickListener(this));

        listView.setOnItemClickListener(new DropDownItemClickListener(this));
    }
}
