/*
 * Lists the accessors a general record type must provide: text fields, boolean state checks and
 * two dates. The contract holds no state. Getters and setters are not always paired, so an
 * implementer provides only the halves listed here.
 */
package app.addon;

import java.util.Date;

public interface RecordFields {
    /**
     * getCreatedAt has no matching setter here, while setUpdatedAt has no matching getter.
     */
    Date getCreatedAt();

    void setEnabled(boolean val);

    void setAlias(String val);

    void setHidden(boolean val);

    void setHeader(String val);

    boolean isActive();

    String getDescription();

    void setUpdatedAt(Date val);

    void setArchived(boolean val);

    void setCode(String val);

    boolean isChecked();

    void setCompleted(boolean val);

    void setRequired(boolean val);

    void setNote(String val);

    void setName(String val);

    boolean isOpen();

    void setPinned(boolean val);

    void setValue(String val);

    void setCategory(String val);

    String getColor();

    void setIcon(String val);

    String getPriceText();

    String getNote();

    void setVisible(boolean val);

    String getKey();

    void setSelected(boolean val);

    String getStatus();

    String getSlug();

    String getImageUrl();

    void setFooter(String val);

    String getSubtitle();

    String getHeader();

    String getFooter();

    String getName();

    String getLabel();

    void setLabel(String val);

    boolean isEnabled();

    void setUrl(String val);

    void setCurrency(String val);

    boolean isFree();

    String getKeyword();

    void setOwner(String val);

    String getUnit();

    boolean isDeleted();

    String getPath();

    /**
     * getRef and setRef form one of the complete pairs, along with name, note, label, description,
     * header, footer, subtitle and unit.
     */
    String getRef();

    void setRef(String ref);

    void setUnit(String val);

    String getTag();

    void setDescription(String val);

    boolean isSynced();

    void setComment(String val);

    void setSubtitle(String val);

    boolean isReadOnly();
}
