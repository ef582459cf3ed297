/*
 * Holds two strings, left and right, behind plain accessors with no validation; both start null,
 * and the class is Serializable.
 */
package app.model;

import java.io.Serializable;

public class StringPair implements Serializable{
    public String left;
    public String right;

    public String getRight() {
        return right;
    }

    public String getLeft() {
        return left;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public void setLeft(String left) {
        this.left = left;
    }
}
