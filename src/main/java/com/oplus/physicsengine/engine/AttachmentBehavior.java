/*
 * Decides where a dragged or flung body settles on a rectangle: on one side of it (bounds mode) or
 * in one of its corners (corners mode). When the constraint position is computed, a slow start
 * velocity snaps the point to the nearest allowed side. Otherwise a bounds fling follows its
 * velocity ray to the rectangle edge it crosses, and a corners fling picks a corner from the
 * velocity signs. Each path ends in the convertTo helpers, which move the constraint point onto an
 * edge and update the shared mCurrentSide bitmask. While the body moves, handlePositionChanging
 * builds the move target from the assist body and the property body. startBehavior and
 * stopBehavior save, override and restore linear damping as a pair.
 */
package com.oplus.physicsengine.engine;

import android.graphics.RectF;

import com.oplus.physicsengine.common.Compat;
import com.oplus.physicsengine.common.Debug;
import com.oplus.physicsengine.common.MathUtils;
import com.oplus.physicsengine.common.Vector;

public class AttachmentBehavior extends ConstraintBehavior {

    /**
     * Values for mAttachmentType; any other value makes every type-specific branch below do
     * nothing.
     */
    public static final int ATTACHMENT_TYPE_BOUNDS = 0;
    public static final int ATTACHMENT_TYPE_CORNERS = 1;
    /**
     * Single-bit side flags, combined with OR in mBoundsSide (sides allowed) and mCurrentSide
     * (sides in use).
     */
    public static final int BOUNDS_SIDE_LEFT = 0x1;
    public static final int BOUNDS_SIDE_RIGHT = 0x2;
    public static final int BOUNDS_SIDE_TOP = 0x4;
    public static final int BOUNDS_SIDE_BOTTOM = 0x8;
    public static final int BOUNDS_SIDE_ALL = BOUNDS_SIDE_LEFT | BOUNDS_SIDE_RIGHT
            | BOUNDS_SIDE_TOP | BOUNDS_SIDE_BOTTOM;
    public static final int BOUNDS_SIDE_TOP_BOTTOM = BOUNDS_SIDE_TOP | BOUNDS_SIDE_BOTTOM;
    public static final int BOUNDS_SIDE_LEFT_RIGHT = BOUNDS_SIDE_LEFT | BOUNDS_SIDE_RIGHT;

    /**
     * attachment type
     */
    private int mAttachmentType;

    /**
     * set attachment bounds side
     */
    private int mBoundsSide;

    /**
     * A start speed below this magnitude counts as slow and takes the nearest-side path.
     */
    private final float mChangeSideVelocityLimit = Compat.physicalSizeToPixels(27);

    /**
     * initial side is left and top
     */
    private int mCurrentSide = AttachmentBehavior.BOUNDS_SIDE_LEFT | AttachmentBehavior.BOUNDS_SIDE_TOP;

    /**
     * Per-side distance limits; at the Float.MAX_VALUE default no distance exceeds them, so they
     * never exclude a side until a setter is called.
     */
    private float mLeftSideChangedThreshold = Float.MAX_VALUE;
    private float mRightSideChangedThreshold = Float.MAX_VALUE;
    private float mTopSideChangedThreshold = Float.MAX_VALUE;
    private float mBottomSideChangedThreshold = Float.MAX_VALUE;

    /**
     * Damping saved at start and restored at stop. A custom value of 0 means no override is
     * applied.
     */
    private float mOriginLinearDamping = 0;
    private float mCustomLinearDamping = 0;
    private boolean mLinearDampingOverridden = false;

    /**
     * side is a mask of BOUNDS_SIDE_* flags and limits which sides attachCloseSideWithConstraint
     * may choose.
     */
    public AttachmentBehavior(int attachType, int side, RectF rect) {
        super(1, rect);
        mAttachmentType = attachType;
        mBoundsSide = side;
    }

    public void setAttachmentType(int attachmentType) {
        mAttachmentType = attachmentType;
    }

    public void setBoundsSide(int boundsSide) {
        mBoundsSide = boundsSide;
    }

