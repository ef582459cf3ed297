/*
 * Holds start and end dates and times as four separate strings. Nothing parses or orders them, so
 * an end before its start, or a date without its time, is kept exactly as given.
 */
package app.model;

public class DateRange {

    public String endTime;
    public String startTime;
    public String endDate;
    public String startDate;

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
