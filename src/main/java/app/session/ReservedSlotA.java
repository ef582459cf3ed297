/*
 * Declares an empty public class with no fields or methods.
 */
package app.session;

public class ReservedSlotA {}