    /**
     * Read only in startBehavior, so a new value applies from the next start.
     */
    public AttachmentBehavior setLinearDamping(float linearDamping) {
        mCustomLinearDamping = linearDamping;
        return this;
    }

    public int getCurrentBodySide() {
        return mCurrentSide;
    }

    @Override
    protected void startBehavior() {
        super.startBehavior();
        // The original damping is saved before it is overwritten, so stopBehavior can put it back
        // on both bodies.
        if (mCustomLinearDamping != 0) {
            mOriginLinearDamping = mPropertyBody.mLinearDamping;
            mLinearDampingOverridden = true;
            mPropertyBody.setLinearDamping(mCustomLinearDamping);
            if (null != mAssistBody) {
                mAssistBody.setLinearDamping(mCustomLinearDamping);
            }
        }
    }

    @Override
    protected boolean stopBehavior() {
        // The saved value is restored only when startBehavior overrode the damping.
        if (mLinearDampingOverridden) {
            // Clearing the flag first means a second stop without a new start leaves the damping
            // alone.
            mLinearDampingOverridden = false;
            mPropertyBody.setLinearDamping(mOriginLinearDamping);
            if (null != mAssistBody) {
                mAssistBody.setLinearDamping(mOriginLinearDamping);
            }
        }
        return super.stopBehavior();
    }

    public void start() {
        startBehavior();
    }

    public void stop() {
        stopBehavior();
    }

    /**
     * The low-velocity test runs first; the type-specific fling paths run only when it returns
     * false.
     */
    @Override
    protected void calculateConstraintPosition() {
        // if velocity is low, attach to close side
        if (!calculateConstraintPositionLowVel(
                mActiveUIItem.mStartVelocity.mX, mActiveUIItem.mStartVelocity.mY)) {

            switch (mAttachmentType) {
                case ATTACHMENT_TYPE_BOUNDS:
                    calculateBoundConstraintPosition(
                            mActiveUIItem.mStartVelocity.mX, mActiveUIItem.mStartVelocity.mY);
                    break;

                case ATTACHMENT_TYPE_CORNERS:
                    calculateCornerConstraintPosition(
                            mActiveUIItem.mStartVelocity.mX, mActiveUIItem.mStartVelocity.mY);
                    break;

                default:
                    break;
            }
        }
    }

    // if velocity is low, attach to close side
    private boolean calculateConstraintPositionLowVel(float velX, float velY) {

        // sqrt(limit * limit) is the absolute value of the limit, so this compares speed with the
        // limit. Bounds mode also snaps to the nearest side whenever isOverBounds() is true,
        // whatever the speed; corners mode tests speed alone.
        if (mAttachmentType == ATTACHMENT_TYPE_BOUNDS) {
            if (MathUtils.sqrt(velX * velX + velY * velY)
                    < MathUtils.sqrt(mChangeSideVelocityLimit * mChangeSideVelocityLimit)
                    || isOverBounds()) {
                convertToCloseSide();
                return true;
            }

        } else if (mAttachmentType == ATTACHMENT_TYPE_CORNERS) {
            if (MathUtils.sqrt(velX * velX + velY * velY)
                    < MathUtils.sqrt(mChangeSideVelocityLimit * mChangeSideVelocityLimit)) {
                convertToCloseSide();
                return true;
            }
        }
        return false;
    }

