package app.model;


/**
 * A run of characters [start, end) and whether it is bold.
 */
public class TextSpan {
    public int start;
    public int end;
    public boolean bold;

    public int getStart() { return start; }
    public void setStart(int start) { this.start = start; }
    public int getEnd() { return end; }
    public void setEnd(int end) { this.end = end; }
    public boolean isBold() { return bold; }
    public void setBold(boolean bold) { this.bold = bold; }
}
