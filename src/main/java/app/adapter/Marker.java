/*
 * Declares an empty class in the adapter package, with no members.
 */
package app.adapter;

public class Marker {
}
