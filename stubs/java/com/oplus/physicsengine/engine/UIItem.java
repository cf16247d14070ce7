// Stand-in for the platform physics engine's UI item: the view side of a behavior (its start velocity, the
// target it is moved to, and the position last applied).
package com.oplus.physicsengine.engine;

import com.oplus.physicsengine.common.Vector;

public class UIItem {
    public final Vector mStartVelocity = new Vector();
    public final Vector mMoveTarget = new Vector();
    public final Vector mTransform = new Vector();
}
