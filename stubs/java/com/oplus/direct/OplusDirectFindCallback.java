// Stand-in for the platform's (R) com.oplus.direct.OplusDirectFindCallback: receives the result of a direct-info search.
package com.oplus.direct;

public interface OplusDirectFindCallback {
    void onDirectInfoFound(OplusDirectFindResult result);
}