    // in bounds, from center to outer
    private void calculateBoundConstraintPosition(float velX, float velY) {
        // Casts a ray from the body position along the start velocity and finds which edge of the
        // active rectangle it crosses. The edge is found by comparing the ray slope k with the
        // slopes from the body to the two corners on that half.
        Vector position = mPropertyBody.getPosition();
        float left = mPropertyBody.mActiveRect.left;
        float right = mPropertyBody.mActiveRect.right;
        float top = mPropertyBody.mActiveRect.top;
        float bottom = mPropertyBody.mActiveRect.bottom;

        float k;
        // A vertical fling uses Float.MAX_VALUE as its slope (negated when moving down), so the x
        // offset (y - position.mY) / k comes out near zero and the point stays straight above or
        // below the body.
        if (velX == 0) {
            k = velY > 0 ? -Float.MAX_VALUE : Float.MAX_VALUE;
        } else {
            k = velY / velX;
        }

        // left rectangle
        if (velX <= 0) {
            // Slopes from the body to the top-left and bottom-left corners. Example: body (50,50)
            // in rect 0..100 gives leftK = 50/50 = 1. Velocity (-10,-20) gives k = 2 > 1, so the
            // ray leaves through the top edge at x = (0-50)/2 + 50 = 25.
            float leftK = (position.mY - top) / (position.mX - left);
            float leftBottomK = (position.mY - bottom) / (position.mX - left);
            if (velY <= 0 && k > leftK) {
                // top edge
                mConstraintPointY = top;

                // find point in active
                mConstraintPointX =
                        getFixedXInActive((mConstraintPointY - position.mY) / k + position.mX);
                // The crossing point is only a seed. attachCloseSideWithConstraint then chooses
                // the allowed side nearest to it, so a ray that hits a side missing from
                // mBoundsSide still lands on an allowed side.
                attachCloseSideWithConstraint();
                return;

            } else if (velY > 0 && k <= leftBottomK) {
                // bottom edge
                mConstraintPointY = bottom;
                // find point in active
                mConstraintPointX =
                        getFixedXInActive((mConstraintPointY - position.mY) / k + position.mX);
                attachCloseSideWithConstraint();
                return;

            } else {
                // left edge
                mConstraintPointX = left;

                // find point in active
                mConstraintPointY =
                        getFixedYInActive(k * (mConstraintPointX - position.mX) + position.mY);
                attachCloseSideWithConstraint();
                return;
            }

        }
        // right rectangle
        else {
            // Mirror of the left half, using slopes to the top-right and bottom-right corners;
            // velX > 0 here, so k never uses the vertical-fling placeholder.
            float rightTopK = (position.mY - top) / (position.mX - right);
            float rightBottomK = (position.mY - bottom) / (position.mX - right);

            if (velY <= 0 && k <= rightTopK) {
                // top edge
                mConstraintPointY = top;

                // find point in active
                mConstraintPointX =
                        getFixedXInActive((mConstraintPointY - position.mY) / k + position.mX);
                attachCloseSideWithConstraint();
                return;

            } else if (velY > 0 && k > rightBottomK) {
                // bottom edge
                mConstraintPointY = bottom;

                // find point in active
                mConstraintPointX =
                        getFixedXInActive((mConstraintPointY - position.mY) / k + position.mX);
                attachCloseSideWithConstraint();
                return;

            } else {
                // right edge
                mConstraintPointX = right;

                // find point in active
                mConstraintPointY =
                        getFixedYInActive(k * (mConstraintPointX - position.mX) + position.mY);
                attachCloseSideWithConstraint();
                return;
            }
        }
    }

    // from center to corner
    private void calculateCornerConstraintPosition(float velX, float velY) {
        // A corner is picked from the velocity signs alone. Zero counts as left and as top, for
        // example (0, 5) goes to the bottom-left corner.
        if (velX <= 0) {
            convertToLeft();
        } else {
            convertToRight();
        }

        if (velY <= 0) {
            convertToTop();
        } else {
            convertToBottom();
        }
    }

    private void convertToCloseSide() {
        // Starts from the item's move target placed into the active area, then lets the
        // nearest-side rule pick the edge.
        mConstraintPointX = getFixedXInActive(mActiveUIItem.mMoveTarget.mX);
        mConstraintPointY = getFixedYInActive(mActiveUIItem.mMoveTarget.mY);
        if (Debug.isDebugMode()) {
            Debug.logD(
                    "AttachmentBehavior : convertToCloseSide "
                            + "mConstraintPointX =:"
                            + mConstraintPointX
                            + ",mConstraintPointY =:"
                            + mConstraintPointY
                            + ",mActiveUIItem.mMoveTarget =:"
                            + mActiveUIItem.mMoveTarget);
        }

        attachCloseSideWithConstraint();
    }

