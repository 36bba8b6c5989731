package unnamed;

import java.util.ArrayList;

/**
 * A canvas: an affine transform (x' = m0 x + m1 y + m2, y' = m3 x + m4 y + m5) with a save stack,
 * and the shapes drawn on it, as their points in canvas space.
 */
public final class TransformCanvas {
    public float[] matrix = {1f, 0f, 0f, 0f, 1f, 0f};
    public final ArrayList<float[]> saved = new ArrayList<>();
    public final ArrayList<float[]> drawn = new ArrayList<>();

    /** Saves the transform. */
    public void save() {
        this.saved.add(this.matrix.clone());
    }

    public void restore() {
        this.matrix = this.saved.remove(this.saved.size() - 1);
    }

    /** Translates by dx, dy. */
    public void translate(float dx, float dy) {
        this.matrix[2] += this.matrix[0] * dx + this.matrix[1] * dy;
        this.matrix[5] += this.matrix[3] * dx + this.matrix[4] * dy;
    }

    /** Rotates by degrees around the pivot (an offset: x's float bits high, y's low). */
    public void rotate(long pivot, float degrees) {
        float px = Float.intBitsToFloat((int) (pivot >> 32));
        float py = Float.intBitsToFloat((int) pivot);
        double r = Math.toRadians(degrees);
        float cos = (float) Math.cos(r);
        float sin = (float) Math.sin(r);
        translate(px, py);
        float[] o = this.matrix.clone();
        this.matrix[0] = o[0] * cos + o[1] * sin;
        this.matrix[1] = o[1] * cos - o[0] * sin;
        this.matrix[3] = o[3] * cos + o[4] * sin;
        this.matrix[4] = o[4] * cos - o[3] * sin;
        translate(-px, -py);
    }

    /** Draws the points (x, y pairs) through the transform. */
    public void draw(float[] points) {
        float[] out = new float[points.length];
        for (int i = 0; i < points.length; i += 2) {
            out[i] = this.matrix[0] * points[i] + this.matrix[1] * points[i + 1] + this.matrix[2];
            out[i + 1] = this.matrix[3] * points[i] + this.matrix[4] * points[i + 1] + this.matrix[5];
        }
        this.drawn.add(out);
    }
}
