package app.model;

/**
 * A tax or charge line of the bill.
 */
public class TaxLine {
    public String charge;
    public String label;

    public String getCharge() { return charge; }
    public String getLabel() { return label; }
}
