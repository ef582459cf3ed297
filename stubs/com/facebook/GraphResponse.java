// Stand-in for the Facebook SDK's GraphResponse (the answer to a Graph API request).
package com.facebook;

// The app only logs it; it carries nothing.
public class GraphResponse {
    GraphResponse() {
    }
}
