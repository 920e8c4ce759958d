package com.renrofen.ku.dip.demos;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Edges by the 4-neighbour Laplacian. The weights sum to zero, so flat areas go to 0.
 */
public class UtilLapacianEdges {


    /**
     * Positive centre 4, the four neighbours -1.
     */
    public final static float maskNegative[] = { 0,-1,0,-1,4,-1,0,-1,0};

    /**
     * Centre -4, the four neighbours 1.
     */
    public final static float maskPositive[] = { 0,1,0,1,-4,1,0,1,0};

    /**
     * @param negative true for the negative Laplacian, false for the positive one
     */
    public static BufferedImage getLaplaician(File inFile, boolean negative) throws IOException {
        BufferedImage srcBufferedImage = ImageIO.read(inFile);

        return UtilImageFilter.applyMask(srcBufferedImage,
                negative ? maskNegative : maskPositive);
    }
}
