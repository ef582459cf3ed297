package app.addon;

/**
 * Accessors of ExtraCategory that its generated Realm proxy would override.
 */
public interface ExtraCategoryRealmProxyInterface {
    String P();
    void b(boolean z);
    String c();
    void c(String str);
    void c(boolean z);
    void e(String str);
    boolean g();
    String j();
    void o(String str);
    boolean r();
}