    private void attachCloseSideWithConstraint() {
        // Each value is the distance from the constraint point to one side. Sides missing from
        // mBoundsSide keep Float.MAX_VALUE, so they cannot win the minimum.
        float leftSlope = Float.MAX_VALUE;
        float rightSlope = Float.MAX_VALUE;
        float topSlope = Float.MAX_VALUE;
        float bottomSlope = Float.MAX_VALUE;

        if ((mBoundsSide & BOUNDS_SIDE_LEFT) != 0) {
            leftSlope = mConstraintPointX - mPropertyBody.mActiveRect.left;
        }

        if ((mBoundsSide & BOUNDS_SIDE_RIGHT) != 0) {
            rightSlope = mPropertyBody.mActiveRect.right - mConstraintPointX;
        }

        if ((mBoundsSide & BOUNDS_SIDE_TOP) != 0) {
            topSlope = mConstraintPointY - mPropertyBody.mActiveRect.top;
        }

        if ((mBoundsSide & BOUNDS_SIDE_BOTTOM) != 0) {
            bottomSlope = mPropertyBody.mActiveRect.bottom - mConstraintPointY;
        }

        // A side already in mCurrentSide is dropped when the point is farther from it than that
        // side's threshold, which lets the body switch away from its current side.
        if (leftSlope > mLeftSideChangedThreshold
                && (mCurrentSide & BOUNDS_SIDE_LEFT) != 0) {
            leftSlope = Float.MAX_VALUE;
        }

        if (rightSlope > mRightSideChangedThreshold
                && (mCurrentSide & BOUNDS_SIDE_RIGHT) != 0) {
            rightSlope = Float.MAX_VALUE;
        }

        if (topSlope > mTopSideChangedThreshold
                && (mCurrentSide & BOUNDS_SIDE_TOP) != 0) {
            topSlope = Float.MAX_VALUE;
        }

        if (bottomSlope > mBottomSideChangedThreshold
                && (mCurrentSide & BOUNDS_SIDE_BOTTOM) != 0) {
            bottomSlope = Float.MAX_VALUE;
        }

        // on bounds
        if (mAttachmentType == ATTACHMENT_TYPE_BOUNDS) {
            // Bounds mode takes the single smallest distance. On ties the order left, right, top,
            // bottom decides.
            float horizontalMin =
                    MathUtils.min(
                            MathUtils.min(topSlope, bottomSlope),
                            MathUtils.min(leftSlope, rightSlope));
            if (MathUtils.floatEquals(horizontalMin, leftSlope)) {
                convertToLeft();
            } else if (MathUtils.floatEquals(horizontalMin, rightSlope)) {
                convertToRight();
            } else if (MathUtils.floatEquals(horizontalMin, topSlope)) {
                convertToTop();
            } else if (MathUtils.floatEquals(horizontalMin, bottomSlope)) {
                convertToBottom();
            }
        } else if (mAttachmentType == ATTACHMENT_TYPE_CORNERS) {
            // on corner
            float leftRightMin = MathUtils.min(leftSlope, rightSlope);
            float topBottomMin = MathUtils.min(topSlope, bottomSlope);
            if (MathUtils.floatEquals(leftRightMin, leftSlope)) {
                convertToLeft();
            } else if (MathUtils.floatEquals(leftRightMin, rightSlope)) {
                convertToRight();
            }

            if (MathUtils.floatEquals(topBottomMin, topSlope)) {
                convertToTop();
            } else if (MathUtils.floatEquals(topBottomMin, bottomSlope)) {
                convertToBottom();
            }
        }
        if (Debug.isDebugMode()) {
            Debug.logD(
                    "AttachmentBehavior : attachCloseSideWithConstraint "
                            + "mPropertyBody.mActiveRect =:"
                            + mPropertyBody.mActiveRect
                            + ",mCurrentSide =:"
                            + mCurrentSide);
        }
    }

    /**
     * Thresholds are given in pixels and stored after conversion with Compat.pixelsToPhysicalSize,
     * the same units as the distances they are compared with.
     */
    public void setLeftSideChangedThreshold(float threshold) {
        mLeftSideChangedThreshold = Compat.pixelsToPhysicalSize(threshold);
    }

    public void setRightSideChangedThreshold(float threshold) {
        mRightSideChangedThreshold = Compat.pixelsToPhysicalSize(threshold);
    }

