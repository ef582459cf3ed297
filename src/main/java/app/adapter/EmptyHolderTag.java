/*
 * Empty class with only a no-argument constructor; it holds no state.
 */
package app.adapter;

public class EmptyHolderTag {
    public EmptyHolderTag() {
    }
}
