// Stand-in for daimajia's swipe library: what a swipe adapter tells its item manager.
package com.daimajia.swipe.interfaces;

public interface SwipeAdapterInterface {
    int getSwipeLayoutResourceId(int position);
}
