package com.renrofen.ku.dip.demos;

import java.awt.Color;
import java.awt.image.BufferedImage;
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

    static int level(BufferedImage img, int x, int y) {
        return img.getRGB(x, y) & 0xff;
    }
}
