/*
 * Declares an empty public class with no members of its own.
 */
package app.sdk.internal;

public class SdkBase {}
