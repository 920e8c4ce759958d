/*
 * Checks the inversion of RGB, colour, palette and gray files, the conversion to gray, the
 * histogram as counts, per-mille values, charts and text lines, and the saving of a result as a
 * JPEG. Each test writes an image into a per-test temporary folder, runs one method on the file or
 * on the image read back from it, and compares pixels or counts worked out by hand. The 8x8 helper
 * image has 16 black and 48 white pixels, which is 250 and 750 per mille.
 */
package com.renrofen.ku.dip.demos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xeiam.xchart.Chart;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilImageEnhancementTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** 8x8: the top two rows black (16 pixels), the rest white (48 pixels). */
    private File blackAndWhite() throws Exception {
        int[][] levels = TestImages.fill(8, 8, 255);
        java.util.Arrays.fill(levels[0], 0);
        java.util.Arrays.fill(levels[1], 0);
        return TestImages.write(tmp.getRoot(), levels);
    }

    @Test
    public void invertTurnsEachChannelIntoItsComplement() throws Exception {
        int[][] levels = TestImages.fill(4, 4, 255);
        levels[1][2] = 100;
        BufferedImage img = UtilImageEnhancement.invertImage(TestImages.write(tmp.getRoot(), levels));
        assertEquals(0, TestImages.level(img, 0, 0));
        // Pixel (2,1) holds 100 among 255s, so its complement is 255 - 100 = 155.
        assertEquals(155, TestImages.level(img, 2, 1));
    }

    @Test
    public void invertKeepsAlphaAndInvertsChannelsOfAColourImageWithoutWhite() throws Exception {
        BufferedImage in = new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB);
        in.setRGB(0, 0, 0xFF0A141E);
        in.setRGB(1, 0, 0xFFC86432);
        File f = tmp.newFile("colour.png");
        ImageIO.write(in, "png", f);
        BufferedImage img = UtilImageEnhancement.invertImage(f);
        // Each channel becomes 255 minus itself: 0x0A, 0x14 and 0x1E become 0xF5, 0xEB and 0xE1,
        // and alpha stays 0xFF.
        assertEquals(0xFFF5EBE1, img.getRGB(0, 0));
        assertEquals(0xFF379BCD, img.getRGB(1, 0));
    }

    @Test
    public void invertOfPaletteGraysMapsTheBrightestTo0() throws Exception {
        BufferedImage img = UtilImageEnhancement.invertImage(TestImages.writeIndexed(tmp.getRoot(), 50, 100, 200));
        // For palette pixels the expected values are the brightest level, 200, minus each level,
        // giving 150, 100 and 0, not 255 minus each level.
        assertEquals(0xFF969696, img.getRGB(0, 0));
        assertEquals(0xFF646464, img.getRGB(1, 0));
        assertEquals(0xFF000000, img.getRGB(2, 0));
    }

    @Test
    public void grayFilesAreInvertedAndCountedAtTheirOwnLevels() throws Exception {
        File f = TestImages.writeGray(tmp.getRoot(), 50, 100, 50, 200);
        BufferedImage img = UtilImageEnhancement.invertImage(f);
        // A gray file is expected to use 255 minus each level, giving 205 and 155.
        assertEquals(205, TestImages.level(img, 0, 0));
        assertEquals(155, TestImages.level(img, 1, 0));
        int[] counts = UtilImageEnhancement.populateHistogramForTextExport(ImageIO.read(f));
        assertEquals(2, counts[50]);
        assertEquals(1, counts[200]);
        // Level 50 holds 2 of the 4 pixels, so its per-mille value is 500.
        assertEquals(500, UtilImageEnhancement.populateHistogramDataFromGrayImage(f)[50], 1e-3);
    }

    @Test
    public void grayTurnsColourIntoLuminance() throws Exception {
        BufferedImage in = new BufferedImage(2, 1, BufferedImage.TYPE_INT_RGB);
        in.setRGB(0, 0, new Color(120, 120, 120).getRGB());
        in.setRGB(1, 0, Color.GREEN.getRGB());
        File f = tmp.newFile("colour.png");
        ImageIO.write(in, "png", f);
        BufferedImage gray = UtilImageEnhancement.grayMyImage(f);
        // The levels are read as band-0 raster samples of the TYPE_BYTE_GRAY result.
        assertEquals(BufferedImage.TYPE_BYTE_GRAY, gray.getType());
        assertEquals(120, gray.getRaster().getSample(0, 0, 0));
        // pure green weighs 0.587 of white
        assertEquals(150, gray.getRaster().getSample(1, 0, 0), 2);
    }

    @Test
    public void histogramDataHoldsThePerMilleOfEachGrayLevel() throws Exception {
        double[] x = UtilImageEnhancement.populateHistogramDataFromGrayImage(blackAndWhite());
        double[] expected = new double[256];
        expected[0] = 250;
        expected[255] = 750;
        assertArrayEquals(expected, x, 1e-3);
    }

    @Test
    public void histogramChartsOfFileAndResultHave256Bars() throws Exception {
        File f = blackAndWhite();
        Chart fromFile = UtilImageEnhancement.createHistogram(f, 10);
        Chart fromImage = UtilImageEnhancement.createHistogram(ImageIO.read(f), 10);
        for (Chart chart : new Chart[] { fromFile, fromImage }) {
            // The series is looked up by its name "test 1", and the bin for 255 must hold 750 per
            // mille whether the chart was built from the file or from an image.
            List<? extends Number> y = (List<? extends Number>) chart.getSeriesMap().get("test 1").getYData();
            assertEquals(256, y.size());
            assertEquals(750, y.get(255).doubleValue(), 1e-3);
        }
    }

    @Test
    public void exportWritesOneLinePerGrayLevel() throws Exception {
        File out = tmp.newFile("hist.txt");
        UtilImageEnhancement.saveHistogramAsText(blackAndWhite(), out);
        List<String> lines = Files.readAllLines(out.toPath());
        assertEquals(256, lines.size());
        // Each line is a level and its pixel count separated by a tab, and even an empty level
        // such as 17 gets a line.
        assertEquals("0\t16", lines.get(0));
        assertEquals("17\t0", lines.get(17));
        assertEquals("255\t48", lines.get(255));
    }

    @Test
    public void saveImageWritesAJpegNamedByTheOperation() throws Exception {
        BufferedImage img = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        UtilImageEnhancement.saveImage(img, tmp.getRoot(), UtilImageEnhancement._INDEX_SHARPEN);
        File[] saved = tmp.getRoot().listFiles();
        assertEquals(1, saved.length);
        // The name ends in digits that vary from run to run, so only its pattern is checked, and
        // the folder must hold exactly this one file.
        assertTrue(saved[0].getName(), saved[0].getName().matches("Sharpened_\\d+\\.jpg"));
        assertEquals(4, ImageIO.read(saved[0]).getWidth());
    }
}
