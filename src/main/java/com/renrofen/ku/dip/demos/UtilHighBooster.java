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
 * @param BOOST_FACTOR is the value added to center of 9 element array
 * @return
 */
    public static BufferedImage boostUp(BufferedImage srcbimg, int BOOST_FACTOR) {

        // Work on a clone so that adding the boost never changes the shared static mask.
        float mask[] = maskComposite.clone();
        // Raising the center by BOOST_FACTOR makes the weights sum to BOOST_FACTOR. For example, 1
        // gives a center of 9, so flat areas keep their value.
        mask[4]+= BOOST_FACTOR;

        // applying the boosted mask


        BufferedImage dstbimg = UtilImageFilter.applyMask(srcbimg, mask);
        return dstbimg;
    }

    /**
     * Same as boostUp but reads the source from a file first, and the boost may be fractional.
     */
    public static BufferedImage boostImage(File srcBufferedImageFile, float  BOOST_FACTOR) throws IOException {
        BufferedImage srcBufferedImage = ImageIO.read(srcBufferedImageFile);

        float mask[] = maskComposite.clone();
        mask[4]+= BOOST_FACTOR;

        // applying the boosted mask


        BufferedImage dstbimg = UtilImageFilter.applyMask(srcBufferedImage, mask);
        return dstbimg;
    }
}
