package com.renrofen.ku.dip.demos;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Static helpers that sharpen an image by convolving it with a boosted 3x3 mask.
 */
public class UtilHighBooster {


    public static void  main(String[] args) {
    }


    /**
     * The nine weights sum to zero, so a flat region convolves to 0 and only edges survive.
     */
    public final static float maskComposite[] = { -1,-1,-1,-1,8,-1,-1,-1,-1};
/**
 *
 * @param srcbimg
 * @param boostFactor is the value added to center of 9 element array
 * @return
 */
    public static BufferedImage boostUp(BufferedImage srcbimg, int boostFactor) {

        // Work on a clone so that adding the boost never changes the shared static mask.
        float mask[] = maskComposite.clone();
        // Raising the center by boostFactor makes the weights sum to boostFactor. For example, 1
        // gives a center of 9, so flat areas keep their value.
        mask[4]+= boostFactor;

        // applying the boosted mask


        return UtilImageFilter.applyMask(srcbimg, mask);
    }

    /**
     * Same as boostUp but reads the source from a file first, and the boost may be fractional.
     */
    public static BufferedImage boostImage(File srcBufferedImageFile, float  boostFactor) throws IOException {
        BufferedImage srcBufferedImage = ImageIO.read(srcBufferedImageFile);

        float mask[] = maskComposite.clone();
        mask[4]+= boostFactor;

        // applying the boosted mask


        return UtilImageFilter.applyMask(srcBufferedImage, mask);
    }
}
