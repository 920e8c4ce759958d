package com.renrofen.ku.dip.demos;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Static helpers that sharpen an image with a 3x3 Laplacian mask added to the image itself.
 */
public class UtilSharpenImage {


    /**
     * Centre 5, the four neighbours -1: the weights sum to 1, so flat areas keep their value.
     */
    public final static float maskPlain[] = { 0,-1,0,-1,5,-1,0,-1,0};

    /**
     * Centre 9, all eight neighbours -1: the weights sum to 1, so flat areas keep their value.
     */
    public final static float maskComposite[] = { -1,-1,-1,-1,9,-1,-1,-1,-1};

    /**
     * Reads the source from a file and applies the given flattened 3x3 mask.
     */
    public static BufferedImage shapenImage(File inFile, float[] mask) throws IOException {
        BufferedImage srcBufferedImage = ImageIO.read(inFile);

        return UtilImageFilter.applyMask(srcBufferedImage, mask);
    }
}