    public void setTopSideChangedThreshold(float threshold) {
        mTopSideChangedThreshold = Compat.pixelsToPhysicalSize(threshold);
    }

    public void setBottomSideChangedThreshold(float threshold) {
        mBottomSideChangedThreshold = Compat.pixelsToPhysicalSize(threshold);
    }

    private void convertToLeft() {
        mConstraintPointX = mPropertyBody.mActiveRect.left;
        // In bounds mode ~mCurrentSide clears every flag, so only LEFT remains. In corners mode
        // only the left/right pair is cleared, so the vertical flag survives. Example: TOP|RIGHT
        // becomes TOP|LEFT.
        mCurrentSide &= ~(mAttachmentType == ATTACHMENT_TYPE_CORNERS ? BOUNDS_SIDE_LEFT_RIGHT : mCurrentSide);
        mCurrentSide |= BOUNDS_SIDE_LEFT;
    }

    private void convertToTop() {
        mConstraintPointY = mPropertyBody.mActiveRect.top;
        mCurrentSide &= ~(mAttachmentType == ATTACHMENT_TYPE_CORNERS ? BOUNDS_SIDE_TOP_BOTTOM : mCurrentSide);
        mCurrentSide |= BOUNDS_SIDE_TOP;
    }

    private void convertToRight() {
        mConstraintPointX = mPropertyBody.mActiveRect.right;
        mCurrentSide &= ~(mAttachmentType == ATTACHMENT_TYPE_CORNERS ? BOUNDS_SIDE_LEFT_RIGHT : mCurrentSide);
        mCurrentSide |= BOUNDS_SIDE_RIGHT;
    }

    private void convertToBottom() {
        mConstraintPointY = mPropertyBody.mActiveRect.bottom;
        mCurrentSide &= ~(mAttachmentType == ATTACHMENT_TYPE_CORNERS ? BOUNDS_SIDE_TOP_BOTTOM : mCurrentSide);
        mCurrentSide |= BOUNDS_SIDE_BOTTOM;
    }

    @Override
    protected void handlePositionChanging() {
        // In bounds mode the target starts at the assist body position. On the axis that runs
        // along the attached side, the target follows the property body until that axis goes out
        // of bounds.
        if (mAttachmentType == ATTACHMENT_TYPE_BOUNDS) {
            mActiveUIItem.mMoveTarget.set(mAssistBody.getPosition());

            // set constraint point y
            if ((mCurrentSide & BOUNDS_SIDE_LEFT_RIGHT) != 0) {
                if (!mShouldFixYSide) {
                    mActiveUIItem.mMoveTarget.mY = mPropertyBody.getPosition().mY;
                    mConstraintPointY = getFixedYInActive(mActiveUIItem.mMoveTarget.mY);
                }

                // Once set, the fix flag makes later calls skip the follow step for y; this method
                // never clears it.
                if (isOverYBounds()) {
                    mShouldFixYSide = true;
                }
            }

            // set constraint point x
            if ((mCurrentSide & BOUNDS_SIDE_TOP_BOTTOM) != 0) {
                if (!mShouldFixXSide) {
                    mActiveUIItem.mMoveTarget.mX = mPropertyBody.getPosition().mX;
                    mConstraintPointX = getFixedXInActive(mActiveUIItem.mMoveTarget.mX);
                }

                if (isOverXBounds()) {
                    mShouldFixXSide = true;
                }
            }

            // When both axes are fixed, the target falls back entirely to the assist body
            // position.
            if (mShouldFixXSide && mShouldFixYSide) {
                mActiveUIItem.mMoveTarget.set(mAssistBody.getPosition());
            }
            transform(mActiveUIItem.mMoveTarget);
        } else if (mAttachmentType == ATTACHMENT_TYPE_CORNERS) {
            // Corners mode tracks the assist body alone with no per-axis following.
            mActiveUIItem.mMoveTarget.set(mAssistBody.getPosition());
            transform(mActiveUIItem.mMoveTarget);
        }
    }

    @Override
    public int getType() {
        // Fixed type code 3 identifies this behavior.
        return 3;
    }
}
