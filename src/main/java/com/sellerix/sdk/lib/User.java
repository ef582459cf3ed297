package com.sellerix.sdk.lib;

import java.io.Serializable;

/**
 * The wallet user: an email and/or a mobile number ("cell").
 */
public class User implements Serializable {
    private final String email;
    private final String cell;

    public User(String email, String cell) {
        this.email = email;
        this.cell = cell;
    }

    public String getEmail() {
        return email;
    }

    public String getCell() {
        return cell;
    }
}
