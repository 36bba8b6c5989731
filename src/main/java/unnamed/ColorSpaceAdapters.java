/*
 * Adapts an RGB space to the D50 white: apply maps both whites into cone response, the Bradford
 * rows are scaled by their ratio, and inverse and multiply turn that into an XYZ adaptation
 * applied after the space's own RGB-to-XYZ matrix.
 */
package unnamed;

/** Chromatic adaptation of RGB spaces, and the 3x3 matrix arithmetic it rests on (row-major). */
public final class ColorSpaceAdapters {
    // The Bradford cone-response matrix.
    private static final float[] BRADFORD = {
            0.8951f, 0.2664f, -0.1614f,
            -0.7502f, 1.7135f, 0.0367f,
            0.0389f, -0.0685f, 1.0296f,
    };

    private ColorSpaceAdapters() {}

    /**
     * The RGB space adapted to the D50 white (Bradford): the same colours seen under D50. A space
     * already white at D50 is returned as it is.
     */
    public static ColorSpec adapt(ColorSpec space) {
        // A space that is not an RgbColorSpec throws ClassCastException here.
        RgbColorSpec rgb = (RgbColorSpec) space;
        WhitePointSpec white = rgb.whitePoint;
        // Whites are compared by exact float equality, so a white only near D50 is still adapted.
        if (white.x == WhitePoints.D50.x && white.y == WhitePoints.D50.y) {
            return rgb;
        }
        float[] srcCone = apply(BRADFORD, white.toXyz());
        float[] dstCone = apply(BRADFORD, WhitePoints.d50);
        float[] scaled = new float[9];
        for (int i = 0; i < 9; i++) {
            // Row r = i / 3 is scaled by destination over source cone response r; for i = 4, row 1
            // is scaled by dstCone[1] / srcCone[1].
            scaled[i] = BRADFORD[i] * dstCone[i / 3] / srcCone[i / 3];
        }
        float[] adaptation = multiply(inverse(BRADFORD), scaled);
        return new RgbColorSpec(multiply(adaptation, rgb.toXyz), WhitePoints.D50, rgb.transfer, rgb.id);
    }

    static float[] multiply(float[] a, float[] b) {
        float[] r = new float[9];
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                // Entry (row, col) dots a row of a with a column of b, whose elements sit at col,
                // 3 + col and 6 + col.
                r[row * 3 + col] = a[row * 3] * b[col] + a[row * 3 + 1] * b[3 + col] + a[row * 3 + 2] * b[6 + col];
            }
        }
        return r;
    }

    static float[] apply(float[] m, float[] v) {
        return new float[]{
                m[0] * v[0] + m[1] * v[1] + m[2] * v[2],
                m[3] * v[0] + m[4] * v[1] + m[5] * v[2],
                m[6] * v[0] + m[7] * v[1] + m[8] * v[2],
        };
    }

    static float[] inverse(float[] m) {
        // a, b and c are the first row's cofactors; det expands along that row, and each entry is
        // an adjugate term over det.
        float a = m[4] * m[8] - m[5] * m[7];
        float b = m[5] * m[6] - m[3] * m[8];
        float c = m[3] * m[7] - m[4] * m[6];
        float det = m[0] * a + m[1] * b + m[2] * c;
        return new float[]{
                a / det, (m[2] * m[7] - m[1] * m[8]) / det, (m[1] * m[5] - m[2] * m[4]) / det,
                b / det, (m[0] * m[8] - m[2] * m[6]) / det, (m[2] * m[3] - m[0] * m[5]) / det,
                c / det, (m[1] * m[6] - m[0] * m[7]) / det, (m[0] * m[4] - m[1] * m[3]) / det,
        };
    }
}
