// Stand-in for the platform physics engine's ConstraintBehavior: moves a UI item to a constraint point inside an
// active rectangle. The item's body (mPropertyBody) starts where the item is and is pulled by a damped spring
// towards the assist body, which sits on the constraint point the subclass computes; each step() moves the
// bodies and lets the subclass place the item (handlePositionChanging / transform).
package com.oplus.physicsengine.engine;

import android.graphics.RectF;

import com.oplus.physicsengine.common.Vector;

public abstract class ConstraintBehavior {
    private static final float SPRING_STIFFNESS = 200f;
    private static final float REST_DISTANCE = 0.01f;
    private static final float REST_SPEED = 0.05f;

    protected final int mConstraintType;
    protected final PhysicalBody mPropertyBody = new PhysicalBody();
    protected PhysicalBody mAssistBody = new PhysicalBody();
    protected final UIItem mActiveUIItem = new UIItem();
    protected float mConstraintPointX;
    protected float mConstraintPointY;
    protected boolean mShouldFixXSide;
    protected boolean mShouldFixYSide;
    private boolean mRunning;
    private OnTransformListener mListener;

    /** Told each position the item is moved to. */
    public interface OnTransformListener {
        void onTransform(float x, float y);
    }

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

    public void setOnTransformListener(OnTransformListener listener) {
        mListener = listener;
    }

    /** Where the item is and how fast it moves when the behavior starts. */
    public void setStartState(float x, float y, float velocityX, float velocityY) {
        mPropertyBody.mPosition.set(x, y);
        mPropertyBody.mVelocity.set(velocityX, velocityY);
        mActiveUIItem.mStartVelocity.set(velocityX, velocityY);
        mActiveUIItem.mMoveTarget.set(x, y);
    }

    public boolean isRunning() {
        return mRunning;
    }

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

    /** Advances the bodies by dt seconds; the behavior stops once the item rests on the constraint point. */
    public void step(float dt) {
        if (!mRunning) {
            return;
        }
        Vector p = mPropertyBody.mPosition;
        Vector v = mPropertyBody.mVelocity;
        Vector target = mAssistBody.mPosition;
        float ax = SPRING_STIFFNESS * (target.mX - p.mX) - mPropertyBody.mLinearDamping * v.mX;
        float ay = SPRING_STIFFNESS * (target.mY - p.mY) - mPropertyBody.mLinearDamping * v.mY;
        v.set(v.mX + ax * dt, v.mY + ay * dt);
        p.set(p.mX + v.mX * dt, p.mY + v.mY * dt);
        handlePositionChanging();
        if (Math.abs(target.mX - p.mX) < REST_DISTANCE && Math.abs(target.mY - p.mY) < REST_DISTANCE
                && Math.abs(v.mX) < REST_SPEED && Math.abs(v.mY) < REST_SPEED) {
            p.set(target);
            transform(target);
            stopBehavior();
        }
    }

    /** By default the item follows its body. */
    protected void handlePositionChanging() {
        mActiveUIItem.mMoveTarget.set(mPropertyBody.mPosition);
        transform(mActiveUIItem.mMoveTarget);
    }

    /** Applies a position to the item. */
    protected void transform(Vector position) {
        mActiveUIItem.mTransform.set(position);
        if (mListener != null) {
            mListener.onTransform(position.mX, position.mY);
        }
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
