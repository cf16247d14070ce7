// Stand-in for the platform physics engine's common.Vector: a 2-D vector of floats.
package com.oplus.physicsengine.common;

public class Vector {
    public float mX;
    public float mY;

    public Vector() {
    }

    public Vector set(float x, float y) {
        mX = x;
        mY = y;
        return this;
    }

    public Vector set(Vector v) {
        return set(v.mX, v.mY);
    }

    @Override
    public String toString() {
        return "(" + mX + ", " + mY + ")";
    }
}
