// Stand-in for the platform's (pre-R) com.color.direct.ColorDirectFindCallback: receives the result of a direct-info search.
package com.color.direct;

public interface ColorDirectFindCallback {
    void onDirectInfoFound(ColorDirectFindResult result);
}
