package app.model;

import app.addon.ResourceProxy;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Realm model with many text fields and flags; most public accessors forward to a matching proxy
 * Value method, while a few fields use only the interface accessors.
 */
public class Resource extends RealmObject implements ResourceProxy {
    public String code;
    public String title;
    public String subtitle;
    public String image;
    public String icon;
    public String caption;
    public String description;
    /**
     * Reference, source, link, keyword, icon and category have no wrapper and are read and written
     * only through the interface methods.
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
    public boolean starred;
    public boolean pinned;
    public boolean shared;
    public boolean locked;
    public boolean hidden;
    public boolean draft;
    public boolean archived;
    public boolean flagged;
    /**
     * Creation time is stored as a Date reference; the setter does not copy it.
     */
    public Date createdAt;

    /**
     * Wrapper accessors route through the Value methods so all field access for these properties
     * goes through the interface.
     */
    public String getOwner() {
        return getOwnerValue();
    }

    public String getNotes() {
        return getNotesValue();
    }

    public String getTitle() {
        return getTitleValue();
    }

    public String getImage() {
        return getImageValue();
    }

    public boolean isHidden() {
        return isHiddenValue();
    }

    public boolean isPinned() {
        return isPinnedValue();
    }

    public boolean isLocked() {
        return isLockedValue();
    }

    public boolean isFlagged() {
        return isFlaggedValue();
    }

    public boolean isArchived() {
        return isArchivedValue();
    }

    public boolean isDraft() {
        return isDraftValue();
    }

    public boolean isShared() {
        return isSharedValue();
    }

    /**
     * Flag setters forward to the Value setters; keep both in step when adding a flag.
     */
    public void setHidden(boolean hidden) {
        setHiddenValue(hidden);
    }

    public boolean isStarred() {
        return isStarredValue();
    }

    public void setPinned(boolean pinned) {
        setPinnedValue(pinned);
    }

    public void setLocked(boolean locked) {
        setLockedValue(locked);
    }

    public void setFlagged(boolean flagged) {
        setFlaggedValue(flagged);
    }

    public void setArchived(boolean archived) {
        setArchivedValue(archived);
    }

    public void setDraft(boolean draft) {
        setDraftValue(draft);
    }

    public void setShared(boolean shared) {
        setSharedValue(shared);
    }

    public void setStarred(boolean starred) {
        setStarredValue(starred);
    }

    /**
     * Set through the wrapper, but read through getCreatedAt from the interface, which has no
     * Value form.
     */
    public void setCreatedAt(Date createdAt) {
        setCreatedAtValue(createdAt);
    }

    public void setSubtitle(String subtitle) {
        setSubtitleValue(subtitle);
    }

    public void setDescription(String description) {
        setDescriptionValue(description);
    }

    public void setSlug(String slug) {
        setSlugValue(slug);
    }

    public void setTag(String tag) {
        setTagValue(tag);
    }

    public void setGroup(String group) {
        setGroupValue(group);
    }

    public void setCode(String code) {
        setCodeValue(code);
    }

    public void setCaption(String caption) {
        setCaptionValue(caption);
    }

    public String getSubtitle() {
        return getSubtitleValue();
    }

    public void setUrl(String url) {
        setUrlValue(url);
    }

    public String getDescription() {
        return getDescriptionValue();
    }

    public void setOwner(String owner) {
        setOwnerValue(owner);
    }

    public String getSlug() {
        return getSlugValue();
    }

    public void setNotes(String notes) {
        setNotesValue(notes);
    }

    public String getTag() {
        return getTagValue();
    }

    public void setTitle(String title) {
        setTitleValue(title);
    }

    public String getGroup() {
        return getGroupValue();
    }

    public void setImage(String image) {
        setImageValue(image);
    }

    public String getCode() {
        return getCodeValue();
    }

    public String getCaption() {
        return getCaptionValue();
    }

    public String getUrl() {
        return getUrlValue();
    }

