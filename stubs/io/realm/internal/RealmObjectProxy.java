// Stand-in for Realm 4.x (io.realm.internal): what a generated proxy implements. The stand-in stores
// plain model objects, so no proxy is made at run time; models still call the hook as generated.
package io.realm.internal;

import app.addon.ProxyState;

public interface RealmObjectProxy {
    void realm$injectObjectContext();

    ProxyState<?> realmGet$proxyState();
}
