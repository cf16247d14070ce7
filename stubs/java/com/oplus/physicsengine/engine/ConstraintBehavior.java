// Stand-in for the platform physics engine's ConstraintBehavior: moves a UI item to a constraint point inside an
// active rectangle. The item has a body (mPropertyBody); starting the behavior puts the assist body on the
// constraint point the subclass computes, and the subclass places the item (handlePositionChanging / transform).
package com.oplus.physicsengine.engine;

import android.graphics.RectF;

import com.oplus.physicsengine.common.Vector;

public abstract class ConstraintBehavior {
    protected final int mConstraintType;
    protected final PhysicalBody mPropertyBody = new PhysicalBody();
    protected PhysicalBody mAssistBody = new PhysicalBody();
    protected final UIItem mActiveUIItem = new UIItem();
    protected float mConstraintPointX;
    protected float mConstraintPointY;
    protected boolean mShouldFixXSide;
    protected boolean mShouldFixYSide;
    private boolean mRunning;

    public ConstraintBehavior(int constraintType, RectF activeRect) {
        mConstraintType = constraintType;
        if (activeRect != null) {
            mPropertyBody.mActiveRect.set(activeRect);
            mAssistBody.mActiveRect.set(activeRect);
        }
        mPropertyBody.mLinearDamping = 10f;
        mAssistBody.mLinearDamping = 10f;
    }

    public abstract int getType();

    protected abstract void calculateConstraintPosition();

    protected void startBehavior() {
        mShouldFixXSide = false;
        mShouldFixYSide = false;
        calculateConstraintPosition();
        mAssistBody.mPosition.set(mConstraintPointX, mConstraintPointY);
        mAssistBody.mVelocity.set(0, 0);
        mRunning = true;
    }

    /** True when the behavior was running. */
    protected boolean stopBehavior() {
        boolean wasRunning = mRunning;
        mRunning = false;
        return wasRunning;
    }

    /** By default the item follows its body. */
    protected void handlePositionChanging() {
        mActiveUIItem.mMoveTarget.set(mPropertyBody.mPosition);
        transform(mActiveUIItem.mMoveTarget);
    }

    /** Applies a position to the item. */
    protected void transform(Vector position) {
        mActiveUIItem.mTransform.set(position);
    }

    protected float getFixedXInActive(float x) {
        RectF r = mPropertyBody.mActiveRect;
        return Math.max(r.left, Math.min(r.right, x));
    }

    protected float getFixedYInActive(float y) {
        RectF r = mPropertyBody.mActiveRect;
        return Math.max(r.top, Math.min(r.bottom, y));
    }

    protected boolean isOverXBounds() {
        float x = mPropertyBody.mPosition.mX;
        return x < mPropertyBody.mActiveRect.left || x > mPropertyBody.mActiveRect.right;
    }

    protected boolean isOverYBounds() {
        float y = mPropertyBody.mPosition.mY;
        return y < mPropertyBody.mActiveRect.top || y > mPropertyBody.mActiveRect.bottom;
    }

    protected boolean isOverBounds() {
        return isOverXBounds() || isOverYBounds();
    }
}
