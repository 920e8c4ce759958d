package com.renrofen.ku.dip.demos;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Prewitt gradient of an image in one direction, through a 3x3 mask.
 */
public class UtilPrewitt {


    /**
     * Gradient along the rows (left to right), so it responds to vertical edges.
     */
    public final static float maskHorizontal[] = { -1,0,1,-1,0,1,-1,0,1};

    /**
     * Gradient along the columns (top to bottom), so it responds to horizontal edges.
     */
    public final static float maskVertical[] = { -1,-1,-1,0,0,0,1,1,1};

    /**
     * @param horizontal true for the horizontal gradient, false for the vertical one
     */
    public static BufferedImage getPrewitt(File inFile, boolean horizontal) throws IOException {
        BufferedImage srcBufferedImage = ImageIO.read(inFile);

        return UtilImageFilter.applyMask(srcBufferedImage,
                horizontal ? maskHorizontal : maskVertical);
    }
}
