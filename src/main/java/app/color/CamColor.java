/*
 * Holds a color as hue, chroma, lightness J, a J-derived value and two opponent coordinates,
 * following the CAM16 appearance model. fromColor runs an Android int color forward through
 * linearization, two matrix products, per-channel adaptation and nonlinear compression. fromJch
 * builds the same fields straight from J, chroma and hue. toXyz runs those steps in reverse to
 * produce a packed int color again. Both factories read ViewingConditions.DEFAULT, so passing
 * those same conditions to toXyz reverses fromColor.
 */
package app.color;

import android.graphics.Color;

import app.graphics.ColorConversions;

public final class CamColor {
    /**
     * Degrees in [0, 360) when set by fromColor; fromJch stores its hue argument unchanged.
     */
    public final float hue;
    /**
     * Receives the chroma value from both factories, and toXyz reads it back as chroma.
     */
    public final float brightness;
    /**
     * Receives J, where an achromatic response ac equal to the white response aw gives 100.
     */
    public final float lightness;
    /**
     * Receives 1.7J / (0.007J + 1); for example, J = 50 gives 85 / 1.35, about 63.
     */
    public final float saturation;
    /**
     * redness and yellowness hold M* cos(h) and M* sin(h), where M* is the log-compressed
     * colorfulness.
     */
    public final float redness;
    public final float yellowness;

    public CamColor(float hue, float brightness, float lightness, float saturation, float redness, float yellowness) {
        this.hue = hue;
        this.brightness = brightness;
        this.lightness = lightness;
        this.saturation = saturation;
        this.redness = redness;
        this.yellowness = yellowness;
    }

