/*
 * Checks AngleQuantizer's windowed plain mean, its circular mean across north and its reset.
 */
package net.mivira.android.takemeback;

import static org.junit.Assert.assertEquals;

import app.util.AngleQuantizer;

import org.junit.Test;

/** The smoothing rules of AngleQuantizer. */
public class AngleQuantizerTest {

    @Test
    public void meanOverTheWindowCircularAcrossNorthAndReset() {
        // With a window of 2, each third value pushes out the oldest: 1 gives 1, then 1 and 3 give
        // 2, then 3 and 5 give 4.
        AngleQuantizer smoother = new AngleQuantizer(2);
        assertEquals(1.0, smoother.smooth(1), 1e-9);
        assertEquals(2.0, smoother.smooth(3), 1e-9);
        assertEquals(4.0, smoother.smooth(5), 1e-9);

        AngleQuantizer angles = new AngleQuantizer(8);
        angles.quantize(350);
        double north = angles.quantize(10);
        // The circular mean of 350 and 10 may land just under 360 instead of at 0, so the distance
        // to north is measured on both sides.
        assertEquals(0.0, Math.min(north, 360 - north), 1e-6);
        angles.reset();
        // After reset only 90 is in the window, so its mean is exactly 90.
        assertEquals(90.0, angles.quantize(90), 1e-9);
    }
}
