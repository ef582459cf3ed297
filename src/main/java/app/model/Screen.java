package app.model;


import java.util.ArrayList;

/**
 * A cinema screen with its seat rows.
 */
public class Screen {
    public String screenId;
    public String screenName;
    public ArrayList<ScreenRow> rows;

    public String getScreenId() { return screenId; }
    public void setScreenId(String screenId) { this.screenId = screenId; }
    public String getScreenName() { return screenName; }
    public void setScreenName(String screenName) { this.screenName = screenName; }
    public ArrayList<ScreenRow> getRows() { return rows; }
    public void setRows(ArrayList<ScreenRow> rows) { this.rows = rows; }
}
