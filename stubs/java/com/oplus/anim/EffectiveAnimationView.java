// Stand-in for the platform's com.oplus.anim.EffectiveAnimationView: an ImageView that plays its animation; an
// animatable drawable is started, any other image spins (one turn a second) until the view is detached.
package com.oplus.anim;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class EffectiveAnimationView extends AppCompatImageView {
    private ObjectAnimator mSpin;

    public EffectiveAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the platform view, which runs the loaded composition over time, this stub only starts
     * a drawable that is Animatable or else rotates the whole view. The CompositionDrawable from
     * setAnimation is not Animatable, so a loaded composition spins as its first frame.
     */
    public void playAnimation() {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
            return;
        }
        if (mSpin == null) {
            mSpin = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
            mSpin.setDuration(1000);
            mSpin.setRepeatCount(ValueAnimator.INFINITE);
            mSpin.setInterpolator(new LinearInterpolator());
        }
        if (!mSpin.isStarted()) {
            mSpin.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mSpin != null) {
            mSpin.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Loads a composition from a raw JSON resource (size "w"/"h" and shape layers: ellipses and
     * rectangles with fills, positioned by the layer and group transforms) and shows its first
     * frame; playAnimation then plays it. An unreadable resource clears the image.
     */
    public void setAnimation(int rawRes) {
        try (InputStream in = getResources().openRawResource(rawRes)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            setImageDrawable(new CompositionDrawable(new JSONObject(out.toString("UTF-8")),
                    getResources().getDisplayMetrics().density));
        } catch (IOException | JSONException | RuntimeException e) {
            Log.w("EffectiveAnimationView", "setAnimation " + rawRes + ": " + e);
            setImageDrawable(null);
        }
    }

    /** The first frame of a composition's shape layers. */
    private static final class CompositionDrawable extends Drawable {
        private final float mWidth;
        private final float mHeight;
        private final float mDensity;
        private final List<Path> mPaths = new ArrayList<>();
        private final List<Paint> mPaints = new ArrayList<>();

        /**
         * Only shape layers (ty 4) are read, and of their items only ellipses, rectangles, fills,
         * group transforms and groups, each at its first keyframe. Other layer and item types are
         * skipped here, whereas the platform view draws them.
         */
        CompositionDrawable(JSONObject json, float density) throws JSONException {
            mWidth = (float) json.getDouble("w");
            mHeight = (float) json.getDouble("h");
            mDensity = density;
            JSONArray layers = json.optJSONArray("layers");
            // Later layers lie below earlier ones, so they are drawn first.
            for (int i = layers == null ? -1 : layers.length() - 1; i >= 0; i--) {
                JSONObject layer = layers.getJSONObject(i);
                if (layer.optInt("ty") != 4) {
                    continue;
                }
                JSONObject ks = layer.optJSONObject("ks");
                addItems(layer.optJSONArray("shapes"), transform(ks), opacity(ks));
            }
        }

        private static float[] value(JSONObject property, int size, float def) {
            float[] result = new float[size];
            java.util.Arrays.fill(result, def);
            if (property == null) {
                return result;
            }
            Object k = property.opt("k");
            if (property.optInt("a") == 1 && k instanceof JSONArray && ((JSONArray) k).length() > 0) {
                JSONObject first = ((JSONArray) k).optJSONObject(0);
                k = first != null ? first.opt("s") : k;
            }
            if (k instanceof JSONArray) {
                JSONArray array = (JSONArray) k;
                for (int i = 0; i < size && i < array.length(); i++) {
                    result[i] = (float) array.optDouble(i, def);
                }
            } else if (k instanceof Number) {
                result[0] = ((Number) k).floatValue();
            }
            return result;
        }

        private static Matrix transform(JSONObject tr) {
            Matrix matrix = new Matrix();
            if (tr == null) {
                return matrix;
            }
            float[] anchor = value(tr.optJSONObject("a"), 2, 0f);
            float[] scale = value(tr.optJSONObject("s"), 2, 100f);
            float[] position = value(tr.optJSONObject("p"), 2, 0f);
            matrix.postTranslate(-anchor[0], -anchor[1]);
            matrix.postScale(scale[0] / 100f, scale[1] / 100f);
            matrix.postTranslate(position[0], position[1]);
            return matrix;
        }

        private static float opacity(JSONObject tr) {
            return tr == null ? 1f : value(tr.optJSONObject("o"), 1, 100f)[0] / 100f;
        }

        /** Shapes of one list, filled by the fills of that list; groups add their transform. */
        private void addItems(JSONArray items, Matrix matrix, float alpha) throws JSONException {
            if (items == null) {
                return;
            }
            Path shapes = new Path();
            List<JSONObject> fills = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                String ty = item.optString("ty");
                float[] p = value(item.optJSONObject("p"), 2, 0f);
                float[] s = value(item.optJSONObject("s"), 2, 0f);
                RectF box = new RectF(p[0] - s[0] / 2f, p[1] - s[1] / 2f, p[0] + s[0] / 2f, p[1] + s[1] / 2f);
                if ("el".equals(ty)) {
                    shapes.addOval(box, Path.Direction.CW);
                } else if ("rc".equals(ty)) {
                    float r = value(item.optJSONObject("r"), 1, 0f)[0];
                    shapes.addRoundRect(box, r, r, Path.Direction.CW);
                } else if ("fl".equals(ty)) {
                    fills.add(item);
                } else if ("tr".equals(ty)) {
                    Matrix group = transform(item);
                    group.postConcat(matrix);
                    matrix = group;
                    alpha *= opacity(item);
                }
            }
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                if ("gr".equals(item.optString("ty"))) {
                    addItems(item.optJSONArray("it"), new Matrix(matrix), alpha);
                }
            }
            shapes.transform(matrix);
            for (JSONObject fill : fills) {
                float[] c = value(fill.optJSONObject("c"), 4, 1f);
                float o = value(fill.optJSONObject("o"), 1, 100f)[0] / 100f;
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.FILL);
                paint.setARGB(Math.round(255 * Math.min(1f, c[3] * o * alpha)), Math.round(255 * c[0]),
                        Math.round(255 * c[1]), Math.round(255 * c[2]));
                mPaths.add(shapes);
                mPaints.add(paint);
            }
        }

        @Override
        public void draw(Canvas canvas) {
            if (mWidth <= 0 || mHeight <= 0) {
                return;
            }
            int save = canvas.save();
            canvas.translate(getBounds().left, getBounds().top);
            canvas.scale(getBounds().width() / mWidth, getBounds().height() / mHeight);
            for (int i = 0; i < mPaths.size(); i++) {
                canvas.drawPath(mPaths.get(i), mPaints.get(i));
            }
            canvas.restoreToCount(save);
        }

        @Override
        public int getIntrinsicWidth() {
            return Math.round(mWidth * mDensity);
        }

        @Override
        public int getIntrinsicHeight() {
            return Math.round(mHeight * mDensity);
        }

        @Override
        public void setAlpha(int alpha) {
            for (Paint paint : mPaints) {
                paint.setAlpha(alpha);
            }
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            for (Paint paint : mPaints) {
                paint.setColorFilter(colorFilter);
            }
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
