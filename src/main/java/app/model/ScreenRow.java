package app.model;


import java.util.ArrayList;

/**
 * A seat row of a cinema screen.
 */
public class ScreenRow {
    public String rowId;
    public String rowName;
    public ArrayList<String> seats;

    public String getRowId() { return rowId; }
    public void setRowId(String rowId) { this.rowId = rowId; }
    public String getRowName() { return rowName; }
    public void setRowName(String rowName) { this.rowName = rowName; }
    public ArrayList<String> getSeats() { return seats; }
    public void setSeats(ArrayList<String> seats) { this.seats = seats; }
}
