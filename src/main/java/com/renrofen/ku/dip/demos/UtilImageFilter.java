package com.renrofen.ku.dip.demos;

import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;

/**
 * Convolution of a BufferedImage with a square float mask through ConvolveOp.
 */
public class UtilImageFilter {


    /**
     *
     * @param srcbimg
     * @param mask
     * @return
     */
    public static BufferedImage applyMask( BufferedImage srcbimg, float mask[]) {

        // Original image width, height and type
        int iw = srcbimg.getWidth();
        int ih = srcbimg.getHeight();

        // Create a new image and its drawing object
        // same type; a custom type, such as gray with alpha, cannot be made again, so it gets ARGB.
        BufferedImage dstbimg = new BufferedImage(iw, ih, srcbimg.getType() == BufferedImage.TYPE_CUSTOM
                ? BufferedImage.TYPE_INT_ARGB : srcbimg.getType());
        // BufferedImage.TYPE_INT_ARGB take read and write space more.

        // create a NxN mask
        int dim = (int) Math.sqrt(mask.length);
        // create the kernel
        Kernel kernel = new Kernel(dim, dim, mask);
        // create a "convolve" operation
        ConvolveOp cop = new ConvolveOp(kernel,
                // If an image's edge exceeds the bounds of another image,
                // make the edge pixels of the first transparent (0).
                ConvolveOp.EDGE_ZERO_FILL,
                // Rendering hints. Here, null.
                null);

        // do the filtering
        cop.filter(srcbimg, dstbimg);


        return dstbimg;
    }
}
