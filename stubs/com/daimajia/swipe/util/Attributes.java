// Stand-in for daimajia's swipe library (not served by a registry): the open mode of swipe rows.
package com.daimajia.swipe.util;

public class Attributes {
    public enum Mode {
        Single, Multiple
    }
}
