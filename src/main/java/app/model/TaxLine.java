package app.model;

/**
 * A tax or charge line of the bill.
 */
public class TaxLine {
    public float charge;
    public String label;

    public TaxLine(String label, float charge) {
        this.label = label;
        this.charge = charge;
    }

    public float getCharge() { return charge; }
    public String getLabel() { return label; }
}
