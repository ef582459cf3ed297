/*
 * Declares an empty public class with no members.
 */
package app.adapter;

public class SyntheticMarker2 {}
