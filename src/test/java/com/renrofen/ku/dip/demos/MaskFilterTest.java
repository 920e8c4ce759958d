/*
 * Convolves small gray test images with the blur, custom smoothing, high-boost, sharpen, Sobel,
 * Prewitt and Laplacian filters, and checks single pixels against sums worked out by hand. The
 * expected values show results clipped to 0..255, and flat areas kept or cleared depending on
 * whether the mask weights sum to 1 or 0.
 */
package com.renrofen.ku.dip.demos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The filters that convolve the image with a mask.
 */
public class MaskFilterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** 8x8: columns 0..3 at 50, columns 4..7 at 100, one vertical edge between 3 and 4. */
    private File edge() throws Exception {
        int[][] levels = TestImages.fill(8, 8, 100);
        for (int[] row : levels) {
            java.util.Arrays.fill(row, 0, 4, 50);
        }
        return TestImages.write(tmp.getRoot(), levels);
    }

    /** 9x9 at 50 with a vertical stripe at 200 in columns 3..5: edges of both signs. */
    private File stripe() throws Exception {
        int[][] levels = TestImages.fill(9, 9, 50);
        for (int[] row : levels) {
            // The end index of Arrays.fill is exclusive, so columns 3, 4 and 5 get 200: the stripe
            // rises on its left side and falls on its right.
            java.util.Arrays.fill(row, 3, 6, 200);
        }
        return TestImages.write(tmp.getRoot(), levels);
    }

    /**
     * Scans only pixels whose 3x3 window lies inside the image and starts at 0, so an image whose
     * interior is all 0 returns 0.
     */
    private static int interiorMax(BufferedImage img) {
        int max = 0;
        for (int y = 1; y < img.getHeight() - 1; y++) {
            for (int x = 1; x < img.getWidth() - 1; x++) {
                max = Math.max(max, TestImages.level(img, x, y));
            }
        }
        return max;
    }

    @Test
    public void blurSpreadsAPixelOverTheMask() throws Exception {
        int[][] levels = TestImages.fill(5, 5, 0);
        levels[2][2] = 180;
        // The 3x3 windows of (2,2) and of (3,1) both hold the single 180, so each pixel gets 180 /
        // 9 = 20, within 1.
        BufferedImage img = UtilImageSmoothing.smoothen(TestImages.write(tmp.getRoot(), levels), 3);
        assertEquals(20, TestImages.level(img, 2, 2), 1);
        assertEquals(20, TestImages.level(img, 3, 1), 1);
    }

    @Test
    public void customMaskSmoothingCoversTheWholeInteriorOfANonSquareImage() throws Exception {
        // fill takes the width first, so the image is 7 wide and 4 high, and levels[3][6] is its
        // bottom-right corner.
        int[][] levels = TestImages.fill(7, 4, 0);
        levels[3][6] = 180;
        levels[0][0] = 90;
        File f = TestImages.write(tmp.getRoot(), levels);
        BufferedImage img = UtilImageSmoothing.smoothen(f, UtilImageSmoothing.generateMask(3));
        // the far right and bottom interior pixel, and the first one
        assertEquals(20, TestImages.level(img, 5, 2), 1);
        // The window of (1,1) covers the 90 at (0,0), giving 90 / 9 = 10, while the window of
        // (5,2) reaches the 180 at (6,3), giving 20.
        assertEquals(10, TestImages.level(img, 1, 1), 1);
        // The border pixel (6,3) is expected to keep its own 180 rather than a window sum.
        assertEquals(180, TestImages.level(img, 6, 3));
    }

    @Test
    public void customMaskSmoothingClipsNegativeSumsAndGoesOn() throws Exception {
        int[][] levels = TestImages.fill(5, 4, 0);
        java.util.Arrays.fill(levels[0], 200);
        java.util.Arrays.fill(levels[3], 100);
        float[][] mask = { { -0.1f, -0.2f, -0.1f }, { 0f, 0f, 0f }, { 0.1f, 0.2f, 0.1f } };
        BufferedImage img = UtilImageSmoothing.smoothen(TestImages.write(tmp.getRoot(), levels), mask);
        // row 1: -0.4 * 200 clipped to 0; row 2: 0.4 * 100
        assertEquals(0, TestImages.level(img, 1, 1));
        assertEquals(40, TestImages.level(img, 3, 2), 1);
    }

    @Test
    public void filtersTakeAGrayImageWithAlpha() throws Exception {
        ComponentColorModel cm = new ComponentColorModel(ColorSpace.getInstance(ColorSpace.CS_GRAY), true, false,
                Transparency.TRANSLUCENT, DataBuffer.TYPE_BYTE);
        BufferedImage in = new BufferedImage(cm, cm.createCompatibleWritableRaster(4, 4), false, null);
        // Both bands, gray and alpha, are set to 255, so the input is opaque white, and the plain
        // mask, whose weights sum to 1, must keep it that way.
        java.util.Arrays.fill(((DataBufferByte) in.getRaster().getDataBuffer()).getData(), (byte) 255);
        File f = tmp.newFile("grayalpha.png");
        ImageIO.write(in, "png", f);
        BufferedImage img = UtilSharpenImage.shapenImage(f, UtilSharpenImage.maskPlain);
        assertEquals(0xFFFFFFFF, img.getRGB(1, 1));
    }

    @Test
    public void highBoostKeepsFlatAreasAndRaisesTheEdge() throws Exception {
        BufferedImage img = UtilHighBooster.boostImage(edge(), 1f);
        assertEquals(50, TestImages.level(img, 1, 4));
        assertEquals(100, TestImages.level(img, 6, 4));
        // 9 * 100 - 3 * 50 - 5 * 100
        assertEquals(250, TestImages.level(img, 4, 4));
        // Here the sum is 9 * 50 - 5 * 50 - 3 * 100 = -100, clipped to 0, while flat pixels give
        // 9v - 8v = v.
        assertEquals(0, TestImages.level(img, 3, 4));
    }

    @Test
    public void bothSharpenMasksKeepFlatAreasAndRaiseTheEdgeContrast() throws Exception {
        File f = edge();
        for (float[] mask : new float[][] { UtilSharpenImage.maskPlain, UtilSharpenImage.maskComposite }) {
            BufferedImage img = UtilSharpenImage.shapenImage(f, mask);
            assertEquals(50, TestImages.level(img, 1, 4));
            assertEquals(100, TestImages.level(img, 6, 4));
            // With the plain mask, (4,4) gives 5 * 100 - 3 * 100 - 50 = 150 and (3,4) gives 5 * 50
            // - 3 * 50 - 100 = 0.
            assertTrue(TestImages.level(img, 4, 4) > 100);
            assertTrue(TestImages.level(img, 3, 4) < 50);
        }
    }

    @Test
    public void sobelShowsAVerticalEdgeOnlyInTheHorizontalGradient() throws Exception {
        File f = stripe();
        assertTrue(interiorMax(UtilSobelOperation.getSobelledImage(f, true)) > 0);
        // Every row of the stripe is the same, so the vertical masks, whose top row weighs against
        // their bottom row, sum to 0 at every interior pixel.
        assertEquals(0, interiorMax(UtilSobelOperation.getSobelledImage(f, false)));
    }

    @Test
    public void prewittShowsAVerticalEdgeOnlyInTheHorizontalGradient() throws Exception {
        File f = stripe();
        assertTrue(interiorMax(UtilPrewitt.getPrewitt(f, true)) > 0);
        assertEquals(0, interiorMax(UtilPrewitt.getPrewitt(f, false)));
    }

    @Test
    public void laplacianClearsFlatAreasAndMarksOneSideOfTheEdge() throws Exception {
        File f = stripe();
        BufferedImage negative = UtilLapacianEdges.getLaplaician(f, true);
        BufferedImage positive = UtilLapacianEdges.getLaplaician(f, false);
        for (BufferedImage img : new BufferedImage[] { negative, positive }) {
            assertEquals(0, TestImages.level(img, 1, 4));
            // At (4,4) all four neighbours equal the centre's 200, so both Laplacians give 0.
            assertEquals(0, TestImages.level(img, 4, 4));
        }
        // centre 4: 4 * 200 - 3 * 200 - 50 on the bright side
        assertEquals(150, TestImages.level(negative, 3, 4));
        // On the dark side, (2,4) gives 4 * 50 - 3 * 50 - 200 = -50, clipped to 0.
        assertEquals(0, TestImages.level(negative, 2, 4));
        // centre -4: -4 * 50 + 3 * 50 + 200 on the dark side
        assertEquals(150, TestImages.level(positive, 2, 4));
        // On the bright side, (3,4) gives -4 * 200 + 3 * 200 + 50 = -150, clipped to 0.
        assertEquals(0, TestImages.level(positive, 3, 4));
    }
}
