package app.model;


import java.io.Serializable;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Each interface accessor only reads or writes the public field of the same meaning, so the
 * short-named methods and the bean-style get/set/is methods always see the same state.
 */
public class Post extends Fa implements Serializable, f.b.b.a_2, app.addon.S {
    public String title;
    public String summary;
    public String message;
    public String lead;
    public String body;
    public String excerpt;
    public String  caption;
    public boolean visible;
    public String thumbnail;
    public String imageUrl;
    public String iconUrl;

    public String key;

    public String status;
    public String kind;
    public String path;
    public boolean sticky;
    public String url;

    /**
     * The three collections are never assigned in this class; they stay null unless a subclass or
     * the persistence layer fills them, and the getters return whatever is there.
     */
    public RealmList<AddonStep> comments;
    public RealmList<AddonCount> tags;
    public RealmList<UserProfile2> attachments;

    public String headline;
    public String ref;
    public String slug;
    public String author;
    public String nickname;
    public String subtitle;
    public String owner;

    public String region;
    public String category;
    public String label;
    public String lang;

    /**
     * Score and weight are floats and count an int with no range check; any value passed to the
     * setters is stored as given.
     */
    public float score;
    public int count;
    public float weight;

    /**
     * Both timestamps are kept as plain strings; no parsing or format check happens here.
     */
    public String createdAt;
    public String modifiedAt;

    public boolean deleted;
    public boolean published;
    public boolean draft;
    public boolean pinned;
    public boolean archived;
    public boolean starred;
    public boolean locked;
    public boolean editable;
    public boolean enabled;
    public UserProfile2 parent;

