/*
 * Lets the user pick a seat through three cascading spinners (screen, row and seat number), all
 * built from the seats list, and shows the combined seat text. Each spinner list begins with a
 * "Select" placeholder at position 0 with value "0", so a real entry sits at its source index plus
 * one. onItemSelected rebuilds the lower spinners when a higher one changes, and onTouch refuses
 * to open a spinner until the one above has a choice. SeatSelectionConfirmListener reads the
 * result through the package-private getters, and a previously chosen seat is restored in
 * onCreate.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import app.adapter.SpinnerItemAdapter;
import app.model.ContactInfo;
import app.model.Screen;
import app.model.SpinnerItem;
import app.session.AppLogger;
import app.util.ToastHelper;

import com.drasafen.R;

import java.util.ArrayList;

public class SeatSelectionDialog extends Dialog implements AdapterView.OnItemSelectedListener, View.OnTouchListener {
    private Spinner screenSpinner;
    private Spinner numberSpinner;
    private Spinner rowSpinner;
    /**
     * Each Screen has rows, and each row lists its seat numbers as strings.
     */
    private ArrayList<Screen> seats;
    private OnSeatSelection callback;
    private TextView seatNoText;
    /**
     * Seat to restore when the dialog opens, or null for a fresh choice; only onCreate reads it.
     */
    private ContactInfo selectedSeat;

    public SeatSelectionDialog(Context context, ArrayList<Screen> seats, ContactInfo selectedSeat, OnSeatSelection onSeatSelection) {
        super(context, R.style.AppBaseTheme1);
        this.callback = onSeatSelection;
        this.seats = seats;
        this.selectedSeat = selectedSeat;
    }

    Spinner getNumberSpinner() {
        return numberSpinner;
    }

    Spinner getRowSpinner() {
        return rowSpinner;
    }

    Spinner getScreenSpinner() {
        return screenSpinner;
    }

    TextView getSeatNoText() {
        return seatNoText;
    }

    /**
     * Public, unlike the other getters; it may return null, which SeatSelectionConfirmListener
     * checks before reporting.
     */
    public OnSeatSelection getCallback() {
        return callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND );
        setContentView(R.layout.dialog_cinema_seat_selection);

        Button btnCancel = (Button)findViewById(R.id.dialog_cinema_btn_cancel);
        Button btnShowMenu = (Button)findViewById(R.id.dialog_cinema_btn_show_menu);

        screenSpinner = (Spinner)findViewById(R.id.dialog_cinema_spinner_screen);
        numberSpinner = (Spinner)findViewById(R.id.dialog_cinema_spinner_number);
        rowSpinner  = (Spinner)findViewById(R.id.dialog_cinema_spinner_row);
        seatNoText = (TextView)findViewById(R.id.dialog_cinema_tv_seat_no);

        int selectedScreenIndex = 0;
        int selectedRowIndex = 0;
        int selectedNumberIndex = 0;

        // Screen list built from seats as the placeholder plus one entry per screen, labelled by
        // name and valued by id; both branches below use it.
        ArrayList<SpinnerItem> list = new ArrayList<>();
        SpinnerItem item0 = new SpinnerItem();
        item0.setLabel("Select");
        item0.setValue("0");
        list.add(item0);

        for(int i=0;i<seats.size();i++){
            SpinnerItem item = new SpinnerItem();
            item.setLabel(seats.get(i).getScreenName());
            item.setValue(seats.get(i).getScreenId());
            list.add(item);
        }
        if(selectedSeat!=null) {
            SpinnerItemAdapter adapter = new SpinnerItemAdapter(getContext(), R.layout.item_spinner, list);
            screenSpinner.setAdapter(adapter);

            // Rows and numbers are built for the saved screen id (phone) and row id (email), so
            // the positions found below index into the right lists.
            SpinnerItemAdapter rowAdapter = new SpinnerItemAdapter(getContext(), R.layout.item_spinner, buildRowItems(selectedSeat.getPhone()));
            rowSpinner.setAdapter(rowAdapter);

            SpinnerItemAdapter numberAdapter = new SpinnerItemAdapter(getContext(), R.layout.item_spinner, buildNumberItems(selectedSeat.getPhone(),selectedSeat.getEmail()));
            numberSpinner.setAdapter(numberAdapter);

            // Find the positions of the previously chosen screen, row and seat (0 is "Select")
            for(int i=0;i<seats.size();i++){
                if(seats.get(i).getScreenId().equalsIgnoreCase(selectedSeat.getPhone())){
                    // Example: a saved screen at seats index 1, its row at index 0 and seat "12"
                    // among "10","11","12" give positions 2, 1 and 3. The loops do not stop on a
                    // match, so a later equal id overwrites an earlier one, and an unmatched id
                    // leaves its position at 0.
                    selectedScreenIndex = i+1;
                    for(int j=0;j<seats.get(i).getRows().size();j++){
                        if(seats.get(i).getRows().get(j).getRowId().equalsIgnoreCase(selectedSeat.getEmail())){
                            selectedRowIndex = j+1;
                            for(int k=0;k<seats.get(i).getRows().get(j).getSeats().size();k++){
                                if(selectedSeat.getCity().equalsIgnoreCase(seats.get(i).getRows().get(j).getSeats().get(k))){
                                    selectedNumberIndex = k+1;
                                }
                            }
                        }
                    }
                }
            }
            // Passes false for animate; the seat text is then taken from the saved state rather
            // than rebuilt from labels.
            screenSpinner.setSelection(selectedScreenIndex,false);
            rowSpinner.setSelection(selectedRowIndex,false);
            numberSpinner.setSelection(selectedNumberIndex,false);
            seatNoText.setText(selectedSeat.getState());
            // The confirm button reads "CHANGE SEAT" when an existing seat is being edited.
            btnShowMenu.setText("CHANGE SEAT");
        }else {
            SpinnerItemAdapter adapter = new SpinnerItemAdapter(getContext(), R.layout.item_spinner, list);
            screenSpinner.setAdapter(adapter);

            SpinnerItemAdapter rowAdapter = new SpinnerItemAdapter(getContext(), R.layout.item_spinner, buildRowItems(""));
            rowSpinner.setAdapter(rowAdapter);

            // No row is chosen yet, so the row id is empty as well.
            // The list stays only the placeholder, since the screen id is empty.
            SpinnerItemAdapter numberAdapter = new SpinnerItemAdapter(getContext(), R.layout.item_spinner, buildNumberItems("",""));
            numberSpinner.setAdapter(numberAdapter);
        }

        // The dialog itself handles selection changes and touches for all three spinners, telling
        // them apart by identity.
        screenSpinner.setOnItemSelectedListener(this);
        numberSpinner.setOnItemSelectedListener(this);
        rowSpinner.setOnItemSelectedListener(this);

        rowSpinner.setOnTouchListener(this);
        screenSpinner.setOnTouchListener(this);
        numberSpinner.setOnTouchListener(this);

        btnCancel.setOnClickListener(new SeatDialogCancelListener(this));
        btnShowMenu.setOnClickListener(new SeatSelectionConfirmListener(this));
    }

    public interface OnSeatSelection{
        void onSeatSelected(ContactInfo contactInfo);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // When the number changes, the seat text becomes the row label followed by the number
        // label, so row "B" and number "12" give "B12"; nothing changes while either spinner is on
        // its placeholder.
        if(parent==numberSpinner){
            if((rowSpinner.getSelectedItemPosition()!=0)&&(numberSpinner.getSelectedItemPosition()!=0)){
                seatNoText.setText(((SpinnerItem)rowSpinner.getSelectedItem()).getLabel()+((SpinnerItem)numberSpinner.getSelectedItem()).getLabel());
            }
        }else if(parent==rowSpinner){
            // When the row changes, the number list is rebuilt for the current screen and row and
            // reset to its placeholder, but only while a real screen is selected.
            SpinnerItem screenItem = ((SpinnerItemAdapter)screenSpinner.getAdapter()).getItem(screenSpinner.getSelectedItemPosition());
            SpinnerItem rowItem = ((SpinnerItemAdapter)rowSpinner.getAdapter()).getItem(rowSpinner.getSelectedItemPosition());

            if(screenItem!=null&&rowItem!=null){
                if(screenSpinner.getSelectedItemPosition()!=0) {
                    ((SpinnerItemAdapter) numberSpinner.getAdapter()).setItems(buildNumberItems(screenItem.getValue(), rowItem.getValue()));
                    numberSpinner.setSelection(0, false);
                }
            }

            // After that reset the number position is 0, so whenever a screen is selected the seat
            // text is cleared here.
            if(numberSpinner.getSelectedItemPosition()!=0){
                seatNoText.setText(((SpinnerItem)rowSpinner.getSelectedItem()).getLabel());
            }else{
                seatNoText.setText("");
            }
        }else if(parent==screenSpinner){
            // When the screen changes to a real one, the row list is rebuilt for it and reset, and
            // the number list is rebuilt with no row id; the seat text is cleared in every case,
            // placeholder included.
            SpinnerItem item = ((SpinnerItemAdapter)screenSpinner.getAdapter()).getItem(screenSpinner.getSelectedItemPosition());
            if(item!=null){
                if(screenSpinner.getSelectedItemPosition()!=0) {
                    ((SpinnerItemAdapter) rowSpinner.getAdapter()).setItems(buildRowItems(item.getValue()));
                    rowSpinner.setSelection(0,false);

                    ((SpinnerItemAdapter) numberSpinner.getAdapter()).setItems(buildNumberItems(item.getValue(), ""));
                }
            }
            seatNoText.setText("");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Only logged; no spinner state changes here.
        AppLogger.logError("onNothingSelected");
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Checks run on finger lift. Returning true consumes the touch so the spinner does not
        // open its dropdown, and the toast names the missing step.
        if(MotionEvent.ACTION_UP == motionEvent.getAction()){
            if(view==numberSpinner){
                if(rowSpinner.getSelectedItemPosition()==0){
                    ToastHelper.showToast("Please select row first");
                    return true;
                }
            }else if(view == rowSpinner){
                if(screenSpinner.getSelectedItemPosition()==0){
                    ToastHelper.showToast("Please select screen first");
                    return true;
                }
            }else if(view == screenSpinner){
                // A count of 1 or less means only the placeholder is present, which happens when
                // seats is empty.
                if(screenSpinner.getCount()<=1){
                    ToastHelper.showToast("No screens available right now");
                    return true;
                }
            }
        }
        // Returning false lets the spinner handle the touch as usual and open.
        return false;
    }

    /**
     * Returns the placeholder followed by every row of each screen whose id matches
     * case-insensitively. An id matching no screen yields only the placeholder, and screens
     * sharing an id have their rows concatenated; a screen with rows A and B gives Select, A, B.
     */
    public final ArrayList<SpinnerItem> buildRowItems(String screenId) {
        ArrayList<SpinnerItem> list = new ArrayList<>();
        SpinnerItem item0 = new SpinnerItem();
        item0.setLabel("Select");
        item0.setValue("0");
        list.add(item0);
        for(int i=0;i<seats.size();i++){
            if(seats.get(i).getScreenId().equalsIgnoreCase(screenId)){
                for(int j=0;j<seats.get(i).getRows().size();j++) {
                    SpinnerItem item = new SpinnerItem();
                    item.setLabel(seats.get(i).getRows().get(j).getRowName());
                    item.setValue(seats.get(i).getRows().get(j).getRowId());
                    list.add(item);
                }
            }
        }
        return list;
    }

    /**
     * Returns the placeholder followed by the seats of every row matching both ids
     * case-insensitively, using each seat string as both label and value. For example, a matching
     * row with seats "1" and "2" gives Select, 1, 2.
     */
    public final ArrayList<SpinnerItem> buildNumberItems(String screenId, String rowId) {
        ArrayList<SpinnerItem> list = new ArrayList<>();
        SpinnerItem item0 = new SpinnerItem();
        item0.setLabel("Select");
        item0.setValue("0");
        list.add(item0);
        for(int i=0;i<seats.size();i++){
            if(seats.get(i).getScreenId().equalsIgnoreCase(screenId)){
                for(int j=0;j<seats.get(i).getRows().size();j++) {
                    if(seats.get(i).getRows().get(j).getRowId().equalsIgnoreCase(rowId)){
                        for (int k = 0; k < seats.get(i).getRows().get(j).getSeats().size(); k++) {
                            SpinnerItem item = new SpinnerItem();
                            item.setLabel(seats.get(i).getRows().get(j).getSeats().get(k));
                            item.setValue(seats.get(i).getRows().get(j).getSeats().get(k));
                            list.add(item);
                        }
                    }
                }
            }
        }
        return list;
    }
}
