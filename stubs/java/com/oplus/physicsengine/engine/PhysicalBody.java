// Stand-in for the platform physics engine's body: a point mass with position, velocity and linear damping,
// confined to an active rectangle (all in physical units).
package com.oplus.physicsengine.engine;

import android.graphics.RectF;

import com.oplus.physicsengine.common.Vector;

public class PhysicalBody {
    public final RectF mActiveRect = new RectF();
    public float mLinearDamping;
    final Vector mPosition = new Vector();
    final Vector mVelocity = new Vector();

    public Vector getPosition() {
        return mPosition;
    }

    public void setLinearDamping(float linearDamping) {
        mLinearDamping = linearDamping;
    }
}
