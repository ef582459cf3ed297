/*
 * Realm-stored login session holding a session id, a user name and a loggedIn flag. The flag has
 * no getter or setter here and is reached only through its public field.
 */
package app.model;

import io.realm.RealmObject;

import java.io.Serializable;

public class Session extends RealmObject implements Serializable {

    public String sessionId;
    public String userName;
    public boolean loggedIn;

    public void setSessionId(String sessionId) {this.sessionId = sessionId;}

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserName() {
        return userName;
    }

}
