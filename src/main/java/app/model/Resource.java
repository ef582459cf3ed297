/*
 * Realm-backed record of string attributes, eight boolean flags and a creation Date. Each field is
 * stored and read by a HistoryRealmProxyInterface method whose name does not match the field
 * (getTotalBill returns title, setIsFail writes shared), and the public accessors named after the
 * fields forward to those methods instead of touching the fields. Anyone changing a field must
 * follow it through both layers; the field comments give the mapping.
 */
package app.model;

import app.addon.HistoryRealmProxyInterface;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Extends RealmObject so it can be stored in a Realm; every field read or write in this class
 * happens inside an interface override, so a subclass overriding those methods sees all access.
 */
public class Resource extends RealmObject implements HistoryRealmProxyInterface {
    /**
     * String mapping used by the wrappers: code via OrderId, title via TotalBill, subtitle via
     * BrachId, image via TotalRefundAmount, caption via QrTokenNumber, description via BrachName,
     * notes via TokenNumber, slug via CashAndCarryText, owner via LandMarkName, group via
     * OrderDate, url via StatusTitle, tag via InvoiceNo.
     */
    public String code;
    public String title;
    public String subtitle;
    public String image;
    public String icon;
    public String caption;
    public String description;
    /**
     * reference, icon, link, keyword, source and category have no field-named wrappers; they go
     * through setStreet2/getStreet2, setStreet1/getStreet1, setStateName/getStateName,
     * setCountryName/getCountryName, setCityName/getCityName and setZipCode/getZipCode
     * respectively.
     */
    public String reference;
    public String notes;
    public String source;
    public String slug;
    public String owner;
    public String group;
    public String url;
    public String link;
    public String category;
    public String tag;
    public String keyword;
    /**
     * Flag mapping used by the wrappers: starred via IsRefundable, pinned via IsCompleted, shared
     * via IsFail, locked via IsRefundRequested, hidden via IsCashAndCarry, draft via
     * IsQRPaymentApplicable, archived via IsPrePayment, flagged via IsFoodCourt; all default to
     * false.
     */
    public boolean starred;
    public boolean pinned;
    public boolean shared;
    public boolean locked;
    public boolean hidden;
    public boolean draft;
    public boolean archived;
    public boolean flagged;
    /**
     * Written by setCreatedAt through setOrderTime and read back through getOrderTime; there is no
     * getCreatedAt.
     */
    public Date createdAt;

    /**
     * Wrappers add no logic: a value written with setOwner comes back unchanged from getOwner
     * because both pass through the LandMarkName pair to owner.
     */
    public String getOwner() {
        return getLandMarkName();
    }

    public String getNotes() {
        return getTokenNumber();
    }

    public String getTitle() {
        return getTotalBill();
    }

    public String getImage() {
        return getTotalRefundAmount();
    }

    /**
     * Boolean wrappers are named is... but call get... interface methods; isHidden returns hidden
     * via getIsCashAndCarry.
     */
    public boolean isHidden() {
        return getIsCashAndCarry();
    }

    public boolean isPinned() {
        return getIsCompleted();
    }

    public boolean isLocked() {
        return getIsRefundRequested();
    }

    public boolean isFlagged() {
        return getIsFoodCourt();
    }

    public boolean isArchived() {
        return getIsPrePayment();
    }

    public boolean isDraft() {
        return getIsQRPaymentApplicable();
    }

    public boolean isShared() {
        return getIsFail();
    }

    public void setHidden(boolean hidden) {
        setIsCashAndCarry(hidden);
    }

    public boolean isStarred() {
        return getIsRefundable();
    }

    public void setPinned(boolean pinned) {
        setIsCompleted(pinned);
    }

    public void setLocked(boolean locked) {
        setIsRefundRequested(locked);
    }

    public void setFlagged(boolean flagged) {
        setIsFoodCourt(flagged);
    }

    public void setArchived(boolean archived) {
        setIsPrePayment(archived);
    }

    public void setDraft(boolean draft) {
        setIsQRPaymentApplicable(draft);
    }

    public void setShared(boolean shared) {
        setIsFail(shared);
    }

    public void setStarred(boolean starred) {
        setIsRefundable(starred);
    }

    /**
     * Stores the Date reference without copying, so later changes to that Date object show through
     * getOrderTime.
     */
    public void setCreatedAt(Date createdAt) {
        setOrderTime(createdAt);
    }

    public void setSubtitle(String subtitle) {
        setBrachId(subtitle);
    }

    public void setDescription(String description) {
        setBrachName(description);
    }

    public void setSlug(String slug) {
        setCashAndCarryText(slug);
    }

    public void setTag(String tag) {
        setInvoiceNo(tag);
    }

    /**
     * setOrderDate takes a String and stores it in group; no date parsing happens.
     */
    public void setGroup(String group) {
        setOrderDate(group);
    }

    public void setCode(String code) {
        setOrderId(code);
    }

    public void setCaption(String caption) {
        setQrTokenNumber(caption);
    }

    /**
     * Returns subtitle via getBrachId; setSubtitle writes it via setBrachId, so the pair
     * round-trips.
     */
    public String getSubtitle() {
        return getBrachId();
    }

    public void setUrl(String url) {
        setStatusTitle(url);
    }

    public String getDescription() {
        return getBrachName();
    }

    public void setOwner(String owner) {
        setLandMarkName(owner);
    }

    public String getSlug() {
        return getCashAndCarryText();
    }