    /**
     * For a managed instance Realm wires in the object context here; unmanaged instances skip it.
     */
    public Resource() {
        // Managed proxies need their Realm context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The interface implementations below are the only places the backing fields are assigned or
     * read.
     */
    @Override
    public void setPinnedValue(boolean pinnedValue) {
        this.pinned = pinnedValue;
    }

    @Override
    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public String getLink() {
        return link;
    }

    @Override
    public String getGroupValue() {
        return group;
    }

    @Override
    public String getOwnerValue() {
        return owner;
    }

    @Override
    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    @Override
    public void setDescriptionValue(String descriptionValue) {
        this.description = descriptionValue;
    }

    @Override
    public void setStarredValue(boolean starredValue) {
        this.starred = starredValue;
    }

    @Override
    public void setTagValue(String tagValue) {
        this.tag = tagValue;
    }

    @Override
    public void setCaptionValue(String captionValue) {
        this.caption = captionValue;
    }

    @Override
    public void setImageValue(String imageValue) {
        this.image = imageValue;
    }

    @Override
    public String getImageValue() {
        return image;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public String getTitleValue() {
        return title;
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public String getNotesValue() {
        return notes;
    }

    @Override
    public void setTitleValue(String titleValue) {
        this.title = titleValue;
    }

    @Override
    public boolean isHiddenValue() {
        return this.hidden;
    }

    @Override
    public String getSlugValue() {
        return slug;
    }

    @Override
    public String getDescriptionValue() {
        return description;
    }

    @Override
    public void setGroupValue(String groupValue) {
        this.group = groupValue;
    }

    @Override
    public String getSubtitleValue() {
        return subtitle;
    }

    @Override
    public boolean isStarredValue() {
        return this.starred;
    }

    @Override
    public boolean isSharedValue() {
        return this.shared;
    }

    @Override
    public void setCreatedAtValue(Date createdAtValue) {
        this.createdAt = createdAtValue;
    }

    @Override
    public boolean isLockedValue() {
        return this.locked;
    }

    @Override
    public void setFlaggedValue(boolean flaggedValue) {
        this.flagged = flaggedValue;
    }

    @Override
    public String getCaptionValue() {
        return caption;
    }

    @Override
    public String getCodeValue() {
        return code;
    }

    @Override
    public void setCodeValue(String codeValue) {
        this.code = codeValue;
    }

    @Override
    public boolean isFlaggedValue() {
        return this.flagged;
    }

    @Override
    public void setSubtitleValue(String subtitleValue) {
        this.subtitle = subtitleValue;
    }

    @Override
    public void setHiddenValue(boolean hiddenValue) {
        this.hidden = hiddenValue;
    }

    @Override
    public void setLockedValue(boolean lockedValue) {
        this.locked = lockedValue;
    }

    @Override
    public String getReference() {
        return reference;
    }

    @Override
    public String getTagValue() {
        return tag;
    }

    @Override
    public void setNotesValue(String notesValue) {
        this.notes = notesValue;
    }

    @Override
    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public void setSharedValue(boolean sharedValue) {
        this.shared = sharedValue;
    }

    @Override
    public void setOwnerValue(String ownerValue) {
        this.owner = ownerValue;
    }

    @Override
    public boolean isPinnedValue() {
        return this.pinned;
    }

    @Override
    public void setDraftValue(boolean draftValue) {
        this.draft = draftValue;
    }

    @Override
    public String getUrlValue() {
        return url;
    }

    @Override
    public void setReference(String reference) {
        this.reference = reference;
    }

    @Override
    public void setSlugValue(String slugValue) {
        this.slug = slugValue;
    }

    @Override
    public void setUrlValue(String urlValue) {
        this.url = urlValue;
    }

    @Override
    public boolean isArchivedValue() {
        return this.archived;
    }

    @Override
    public boolean isDraftValue() {
        return this.draft;
    }

    @Override
    public void setArchivedValue(boolean archivedValue) {
        this.archived = archivedValue;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }
}
