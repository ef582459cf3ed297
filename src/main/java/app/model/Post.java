/*
 * Stores one record for Realm, made of strings, boolean flags, three numbers, three RealmLists and
 * one UserProfile2 link, and is also Serializable. Each ItemProxyInterface accessor reads or
 * writes one field under a different name; for example getTaste reads imageUrl and getIsOpen reads
 * deleted. A second set of accessors named after the fields, such as getImageUrl or isDeleted,
 * only forwards to those interface accessors, so both names reach the same field. The constructor
 * writes non-null starting values into key, kind, status and path.
 */
package app.model;


import java.io.Serializable;

import app.addon.ItemProxyInterface;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class Post extends RealmObject implements Serializable, RealmModel, ItemProxyInterface {
    /**
     * Written by setOrderItemId and read by getOrderItemId; setTitle and getTitle forward to that
     * pair.
     */
    public String title;
    /**
     * Reached through getBranchId/setBranchId; getSummary and setSummary forward to them.
     */
    public String summary;
    /**
     * Reached through getOrderId/setOrderId, with getMessage and setMessage forwarding to them.
     */
    public String message;
    /**
     * Reached through getCategoryId/setCategoryId; getLead and setLead forward to them.
     */
    public String lead;
    /**
     * Reached through getName/setName; getBody and setBody forward to them.
     */
    public String body;
    /**
     * Reached through getDesc/setDesc; setExcerpt forwards to setDesc.
     */
    public String excerpt;
    /**
     * A String even though its interface pair is
     * getIsDifferentSizeAvailable/setIsDifferentSizeAvailable; getCaption and setCaption forward
     * to them.
     */
    public String  caption;
    /**
     * Reached through getIsOrdered/setIsOrdered, and through isVisible/setVisible, which forward
     * there.
     */
    public boolean visible;
    /**
     * Reached through getImageLarge/setImageLarge; getThumbnail and setThumbnail forward to them.
     */
    public String thumbnail;
    /**
     * Reached through getTaste/setTaste; getImageUrl and setImageUrl forward to them.
     */
    public String imageUrl;
    /**
     * Written by setTasteName and setIconUrl, read by getTasteName.
     */
    public String iconUrl;

    /**
     * Reached through getAvgRatings/setAvgRatings, with getKey and setKey forwarding to them.
     */
    public String key;

    /**
     * Reached through getDiscountAmountOrPercent/setDiscountAmountOrPercent and
     * getStatus/setStatus; a new post holds "0" here.
     */
    public String status;
    /**
     * Reached only through getDiscountValue/setDiscountValue; a new post holds "0" here.
     */
    public String kind;
    /**
     * Reached through getNotes/setNotes and getPath/setPath; a new post holds an empty string
     * here.
     */
    public String path;
    /**
     * Reached through getIsSectionHeader/setIsSectionHeader; setSticky forwards to the setter.
     */
    public boolean sticky;
    /**
     * Reached through getBranchName/setBranchName; getUrl and setUrl forward to them.
     */
    public String url;

    /**
     * Returned by getAddonSteps, which getComments forwards to.
     */
    public RealmList<AddonStep> comments;
    /**
     * Returned by getAddonses, which getTags forwards to.
     */
    public RealmList<AddonCount> tags;
    /**
     * Returned by getDiffSizes, which getAttachments forwards to.
     */
    public RealmList<UserProfile2> attachments;

    /**
     * Written by setQuantity and setHeadline, read by getQuantity.
     */
    public String headline;
    /**
     * Reached through getFoodType/setFoodType; getRef and setRef forward to them.
     */
    public String ref;
    /**
     * Reached through getBranchCounterServingCategoryId and its setter; getSlug and setSlug
     * forward to them.
     */
    public String slug;
    /**
     * Reached through getBranchCounterId/setBranchCounterId; getAuthor and setAuthor forward to
     * them.
     */
    public String author;
    /**
     * A String behind getIsFavorite/setIsFavorite; getNickname and setNickname forward to them.
     */
    public String nickname;
    /**
     * Reached through getBranchCounterSCAsItemId and its setter; getSubtitle and setSubtitle
     * forward to them.
     */
    public String subtitle;
    /**
     * Reached through getMenuId/setMenuId; getOwner and setOwner forward to them.
     */
    public String owner;

    /**
     * Reached through getImage/setImage; getRegion and setRegion forward to them.
     */
    public String region;
    /**
     * A String behind getFinalDiscountAmount/setFinalDiscountAmount; getCategory and setCategory
     * forward to them.
     */
    public String category;
    /**
     * A String behind getPrice/setPrice; getLabel and setLabel forward to them.
     */
    public String label;
    /**
     * A String behind getNoOfPerson/setNoOfPerson; getLang and setLang forward to them.
     */
    public String lang;

    /**
     * Stored through getDiscountPrice/setDiscountPrice, which getScore and setScore call; count
     * uses getOrderCount/setOrderCount and weight uses getTotalPrice/setTotalPrice in the same
     * way.
     */
    public float score;
    public int count;
    public float weight;

    /**
     * Reached through getId/setId, so the interface id is this string; getCreatedAt and
     * setCreatedAt forward there, and modifiedAt uses getIsJainAvailable/setIsJainAvailable in the
     * same way.
     */
    public String createdAt;
    public String modifiedAt;

    /**
     * Flags map onto interface pairs as follows, each with its matching setter: deleted to
     * getIsOpen, published to isFromSearch, draft to getIsRecommended, pinned to getIsConfirm,
     * archived to getIsCustomCategory, starred to getIsTasteVisible, locked to getIsComplementary,
     * editable to getIsMakeItHalf and enabled to getIsMakeItJain.
     */
    public boolean deleted;
    public boolean published;
    public boolean draft;
    public boolean pinned;
    public boolean archived;
    public boolean starred;
    public boolean locked;
    public boolean editable;
    public boolean enabled;
    /**
     * Reached through getCurrentDiffSize/setCurrentDiffSize; getParent and setParent forward to
     * them.
     */
    public UserProfile2 parent;

    public Post() {
        // a generated proxy subclass sets up its own state before the defaults below
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The key starts as an empty string rather than null, so code reading getAvgRatings() on a fresh post
        // gets a string.
        setAvgRatings("");
        // kind and status start as "0", so getDiscountValue and getStatus return "0" on a new post
        // rather than null.
        setDiscountValue("0");
        setDiscountAmountOrPercent("0");
        // path starts empty, so getNotes and getPath return an empty string until set.
        setNotes("");
        // sticky is set to false through the interface setter; a plain boolean field would already
        // hold false.
        setIsSectionHeader(false);
    }

    /**
     * Every interface accessor from here to getTotalPrice stores its argument or returns its field
     * unchanged, with no null or range checks.
     */
    @Override
    public boolean getIsOrdered() {
        return visible;
    }

    @Override
    public void setBranchCounterSCAsItemId(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String getTaste() {
        return imageUrl;
    }

    @Override
    public void setIsConfirm(boolean pinned) {
        this.pinned = pinned;
    }

    @Override
    public boolean isFromSearch() {
        return published;
    }

    @Override
    public void setIsMakeItJain(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void setIsMakeItHalf(boolean editable) {
        this.editable = editable;
    }

    @Override
    public String getNoOfPerson() {
        return lang;
    }

    @Override
    public RealmList<AddonCount> getAddonses() {
        return tags;
    }

    @Override
    public String getIsDifferentSizeAvailable() {
        return caption;
    }

    @Override
    public String getNotes() {
        return path;
    }

    @Override
    public void setBranchCounterServingCategoryId(String slug) {
        this.slug = slug;
    }

    @Override
    public RealmList<AddonStep> getAddonSteps() {
        return comments;
    }

    @Override
    public void setIsFromSearch(boolean published) {
        this.published = published;
    }

    @Override
    public boolean getIsOpen() {
        return deleted;
    }

    @Override
    public String getBranchCounterId() {
        return author;
    }

    @Override
    public String getDiscountValue() {
        return kind;
    }

    @Override
    public void setNoOfPerson(String lang) {
        this.lang = lang;
    }

    @Override
    public RealmList<UserProfile2> getDiffSizes() {
        return attachments;
    }

    @Override
    public void setTaste(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String getCategoryId() {
        return lead;
    }

    @Override
    public void setDiscountValue(String kind) {
        this.kind = kind;
    }

    @Override
    public boolean getIsMakeItHalf() {
        return editable;
    }

    @Override
    public void setIsDifferentSizeAvailable(String caption) {
        this.caption = caption;
    }

    @Override
    public void setQuantity(String headline) {
        this.headline = headline;
    }

    @Override
    public void setTasteName(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public boolean getIsCustomCategory() {
        return archived;
    }

    @Override
    public boolean getIsMakeItJain() {
        return enabled;
    }

    @Override
    public float getDiscountPrice() {
        return score;
    }

    @Override
    public String getName() {
        return body;
    }

    @Override
    public void setOrderCount(int count) {
        this.count = count;
    }

    @Override
    public void setCurrentDiffSize(UserProfile2 parent) {
        this.parent = parent;
    }

    @Override
    public void setName(String body) {
        this.body = body;
    }

    @Override
    public void setIsTasteVisible(boolean starred) {
        this.starred = starred;
    }

    @Override
    public String getFinalDiscountAmount() {
        return category;
    }

    @Override
    public String getId() {
        return createdAt;
    }

    @Override
    public boolean getIsSectionHeader() {
        return sticky;
    }

    @Override
    public void setTotalPrice(float weight) {
        this.weight = weight;
    }

    @Override
    public void setId(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public UserProfile2 getCurrentDiffSize() {
        return parent;
    }

    @Override
    public String getBranchId() {
        return summary;
    }

    @Override
    public void setBranchId(String summary) {
        this.summary = summary;
    }

    @Override
    public void setIsFavorite(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String getOrderId() {
        return message;
    }

    @Override
    public void setOrderId(String message) {
        this.message = message;
    }

    @Override
    public void setIsRecommended(boolean draft) {
        this.draft = draft;
    }

    @Override
    public boolean getIsConfirm() {
        return pinned;
    }

    @Override
    public String getTasteName() {
        return iconUrl;
    }

    @Override
    public void setDiscountPrice(float score) {
        this.score = score;
    }

    @Override
    public void setIsOpen(boolean deleted) {
        this.deleted = deleted;
    }

    @Override
    public boolean getIsTasteVisible() {
        return starred;
    }

    @Override
    public void setFinalDiscountAmount(String category) {
        this.category = category;
    }

    @Override
    public boolean getIsComplementary() {
        return locked;
    }

    @Override
    public void setIsJainAvailable(String modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    @Override
    public String getIsFavorite() {
        return nickname;
    }

    @Override
    public void setImage(String region) {
        this.region = region;
    }

    @Override
    public String getIsJainAvailable() {
        return modifiedAt;
    }

    @Override
    public void setMenuId(String owner) {
        this.owner = owner;
    }

    @Override
    public void setIsOrdered(boolean visible) {
        this.visible = visible;
    }

    @Override
    public String getImageLarge() {
        return thumbnail;
    }

    @Override
    public void setDesc(String excerpt) {
        this.excerpt = excerpt;
    }

    @Override
    public String getQuantity() {
        return headline;
    }

    @Override
    public void setFoodType(String ref) {
        this.ref = ref;
    }

    @Override
    public void setDiscountAmountOrPercent(String status) {
        this.status = status;
    }

    @Override
    public void setImageLarge(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public String getPrice() {
        return label;
    }

    @Override
    public void setBranchName(String url) {
        this.url = url;
    }

    @Override
    public String getMenuId() {
        return owner;
    }

    @Override
    public void setOrderItemId(String title) {
        this.title = title;
    }

    @Override
    public String getImage() {
        return region;
    }

    @Override
    public void setPrice(String label) {
        this.label = label;
    }

    @Override
    public void setIsSectionHeader(boolean sticky) {
        this.sticky = sticky;
    }

    @Override
    public void setAvgRatings(String key) {
        this.key = key;
    }

    @Override
    public String getBranchCounterSCAsItemId() {
        return subtitle;
    }

    @Override
    public String getDiscountAmountOrPercent() {
        return status;
    }

    @Override
    public String getDesc() {
        return excerpt;
    }

    @Override
    public String getBranchCounterServingCategoryId() {
        return slug;
    }

    @Override
    public int getOrderCount() {
        return count;
    }

    @Override
    public void setCategoryId(String lead) {
        this.lead = lead;
    }

    @Override
    public void setIsCustomCategory(boolean archived) {
        this.archived = archived;
    }

    @Override
    public boolean getIsRecommended() {
        return draft;
    }

    @Override
    public String getBranchName() {
        return url;
    }

    @Override
    public String getFoodType() {
        return ref;
    }

    @Override
    public String getOrderItemId() {
        return title;
    }

    @Override
    public void setNotes(String path) {
        this.path = path;
    }

    @Override
    public String getAvgRatings() {
        return key;
    }

    @Override
    public void setBranchCounterId(String author) {
        this.author = author;
    }

    @Override
    public void setIsComplementary(boolean locked) {
        this.locked = locked;
    }

    @Override
    public float getTotalPrice() {
        return weight;
    }


    /**
     * Each field-named accessor from here on calls an interface accessor rather than the field, so
     * a subclass override of that interface method also takes effect through this name.
     */
    public void setRegion(String region) {
        setImage(region);
    }

    public String getModifiedAt() {
        return getIsJainAvailable();
    }

    public void setCaption(String caption) {
        setIsDifferentSizeAvailable(caption);
    }

    public UserProfile2 getParent() {
        return getCurrentDiffSize();
    }

    public void setNickname(String nickname) {
        setIsFavorite(nickname);
    }

    public String getLang() {
        return getNoOfPerson();
    }

    public void setIconUrl(String iconUrl) {
        setTasteName(iconUrl);
    }

    public RealmList<UserProfile2> getAttachments() {
        return getDiffSizes();
    }

    public void setOwner(String owner) {
        setMenuId(owner);
    }

    public String getLead() {
        return getCategoryId();
    }

    public void setBody(String body) {
        setName(body);
    }

    public float getScore() {
        return getDiscountPrice();
    }

    public void setStatus(String status) {
        setDiscountAmountOrPercent(status);
    }

    public String getImageUrl() {
        return getTaste();
    }

    public void setPath(String path) {
        setNotes(path);
    }

    public String getCategory() {
        return getFinalDiscountAmount();
    }

    public void setMessage(String message) {
        setOrderId(message);
    }

    public String getRef() {
        return getFoodType();
    }

    public void setTitle(String title) {
        setOrderItemId(title);
    }

    public String getCreatedAt() {
        return getId();
    }

    public void setLabel(String label) {
        setPrice(label);
    }

    public String getRegion() {
        return getImage();
    }

    public void setPublished(boolean published) {
        setIsFromSearch(published);
    }

    public void setHeadline(String headline) {
        setQuantity(headline);
    }

    public String getCaption() {
        return getIsDifferentSizeAvailable();
    }

    public void setSticky(boolean sticky) {
        setIsSectionHeader(sticky);
    }

    public void setThumbnail(String thumbnail) {
        setImageLarge(thumbnail);
    }

    public String getNickname() {
        return getIsFavorite();
    }

    public String getOwner() {
        return getMenuId();
    }

    public void setPinned(boolean pinned) {
        setIsConfirm(pinned);
    }

    public void setArchived(boolean archived) {
        setIsCustomCategory(archived);
    }

    public String getBody() {
        return getName();
    }

    public void setEditable(boolean editable) {
        setIsMakeItHalf(editable);
    }

    public String getStatus() {
        return getDiscountAmountOrPercent();
    }

    public void setEnabled(boolean enabled) {
        setIsMakeItJain(enabled);
    }

    public String getPath() {
        return getNotes();
    }

    public void setVisible(boolean visible) {
        setIsOrdered(visible);
    }

    public int getCount() {
        return getOrderCount();
    }

    public void setLocked(boolean locked) {
        setIsComplementary(locked);
    }

    public String getMessage() {
        return getOrderId();
    }

    public void setDeleted(boolean deleted) {
        setIsOpen(deleted);
    }

    public String getTitle() {
        return getOrderItemId();
    }

    public void setDraft(boolean draft) {
        setIsRecommended(draft);
    }

    public String getLabel() {
        return getPrice();
    }

    public String getThumbnail() {
        return getImageLarge();
    }

    public float getWeight() {
        return getTotalPrice();
    }

    /**
     * Goes through isFromSearch, the one interface boolean getter here with an is prefix; the
     * others use getIs.
     */
    public boolean isPublished() {
        return isFromSearch();
    }

    public boolean isPinned() {
        return getIsConfirm();
    }

    public boolean isArchived() {
        return getIsCustomCategory();
    }

    public boolean isEditable() {
        return getIsMakeItHalf();
    }

    public boolean isEnabled() {
        return getIsMakeItJain();
    }

    public void setParent(UserProfile2 parent) {
        setCurrentDiffSize(parent);
    }

    public boolean isDeleted() {
        return getIsOpen();
    }

    public boolean isVisible() {
        return getIsOrdered();
    }

    public void setCount(int count) {
        setOrderCount(count);
    }

    public boolean isDraft() {
        return getIsRecommended();
    }

    public boolean isLocked() {
        return getIsComplementary();
    }

    public void setScore(float score) {
        setDiscountPrice(score);
    }

    public void setWeight(float weight) {
        setTotalPrice(weight);
    }

    /**
     * Overwrites the empty-string default from the constructor; passing null leaves getKey and
     * getAvgRatings returning null.
     */
    public void setKey(String key) {
        setAvgRatings(key);
    }

    public void setAuthor(String author) {
        setBranchCounterId(author);
    }

    public void setSubtitle(String subtitle) {
        setBranchCounterSCAsItemId(subtitle);
    }

    public void setSlug(String slug) {
        setBranchCounterServingCategoryId(slug);
    }

    public void setSummary(String summary) {
        setBranchId(summary);
    }

    public void setUrl(String url) {
        setBranchName(url);
    }

    public void setModifiedAt(String modifiedAt) {
        setIsJainAvailable(modifiedAt);
    }

    public RealmList<AddonStep> getComments() {
        return getAddonSteps();
    }

    public void setLang(String lang) {
        setNoOfPerson(lang);
    }

    public RealmList<AddonCount> getTags() {
        return getAddonses();
    }

    public void setLead(String lead) {
        setCategoryId(lead);
    }

    public String getKey() {
        return getAvgRatings();
    }

    public void setImageUrl(String imageUrl) {
        setTaste(imageUrl);
    }

    public String getAuthor() {
        return getBranchCounterId();
    }

    public void setCategory(String category) {
        setFinalDiscountAmount(category);
    }

    public String getSubtitle() {
        return getBranchCounterSCAsItemId();
    }

    public void setRef(String ref) {
        setFoodType(ref);
    }

    public String getSlug() {
        return getBranchCounterServingCategoryId();
    }

    /**
     * Changes what getId returns as well, since both go through the createdAt field.
     */
    public void setCreatedAt(String createdAt) {
        setId(createdAt);
    }

    public String getSummary() {
        return getBranchId();
    }

    public void setExcerpt(String excerpt) {
        setDesc(excerpt);
    }

    public String getUrl() {
        return getBranchName();
    }
}