    public void setNotes(String notes) {
        setTokenNumber(notes);
    }

    public String getTag() {
        return getInvoiceNo();
    }

    /**
     * Stores into title through setTotalBill; the value stays a string with no numeric handling.
     */
    public void setTitle(String title) {
        setTotalBill(title);
    }

    public String getGroup() {
        return getOrderDate();
    }

    public void setImage(String image) {
        setTotalRefundAmount(image);
    }

    public String getCode() {
        return getOrderId();
    }

    public String getCaption() {
        return getQrTokenNumber();
    }

    public String getUrl() {
        return getStatusTitle();
    }

    public Resource() {
        // Managed proxies need their Realm context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each override from here down is a single assignment or return on one field.
     */
    @Override
    public void setIsCompleted(boolean pinnedValue) {
        this.pinned = pinnedValue;
    }

    @Override
    public void setStateName(String link) {
        this.link = link;
    }

    @Override
    public void setCountryName(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public String getStateName() {
        return link;
    }

    @Override
    public String getOrderDate() {
        return group;
    }

    @Override
    public String getLandMarkName() {
        return owner;
    }

    /**
     * Writes icon, which getStreet1 reads back.
     */
    @Override
    public void setStreet1(String icon) {
        this.icon = icon;
    }

    @Override
    public String getCountryName() {
        return keyword;
    }

    @Override
    public void setBrachName(String descriptionValue) {
        this.description = descriptionValue;
    }

    @Override
    public void setIsRefundable(boolean starredValue) {
        this.starred = starredValue;
    }

    @Override
    public void setInvoiceNo(String tagValue) {
        this.tag = tagValue;
    }

    @Override
    public void setQrTokenNumber(String captionValue) {
        this.caption = captionValue;
    }

    @Override
    public void setTotalRefundAmount(String imageValue) {
        this.image = imageValue;
    }

    @Override
    public String getTotalRefundAmount() {
        return image;
    }

    @Override
    public String getZipCode() {
        return category;
    }

    @Override
    public String getTotalBill() {
        return title;
    }

    @Override
    public String getCityName() {
        return source;
    }

    @Override
    public String getTokenNumber() {
        return notes;
    }

    @Override
    public void setTotalBill(String titleValue) {
        this.title = titleValue;
    }

    @Override
    public boolean getIsCashAndCarry() {
        return this.hidden;
    }

    @Override
    public String getCashAndCarryText() {
        return slug;
    }

    @Override
    public String getBrachName() {
        return description;
    }

    @Override
    public void setOrderDate(String groupValue) {
        this.group = groupValue;
    }

    @Override
    public String getBrachId() {
        return subtitle;
    }

    @Override
    public boolean getIsRefundable() {
        return this.starred;
    }

    @Override
    public boolean getIsFail() {
        return this.shared;
    }

    @Override
    public void setOrderTime(Date createdAtValue) {
        this.createdAt = createdAtValue;
    }

    @Override
    public boolean getIsRefundRequested() {
        return this.locked;
    }

    @Override
    public void setIsFoodCourt(boolean flaggedValue) {
        this.flagged = flaggedValue;
    }

    @Override
    public String getQrTokenNumber() {
        return caption;
    }

    @Override
    public String getOrderId() {
        return code;
    }

    @Override
    public void setOrderId(String codeValue) {
        this.code = codeValue;
    }

    @Override
    public boolean getIsFoodCourt() {
        return this.flagged;
    }

    @Override
    public void setBrachId(String subtitleValue) {
        this.subtitle = subtitleValue;
    }

    @Override
    public void setIsCashAndCarry(boolean hiddenValue) {
        this.hidden = hiddenValue;
    }

    @Override
    public void setIsRefundRequested(boolean lockedValue) {
        this.locked = lockedValue;
    }

    /**
     * Returns reference, which setStreet2 writes; there is no getReference or setReference.
     */
    @Override
    public String getStreet2() {
        return reference;
    }

    @Override
    public String getInvoiceNo() {
        return tag;
    }

    @Override
    public void setTokenNumber(String notesValue) {
        this.notes = notesValue;
    }

    @Override
    public void setCityName(String source) {
        this.source = source;
    }

    @Override
    public String getStreet1() {
        return icon;
    }

    @Override
    public void setZipCode(String category) {
        this.category = category;
    }

    @Override
    public void setIsFail(boolean sharedValue) {
        this.shared = sharedValue;
    }

    @Override
    public void setLandMarkName(String ownerValue) {
        this.owner = ownerValue;
    }

    @Override
    public boolean getIsCompleted() {
        return this.pinned;
    }

    @Override
    public void setIsQRPaymentApplicable(boolean draftValue) {
        this.draft = draftValue;
    }

    @Override
    public String getStatusTitle() {
        return url;
    }

    @Override
    public void setStreet2(String reference) {
        this.reference = reference;
    }

    @Override
    public void setCashAndCarryText(String slugValue) {
        this.slug = slugValue;
    }

    @Override
    public void setStatusTitle(String urlValue) {
        this.url = urlValue;
    }

    @Override
    public boolean getIsPrePayment() {
        return this.archived;
    }

    @Override
    public boolean getIsQRPaymentApplicable() {
        return this.draft;
    }

    @Override
    public void setIsPrePayment(boolean archivedValue) {
        this.archived = archivedValue;
    }

    /**
     * Returns the stored Date itself, so a caller mutating it changes this record's createdAt.
     */
    @Override
    public Date getOrderTime() {
        return createdAt;
    }
}