    public static CamColor fromColor(int color) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        // Each 0–255 channel goes through ColorMath.linearized before the two matrix products
        // below.
        float rD = ColorMath.linearized(Color.red(color));
        float gD = ColorMath.linearized(Color.green(color));
        float bD = ColorMath.linearized(Color.blue(color));
        float[][] c = ColorMath.SRGB_TO_XYZ;
        float c0 = c[0][0] * rD + c[0][1] * gD + c[0][2] * bD;
        float c1 = c[1][0] * rD + c[1][1] * gD + c[1][2] * bD;
        float c2 = rD * c[2][0] + gD * c[2][1] + bD * c[2][2];
        float[][] d = ColorMath.XYZ_TO_CAM16RGB;
        float d0 = d[0][0] * c0 + d[0][1] * c1 + d[0][2] * c2;
        float d1 = d[1][0] * c0 + d[1][1] * c1 + d[1][2] * c2;
        float d2 = c0 * d[2][0] + c1 * d[2][1] + c2 * d[2][2];
        float[] rgbD = viewingConditions.rgbD;
        float rF = rgbD[0] * d0;
        float gF = rgbD[1] * d1;
        float bF = rgbD[2] * d2;
        float fl = viewingConditions.fl;
        // Compression works on the magnitude and restores the sign in the next three lines,
        // because pow of a negative base with a fractional exponent would return NaN.
        float fLRoot = (float) Math.pow(Math.abs(rF) * fl / 100.0d, 0.42d);
        float fLRoot2 = (float) Math.pow(Math.abs(gF) * fl / 100.0d, 0.42d);
        float fLRoot3 = (float) Math.pow(Math.abs(bF) * fl / 100.0d, 0.42d);
        float rGa = Math.signum(rF) * 400.0f * fLRoot / (fLRoot + 27.13f);
        float gGa = Math.signum(gF) * 400.0f * fLRoot2 / (fLRoot2 + 27.13f);
        float bGa = Math.signum(bF) * 400.0f * fLRoot3 / (fLRoot3 + 27.13f);
        // ca and cb are the opponent components whose angle gives the hue; u feeds the chroma
        // denominator and p2 the achromatic response.
        float ca = (float) (rGa * 11.0d + gGa * -12.0d + bGa) / 11.0f;
        float cb = (float) (rGa + gGa - bGa * 2.0d) / 9.0f;
        float u = (rGa * 20.0f + gGa * 20.0f + 21.0f * bGa) / 20.0f;
        float p2 = (rGa * 40.0f + gGa * 20.0f + bGa) / 20.0f;
        // atan2 yields (-180, 180] degrees, so -90 becomes 270 below.
        float hue = (float) Math.atan2(cb, ca) * 180.0f / 3.1415927f;
        if (hue < 0.0f) {
            hue += 360.0f;
        } else if (hue >= 360.0f) {
            hue -= 360.0f;
        }
        float hueRadians = 3.1415927f * hue / 180.0f;
        float ac = p2 * viewingConditions.nbb;
        float aw = viewingConditions.aw;
        float cz = viewingConditions.c;
        // J compares the achromatic response ac with the white response aw; ac equal to aw gives
        // exactly 100.
        float j = (float) Math.pow(ac / aw, viewingConditions.z * cz) * 100.0f;
        Math.sqrt(j / 100.0f);
        float awPlus4 = aw + 4.0f;
        // Hue factor for chroma; hues under 20.14 degrees are shifted up by 360 before conversion
        // to radians.
        float eHue = (float) (Math.cos((hue < 20.14d ? 360.0f + hue : hue) * 3.141592653589793d / 180.0d + 2.0d) + 3.8d) * 0.25f;
        // t grows with the opponent magnitude sqrt(ca² + cb²) and shrinks as u grows.
        float t = eHue * 3846.1538f * viewingConditions.nc * viewingConditions.ncb * (float) Math.sqrt(cb * cb + ca * ca) / (u + 0.305f);
        float alpha = (float) Math.pow(1.64d - Math.pow(0.29d, viewingConditions.n), 0.73d) * (float) Math.pow(t, 0.9d);
        // Chroma scales alpha by sqrt(J / 100), so J = 25 halves alpha.
        float chroma = alpha * (float) Math.sqrt(j / 100.0d);
        float m = viewingConditions.flRoot * chroma;
        Math.sqrt(alpha * cz / awPlus4);
        // M* = ln(1 + 0.0228 M) · 43.85965, so zero chroma gives M = 0, M* = 0 and a* = b* = 0.
        float mstar = (float) Math.log(m * 0.0228f + 1.0f) * 43.85965f;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);
        return new CamColor(hue, chroma, j, 1.7f * j / (0.007f * j + 1.0f), astar, bstar);
    }

    /**
     * Uses the same M*, a*, b* and J-derived formulas as fromColor, but stores the given J, chroma
     * and hue as they are, with no range check.
     */
    public static CamColor fromJch(float jPar, float camPar, float hue) {
        ViewingConditions vc = ViewingConditions.DEFAULT;
        float c = vc.c;
        double jRatio = jPar / 100.0d;
        Math.sqrt(jRatio);
        float awPlus4 = vc.aw + 4.0f;
        float m = vc.flRoot * camPar;
        Math.sqrt(camPar / (float) Math.sqrt(jRatio) * vc.c / awPlus4);
        float mstar = (float) Math.log(m * 0.0228d + 1.0d) * 43.85965f;
        double hueRadians = 3.1415927f * hue / 180.0f;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);
        return new CamColor(hue, camPar, jPar, 1.7f * jPar / (0.007f * jPar + 1.0f), astar, bstar);
    }

    /**
     * Reverses fromColor's steps under the given conditions and returns the packed int from
     * ColorConversions.xyzToArgb, not XYZ values.
     */
    public final int toXyz(ViewingConditions viewingConditions) {
        float chroma = this.brightness;
        float lightness = this.lightness;
        // Zero chroma or zero J gives alpha 0 directly, which avoids dividing by sqrt(0).
        float alpha = (chroma == 0.0f || lightness == 0.0f) ? 0.0f : chroma / ((float) Math.sqrt(lightness / 100.0d));
        // The exponent 1/0.9 undoes the pow(t, 0.9) in fromColor.
        float t = (float) Math.pow(alpha / Math.pow(1.64d - Math.pow(0.29d, viewingConditions.n), 0.73d), 1.1111111111111112d);
        double hRad = this.hue * 3.1415927f / 180.0f;
        float eHue = (float) (Math.cos(2.0d + hRad) + 3.8d) * 0.25f;
        // Undoes J = (ac/aw)^(z·c) · 100, so J = 100 gives y = 1 and ac = aw.
        float y = (float) Math.pow(lightness / 100.0d, 1.0d / viewingConditions.c / viewingConditions.z);
        float ac = viewingConditions.aw * y;
        float p1 = eHue * 3846.1538f * viewingConditions.nc * viewingConditions.ncb;
        float p2 = ac / viewingConditions.nbb;
        float sinHRad = (float) Math.sin(hRad);
        float cosHRad = (float) Math.cos(hRad);
        // Solves for the opponent magnitude from t, the achromatic term p2 and the hue's sine and
        // cosine.
        float gamma = (p2 + 0.305f) * 23.0f * t / (23.0f * p1 + 11.0f * t * cosHRad + 108.0f * t * sinHRad);
        float a = cosHRad * gamma;
        float b = gamma * sinHRad;
        float fA = 460.0f * p2;
        // Recovers the three compressed channel responses from p2 and the opponent components a
        // and b.
        float rA = (451.0f * a + fA + 288.0f * b) / 1403.0f;
        float gA = (fA - 891.0f * a - 261.0f * b) / 1403.0f;
        float bA = (fA - a * 220.0f - 6300.0f * b) / 1403.0f;
        // Undoes the compression; max(0, ...) clamps the base when |rA| exceeds 400 and the
        // denominator turns negative, and the exponent 1/0.42 reverses the forward 0.42.
        float rCBase = (float) Math.max(0.0d, Math.abs(rA) * 27.13d / (400.0d - Math.abs(rA)));
        // 100 / fl reverses the fl / 100 scaling applied before compression in fromColor.
        float rK = 100.0f / viewingConditions.fl;
        float rC = Math.signum(rA) * rK * (float) Math.pow(rCBase, 2.380952380952381d);
        float gCBase = (float) Math.max(0.0d, Math.abs(gA) * 27.13d / (400.0d - Math.abs(gA)));
        float gC = Math.signum(gA) * rK * (float) Math.pow(gCBase, 2.380952380952381d);
        float bCBase = (float) Math.max(0.0d, Math.abs(bA) * 27.13d / (400.0d - Math.abs(bA)));
        float bC = Math.signum(bA) * rK * (float) Math.pow(bCBase, 2.380952380952381d);
        float[] rgbD = viewingConditions.rgbD;
        // Dividing by rgbD undoes the per-channel adaptation multiply from fromColor.
        float rF = rC / rgbD[0];
        float gF = gC / rgbD[1];
        float bF = bC / rgbD[2];
        float[][] matrix = ColorMath.CAM16RGB_TO_XYZ;
        float xT = matrix[0][0] * rF + matrix[0][1] * gF + matrix[0][2] * bF;
        float yT = matrix[1][0] * rF + matrix[1][1] * gF + matrix[1][2] * bF;
        float zT = rF * matrix[2][0] + gF * matrix[2][1] + bF * matrix[2][2];
        return ColorConversions.xyzToArgb(xT, yT, zT);
    }
}
