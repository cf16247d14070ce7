// Stand-in for the platform's com.oplus.orms.info.OrmsSaParam: a scene/action request to the resource manager,
// held for timeout ms.
package com.oplus.orms.info;

public class OrmsSaParam {
    public String scene;
    public String action;
    public int timeout;

    public OrmsSaParam(String scene, String action, int timeout) {
        this.scene = scene;
        this.action = action;
        this.timeout = timeout;
    }

    @Override
    public String toString() {
        return "OrmsSaParam{scene=" + scene + ", action=" + action + ", timeout=" + timeout + "}";
    }
}
