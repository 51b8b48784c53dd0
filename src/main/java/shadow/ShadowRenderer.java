/*
 * Paints soft shadows on a Canvas with gradient shaders whose colors come from one shadow color at
 * three alpha levels. drawArcShadow paints a radial gradient over an arc or a pie wedge, and
 * drawLinearShadow paints a vertical gradient over a rectangle. Both change the RectF they are
 * given, and both apply the transform only between save and restore. The color and position arrays
 * are static, so every instance overwrites the same arrays on each draw before building its
 * shader.
 */
package shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

public class ShadowRenderer {
    private static final int SHADOW_START_ALPHA = 68;
    private static final int SHADOW_MID_ALPHA = 20;
    private static final int SHADOW_END_ALPHA = 0;

    public static final int[] RADIAL_COLORS = new int[4];
    public static final float[] RADIAL_POSITIONS = new float[]{0f / 6f, 0f / 6f, 3f / 6f, 6f / 6f};
    public static final int[] LINEAR_COLORS = new int[3];
    public static final float[] LINEAR_POSITIONS = new float[]{0f / 6f, 3f / 6f, 6f / 6f};


    public Paint arcPaint = new Paint();
    public final Paint fillPaint = new Paint();
    public final Paint linearPaint;
    public final Paint radialPaint;
    public final Path arcPath = new Path();

    public int solidColor;

    public int midColor;

    public int transparentColor;

    public ShadowRenderer() {
        this(Color.BLACK);
    }

    public ShadowRenderer(int shadowColor) {
        updateColors(shadowColor);
        arcPaint.setColor(Color.TRANSPARENT);

        radialPaint = new Paint(Paint.DITHER_FLAG);
        radialPaint.setStyle(Paint.Style.FILL);

        // The linear paint starts as a copy of the radial paint's dither flag and fill style.
        linearPaint = new Paint(radialPaint);
    }

    public Paint getPaint() {
        return fillPaint;
    }

    public void updateColors(int shadowColor) {
        // Only the alpha is replaced, on the 0-255 scale, while the RGB of shadowColor stays;
        // fillPaint takes the solid color.
        solidColor = ColorUtils.setAlphaComponent(shadowColor, SHADOW_START_ALPHA);
        midColor = ColorUtils.setAlphaComponent(shadowColor, SHADOW_MID_ALPHA);
        transparentColor = ColorUtils.setAlphaComponent(shadowColor, SHADOW_END_ALPHA);
        fillPaint.setColor(solidColor);
    }

    public void drawArcShadow(
            Canvas canvas,
            Matrix transform,
            RectF bounds,
            int elevation,
            float startAngle,
            float sweepAngle) {
        // A negative sweep takes the radial branch: the gradient darkens toward the outer edge and
        // no wedge is clipped out.
        boolean canTreatAsRadial = sweepAngle < 0;
        Path physicalShadowPath = arcPath;

        if (canTreatAsRadial) {
            RADIAL_COLORS[0] = 0;
            RADIAL_COLORS[1] = transparentColor;
            RADIAL_COLORS[2] = midColor;
            RADIAL_COLORS[3] = solidColor;
        } else {
            physicalShadowPath.rewind();
            physicalShadowPath.moveTo(bounds.centerX(), bounds.centerY());
            physicalShadowPath.arcTo(bounds, startAngle, sweepAngle);
            physicalShadowPath.close();

            // Growing bounds by elevation on each side lets the gradient reach past the wedge,
            // fading from solid to transparent outward.
            float inset = -elevation;
            bounds.inset(inset, inset);
            RADIAL_COLORS[0] = 0;
            RADIAL_COLORS[1] = solidColor;
            RADIAL_COLORS[2] = midColor;
            RADIAL_COLORS[3] = transparentColor;
        }

        float radius = bounds.width() / 2.0f;

        if (radius <= 0) {
            return;
        }

        // For example, width 100 gives radius 50; with elevation 10, startRatio is 0.8 and the
        // middle stop is 0.9. Color then covers only the outer 20 percent of the radius, and
        // inside 0.8 it is fully transparent.
        float startRatio = 1 - (elevation / radius);
        RADIAL_POSITIONS[1] = startRatio;
        RADIAL_POSITIONS[2] = startRatio + ((1 - startRatio) / 2);

        radialPaint.setShader(
                new RadialGradient(
                        bounds.centerX(),
                        bounds.centerY(),
                        radius,
                        RADIAL_COLORS,
                        RADIAL_POSITIONS,
                        Shader.TileMode.CLAMP));

        canvas.save();
        canvas.concat(transform);

        if (!canTreatAsRadial) {
            // Clipping out the wedge keeps the shadow from painting under the shape itself;
            // arcPaint is transparent, so drawPath adds no visible color.
            canvas.clipPath(physicalShadowPath, Region.Op.DIFFERENCE);
            canvas.drawPath(physicalShadowPath, arcPaint);
        }

        canvas.drawArc(bounds, startAngle, sweepAngle, true, radialPaint);
        canvas.restore();
    }

    public void drawLinearShadow(
            Canvas canvas, Matrix transform, RectF bounds, int elevation) {
        float inset = -elevation;
        // Net effect: the top moves up by elevation and the bottom stays put. For example, top
        // 100, bottom 120 and elevation 8 give top 92, bottom 120.
        bounds.bottom += elevation;
        bounds.offset(0, inset);

        LINEAR_COLORS[0] = transparentColor;
        LINEAR_COLORS[1] = midColor;
        LINEAR_COLORS[2] = solidColor;

        linearPaint.setShader(
                new LinearGradient(
                        bounds.left,
                        bounds.top,
                        bounds.left,
                        bounds.bottom,
                        LINEAR_COLORS,
                        LINEAR_POSITIONS,
                        Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(transform);
        canvas.drawRect(bounds, linearPaint);
        canvas.restore();
    }
}
