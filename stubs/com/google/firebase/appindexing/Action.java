// Stand-in for Firebase App Indexing's Action (a host service): a user action on a page.
package com.google.firebase.appindexing;

public class Action {
    final String name;
    final String url;

    public Action(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
