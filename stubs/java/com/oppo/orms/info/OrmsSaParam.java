// Stand-in for the platform's pre-R com.oppo.orms.info.OrmsSaParam (built by reflection): the same request as
// com.oplus.orms.info.OrmsSaParam.
package com.oppo.orms.info;

public class OrmsSaParam extends com.oplus.orms.info.OrmsSaParam {
    public OrmsSaParam(String scene, String action, int timeout) {
        super(scene, action, timeout);
    }
}