    /**
     * Defaults are applied through the interface setters, not by field assignment, so a proxy
     * subclass that overrides those setters records them as ordinary writes.
     */
    public Post() {
        // a generated proxy subclass sets up its own state before the defaults below
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).u();
        }
        // The key starts as an empty string rather than null, so code reading wb() on a fresh post
        // gets a string.
        ma("");
        // Kind and status both start as the text "0", not a number; code that compares them must
        // compare strings.
        Ra("0");
        j("0");
        // Path starts empty, and sticky starts false by an explicit call even though false is
        // already the field default, so a proxy sees the write.
        w("");
        m(false);
    }

    @Override
    public boolean A() {
        return visible;
    }

    @Override
    public void Aa(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String Ab() {
        return imageUrl;
    }

    @Override
    public void C(boolean pinned) {
        this.pinned = pinned;
    }

    @Override
    public boolean Ca() {
        return published;
    }

    @Override
    public void D(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void E(boolean editable) {
        this.editable = editable;
    }

    @Override
    public String Ea() {
        return lang;
    }

    /**
     * Returned as the raw Ca type to match the interface; getTags narrows it to Ca<AddonCount>.
     */
    @Override
    public RealmList Fa() {
        return tags;
    }

    @Override
    public String Ga() {
        return caption;
    }

    @Override
    public String H() {
        return path;
    }

    /**
     * This overload of H takes a slug and writes it; H() with no argument reads path, a different
     * field.
     */
    @Override
    public void H(String slug) {
        this.slug = slug;
    }

    @Override
    public RealmList Ja() {
        return comments;
    }

    @Override
    public void K(boolean published) {
        this.published = published;
    }

    @Override
    public boolean M() {
        return deleted;
    }

    @Override
    public String Oa() {
        return author;
    }

    @Override
    public String Ob() {
        return kind;
    }

    @Override
    public void P(String lang) {
        this.lang = lang;
    }

    @Override
    public RealmList Pa() {
        return attachments;
    }

    @Override
    public void Pa(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String Qb() {
        return lead;
    }

    @Override
    public void Ra(String kind) {
        this.kind = kind;
    }

    @Override
    public boolean Rb() {
        return editable;
    }

    @Override
    public void T(String caption) {
        this.caption = caption;
    }

    @Override
    public void V(String headline) {
        this.headline = headline;
    }

    @Override
    public void Va(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Va() reads archived, while Va(String) writes iconUrl; the overloads touch unrelated fields.
     */
    @Override
    public boolean Va() {
        return archived;
    }

    @Override
    public boolean Wb() {
        return enabled;
    }

    @Override
    public float Zb() {
        return score;
    }

    @Override
    public String a() {
        return body;
    }

    /**
     * The overloads of a set count, parent, body or starred depending on the argument type; a null
     * literal must be cast to pick one.
     */
    @Override
    public void a(int count) {
        this.count = count;
    }

    @Override
    public void a(UserProfile2 parent) {
        this.parent = parent;
    }

    @Override
    public void a(String body) {
        this.body = body;
    }

    @Override
    public void a(boolean starred) {
        this.starred = starred;
    }

    @Override
    public String aa() {
        return category;
    }

    @Override
    public String b() {
        return createdAt;
    }

    @Override
    public boolean bb() {
        return sticky;
    }

    /**
     * b(float) sets weight and b(String) sets createdAt, while b() reads createdAt.
     */
    @Override
    public void b(float weight) {
        this.weight = weight;
    }

    @Override
    public void b(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public UserProfile2 bc() {
        return parent;
    }

    @Override
    public String c() {
        return summary;
    }

    @Override
    public void c(String summary) {
        this.summary = summary;
    }

    @Override
    public void ca(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String d() {
        return message;
    }

    @Override
    public void d(String message) {
        this.message = message;
    }

    /**
     * d(boolean) sets draft, d(String) sets message, and d() reads message.
     */
    @Override
    public void d(boolean draft) {
        this.draft = draft;
    }

    @Override
    public boolean da() {
        return pinned;
    }

    @Override
    public String dc() {
        return iconUrl;
    }

    @Override
    public void e(float score) {
        this.score = score;
    }

    @Override
    public void f(boolean deleted) {
        this.deleted = deleted;
    }

    @Override
    public boolean f() {
        return starred;
    }

    @Override
    public void fa(String category) {
        this.category = category;
    }

    @Override
    public boolean fc() {
        return locked;
    }

    @Override
    public void g(String modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    @Override
    public String gb() {
        return nickname;
    }

    /**
     * gb(String) writes region, but gb() reads nickname.
     */
    @Override
    public void gb(String region) {
        this.region = region;
    }

    @Override
    public String h() {
        return modifiedAt;
    }

    /**
     * h(String) sets owner and h(boolean) sets visible, while h() reads modifiedAt.
     */
    @Override
    public void h(String owner) {
        this.owner = owner;
    }

    @Override
    public void h(boolean visible) {
        this.visible = visible;
    }

    @Override
    public String ha() {
        return thumbnail;
    }

    @Override
    public void hb(String excerpt) {
        this.excerpt = excerpt;
    }

    @Override
    public String hc() {
        return headline;
    }

    @Override
    public void i(String ref) {
        this.ref = ref;
    }

    @Override
    public void j(String status) {
        this.status = status;
    }

    @Override
    public void jb(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public String k() {
        return label;
    }

    /**
     * k(String) writes url, but k() reads label.
     */
    @Override
    public void k(String url) {
        this.url = url;
    }

    @Override
    public String l() {
        return owner;
    }

    /**
     * l(String) writes title, while l() reads owner.
     */
    @Override
    public void l(String title) {
        this.title = title;
    }

    @Override
    public String la() {
        return region;
    }

    @Override
    public void m(String label) {
        this.label = label;
    }

    /**
     * m(boolean) sets sticky and m(String) sets label; the constructor's m(false) hits this one.
     */
    @Override
    public void m(boolean sticky) {
        this.sticky = sticky;
    }

    @Override
    public void ma(String key) {
        this.key = key;
    }

    @Override
    public String nc() {
        return subtitle;
    }

    @Override
    public String p() {
        return status;
    }

    @Override
    public String pa() {
        return excerpt;
    }

    @Override
    public String pc() {
        return slug;
    }

    @Override
    public int q() {
        return count;
    }

    @Override
    public void ra(String lead) {
        this.lead = lead;
    }

    /**
     * s(boolean) sets archived, while s() reads draft.
     */
    @Override
    public void s(boolean archived) {
        this.archived = archived;
    }

    @Override
    public boolean s() {
        return draft;
    }

    @Override
    public String t() {
        return url;
    }

    @Override
    public String v() {
        return ref;
    }

    @Override
    public String w() {
        return title;
    }

    /**
     * w(String) writes path, while w() reads title.
     */
    @Override
    public void w(String path) {
        this.path = path;
    }

    @Override
    public String wb() {
        return key;
    }

    @Override
    public void xa(String author) {
        this.author = author;
    }

    @Override
    public void y(boolean locked) {
        this.locked = locked;
    }

    @Override
    public float z() {
        return weight;
    }


    /**
     * The bean methods delegate to the interface methods instead of the fields, so an override of
     * the short-named method also governs these.
     */
    public void setRegion(String region) {
        gb(region);
    }

    public String getModifiedAt() {
        return h();
    }

    public void setCaption(String caption) {
        T(caption);
    }

    public UserProfile2 getParent() {
        return bc();
    }

    public void setNickname(String nickname) {
        ca(nickname);
    }

    public String getLang() {
        return Ea();
    }

    public void setIconUrl(String iconUrl) {
        Va(iconUrl);
    }

    public RealmList<UserProfile2> getAttachments() {
        return Pa();
    }

    public void setOwner(String owner) {
        h(owner);
    }

    public String getLead() {
        return Qb();
    }

    public void setBody(String body) {
        a(body);
    }

    public float getScore() {
        return Zb();
    }

    public void setStatus(String status) {
        j(status);
    }

    public String getImageUrl() {
        return Ab();
    }

    public void setPath(String path) {
        w(path);
    }

    public String getCategory() {
        return aa();
    }

    public void setMessage(String message) {
        d(message);
    }

    public String getRef() {
        return v();
    }

    public void setTitle(String title) {
        l(title);
    }

    public String getCreatedAt() {
        return b();
    }

    public void setLabel(String label) {
        m(label);
    }

    public String getRegion() {
        return la();
    }

    public void setPublished(boolean published) {
        K(published);
    }

    public void setHeadline(String headline) {
        V(headline);
    }

    public String getCaption() {
        return Ga();
    }

    /**
     * Passing a boolean picks the sticky overload of m; a String would set the label.
     */
    public void setSticky(boolean sticky) {
        m(sticky);
    }

    public void setThumbnail(String thumbnail) {
        jb(thumbnail);
    }

    public String getNickname() {
        return gb();
    }

    public String getOwner() {
        return l();
    }

    public void setPinned(boolean pinned) {
        C(pinned);
    }

    public void setArchived(boolean archived) {
        s(archived);
    }

    public String getBody() {
        return a();
    }

    public void setEditable(boolean editable) {
        E(editable);
    }

    public String getStatus() {
        return p();
    }

    public void setEnabled(boolean enabled) {
        D(enabled);
    }

    public String getPath() {
        return H();
    }

    public void setVisible(boolean visible) {
        h(visible);
    }

    public int getCount() {
        return q();
    }

    public void setLocked(boolean locked) {
        y(locked);
    }

    public String getMessage() {
        return d();
    }

    public void setDeleted(boolean deleted) {
        f(deleted);
    }

    public String getTitle() {
        return w();
    }

    /**
     * Calls d(boolean), so this sets draft, not message.
     */
    public void setDraft(boolean draft) {
        d(draft);
    }

    public String getLabel() {
        return k();
    }

    public String getThumbnail() {
        return ha();
    }

    public float getWeight() {
        return z();
    }

    public boolean isPublished() {
        return Ca();
    }

    public boolean isPinned() {
        return da();
    }

    public boolean isArchived() {
        return Va();
    }

    public boolean isEditable() {
        return Rb();
    }

    public boolean isEnabled() {
        return Wb();
    }

    public void setParent(UserProfile2 parent) {
        a(parent);
    }

    public boolean isDeleted() {
        return M();
    }

    public boolean isVisible() {
        return A();
    }

    public void setCount(int count) {
        a(count);
    }

    public boolean isDraft() {
        return s();
    }

    public boolean isLocked() {
        return fc();
    }

    public void setScore(float score) {
        e(score);
    }

    public void setWeight(float weight) {
        b(weight);
    }

    public void setKey(String key) {
        ma(key);
    }

    public void setAuthor(String author) {
        xa(author);
    }

    public void setSubtitle(String subtitle) {
        Aa(subtitle);
    }

    public void setSlug(String slug) {
        H(slug);
    }

    public void setSummary(String summary) {
        c(summary);
    }

    public void setUrl(String url) {
        k(url);
    }

    public void setModifiedAt(String modifiedAt) {
        g(modifiedAt);
    }

    public RealmList<AddonStep> getComments() {
        return Ja();
    }

    public void setLang(String lang) {
        P(lang);
    }

    public RealmList<AddonCount> getTags() {
        return Fa();
    }

    public void setLead(String lead) {
        ra(lead);
    }

    public String getKey() {
        return wb();
    }

    public void setImageUrl(String imageUrl) {
        Pa(imageUrl);
    }

    public String getAuthor() {
        return Oa();
    }

    public void setCategory(String category) {
        fa(category);
    }

    public String getSubtitle() {
        return nc();
    }

    public void setRef(String ref) {
        i(ref);
    }

    public String getSlug() {
        return pc();
    }

    public void setCreatedAt(String createdAt) {
        b(createdAt);
    }

    public String getSummary() {
        return c();
    }

    public void setExcerpt(String excerpt) {
        hb(excerpt);
    }

    public String getUrl() {
        return t();
    }
}
