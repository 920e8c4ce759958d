/*
 * Runs the point transforms on one-row images written into a per-test temporary folder and
 * compares chosen pixels, read back as the low byte of getRGB, with levels worked out by hand. The
 * gray and palette cases expect the stretch and the slicing to work on the levels stored in those
 * file types, just as for plain RGB files.
 */
package com.renrofen.ku.dip.demos;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The point transforms: contrast stretch, log, power law and bit-plane slicing.
 */
public class GrayLevelTransformTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A 3x1 image of the given gray levels. */
    private File row(int a, int b, int c) throws Exception {
        return TestImages.write(tmp.getRoot(), new int[][] { { a, b, c } });
    }

    @Test
    public void contrastStretchMapsMinimumTo0AndMaximumTo255() throws Exception {
        // With minimum 50 and maximum 200, the middle level maps to (125 - 50) * 255 / 150 =
        // 127.5, and the test expects 127, so the fraction is dropped.
        BufferedImage img = UtilImageContrast.getHighContrastImage(row(50, 125, 200));
        assertEquals(0, TestImages.level(img, 0, 0));
        assertEquals(127, TestImages.level(img, 1, 0));
        assertEquals(255, TestImages.level(img, 2, 0));
    }

    @Test
    public void contrastStretchReadsPaletteBytesAsGrayLevels() throws Exception {
        // The palette row 50, 100, 200 gives (100 - 50) * 255 / 150 = 85 for the middle pixel.
        BufferedImage img = UtilImageContrast.getHighContrastImage(TestImages.writeIndexed(tmp.getRoot(), 50, 100, 200));
        assertEquals(0, TestImages.level(img, 0, 0));
        assertEquals(85, TestImages.level(img, 1, 0));
        assertEquals(255, TestImages.level(img, 2, 0));
    }

    @Test
    public void grayFilesAreStretchedAndSlicedAtTheirOwnLevels() throws Exception {
        File f = TestImages.writeGray(tmp.getRoot(), 50, 100, 200);
        BufferedImage img = UtilImageContrast.getHighContrastImage(f);
        assertEquals(85, TestImages.level(img, 1, 0));
        // 100 is 01100100
        assertEquals(0, TestImages.level(UtilimageSliceBitplane.getBitPlaneSlicde(f, 8), 1, 0));
        assertEquals(64, TestImages.level(UtilimageSliceBitplane.getBitPlaneSlicde(f, 7), 1, 0));
    }

    @Test
    public void logTransformScalesSoThatTheMaximumReaches255() throws Exception {
        // With maximum 255, level 9 maps to 255 * ln 10 / ln 256, about 105.9, expected as 105.
        BufferedImage img = UtilImageContrast.logTransform(row(0, 9, 255));
        assertEquals(0, TestImages.level(img, 0, 0));
        assertEquals(105, TestImages.level(img, 1, 0));
    }

    @Test
    public void powerLawRaisesEachLevelToGamma() throws Exception {
        // A scale of 2 and a gamma of 0.5 give 2 * sqrt(100) = 20 and 2 * sqrt(196) = 28.
        BufferedImage img = UtilImageGammaPowerLAw.powerLawGammaTransform(row(0, 100, 196), 2f, 0.5f);
        assertEquals(0, TestImages.level(img, 0, 0));
        assertEquals(20, TestImages.level(img, 1, 0));
        assertEquals(28, TestImages.level(img, 2, 0));
    }

    @Test
    public void bitPlaneKeepsOnlyThatBitsContribution() throws Exception {
        File f = row(166, 0, 255);
        // 166 is 10100110
        int[] expected = { 0, 2, 4, 0, 0, 32, 0, 128 };
        for (int bit = 1; bit <= 8; bit++) {
            BufferedImage img = UtilimageSliceBitplane.getBitPlaneSlicde(f, bit);
            assertEquals("bit " + bit, expected[bit - 1], TestImages.level(img, 0, 0));
            // 255 has every bit set, so plane n leaves exactly 2^(n-1).
            assertEquals("bit " + bit, 1 << (bit - 1), TestImages.level(img, 2, 0));
        }
    }
}
