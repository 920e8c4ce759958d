package com.renrofen.ku.dip.demos;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Draws small gray test images into files and reads gray levels back.
 */
final class TestImages {

    /** A width x height table of gray levels, all set to v. */
    static int[][] fill(int width, int height, int v) {
        int[][] levels = new int[height][width];
        for (int[] row : levels) {
            java.util.Arrays.fill(row, v);
        }
        return levels;
    }

    /** Writes levels[y][x] as a PNG in dir. */
    static File write(File dir, int[][] levels) throws IOException {
        BufferedImage img = new BufferedImage(levels[0].length, levels.length, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < levels.length; y++) {
            for (int x = 0; x < levels[y].length; x++) {
                int v = levels[y][x];
                img.setRGB(x, y, new Color(v, v, v).getRGB());
            }
        }
        File f = File.createTempFile("image", ".png", dir);
        ImageIO.write(img, "png", f);
        return f;
    }

    /** Writes one row of gray levels as a GIF, whose pixels are grabbed as palette bytes. */
    static File writeIndexed(File dir, int... levels) throws IOException {
        byte[] ramp = new byte[256];
        for (int i = 0; i < 256; i++) {
            ramp[i] = (byte) i;
        }
        return writeRow(dir, new BufferedImage(levels.length, 1, BufferedImage.TYPE_BYTE_INDEXED,
                new IndexColorModel(8, 256, ramp, ramp, ramp)), "gif", levels);
    }

    /** Writes one row of gray levels as a gray PNG, which is read back as TYPE_BYTE_GRAY. */
    static File writeGray(File dir, int... levels) throws IOException {
        return writeRow(dir, new BufferedImage(levels.length, 1, BufferedImage.TYPE_BYTE_GRAY), "png", levels);
    }

    private static File writeRow(File dir, BufferedImage img, String format, int... levels) throws IOException {
        img.getRaster().setPixels(0, 0, levels.length, 1, levels);
        File f = File.createTempFile("image", "." + format, dir);
        ImageIO.write(img, format, f);
        return f;
    }

    static int level(BufferedImage img, int x, int y) {
        return img.getRGB(x, y) & 0xff;
    }
}
