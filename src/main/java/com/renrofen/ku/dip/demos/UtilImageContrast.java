/*
 * Reads an image file, reduces each pixel to a gray level, and rewrites the whole image as gray
 * using a point mapping of those levels: either a linear stretch of the min..max range onto
 * 0..255, or a log curve scaled so the brightest level maps to about 255. Both public transforms
 * take the same path. The image is read by ImageIO and copied to RGB by toRGBIfGray if it is gray.
 * Its pixels are grabbed as one flat row-major array, turned into levels by convertToGray, mapped,
 * and written back with setRGB into that same image, which is returned. A failure before setRGB is
 * printed, and the image is returned unchanged.
 */
package com.renrofen.ku.dip.demos;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.File;

import javax.imageio.ImageIO;

public class UtilImageContrast {

    /**
     * These are the ends of the output range. The slope uses only the upper one, which equals the
     * span only while the lower one is 0.
     */
    public static final int _MAX_GRAY_LIMIT =  255;
    public static final int _MIN_GRAY_LIMIT =  0;
    /**
     * Luma weights that sum to 1.0, so a weighted level stays within 0..255.
     */
    static final double GS_RED = 0.299;
    static final double GS_GREEN = 0.587;
    static final double GS_BLUE  = 0.114;

    public static BufferedImage getHighContrastImage(File imageFile)  throws Exception   {

        BufferedImage img = UtilImageEnhancement.toRGBIfGray(ImageIO.read(imageFile));

        float min_gray = 0f;
        float max_gray = 0f;

        try {
            PixelGrabber grabber = new PixelGrabber(img, 0, 0, -1, -1,
                    false);

            if (grabber.grabPixels())  {

                Object o = grabber.getPixels();
                int[] mPixels = convertToGray(o);
                min_gray = UtilImageEnhancement.getMinimum(mPixels);
                max_gray = UtilImageEnhancement.getMaximum(mPixels);
                // With min 50 and max 200 the slope is 1.7, so level 125 becomes (int)(1.7*75) =
                // 127. A flat image makes max-min 0: the slope is Infinity, Infinity*0 is NaN, and
                // the cast turns every pixel to 0.
                float slope = _MAX_GRAY_LIMIT /(max_gray-min_gray);

                System.out.println(slope+" "+max_gray+"  "+min_gray);


                // s=l+slope (r-min_gray)
                int[] newPixels = new int[mPixels.length];
                for(int i=0;i<mPixels.length;i++){
                    int k=(int) (_MIN_GRAY_LIMIT+slope*(mPixels[i]-min_gray));
                    newPixels[i]= new Color(k,k,k ).getRGB();
                    System.out.println(mPixels[i]+"   "+newPixels[i]);
                }

                // The grab covered the full image (-1,-1) and newPixels has one row-major entry
                // per pixel, so the scansize is the width.
                img.setRGB(0,0,img.getWidth(), img.getHeight(), newPixels, 0, img.getWidth());




            }


        } catch(Throwable t)    {
            t.printStackTrace();
        }

        return img;

    }

    /**
     *
     * @param pixels
     * @return
     */
    static int[] convertToGray(Object pixels) {

        // PixelGrabber with forceRGB false hands back bytes for some colour models and packed ints
        // otherwise.
        if(pixels instanceof byte[])    {
            byte[] x  = (byte[]) pixels;
            int result[] = new int[x.length];
            for(int i=0;i<x.length;i++) {
                // Each byte is a gray level 0..255, not a packed RGB value.
                result[i] = x[i] & 0xff;
            }

            return result;
        }
        else {
            int[] x  = (int[]) pixels;
            int result[] = new int[x.length];
            for(int i=0;i<x.length;i++) {
                result[i] = getGraySclaeValue(x[i]);
            }

            return result;

        }
    }

    /**
     * Get grayscale value  of image using
     * Y=0.299 R + 0.587 G + 0.114 B
     * @param pixel
     * @return
     */
    static int getGraySclaeValue(int pixel)  {

        int rgbv[] = getRGB(pixel);

        // The result is truncated, not rounded: pure red 0xFF0000 gives (int)76.245 = 76.
        return (int) (GS_RED*rgbv[0]+GS_GREEN*rgbv[1]+GS_BLUE*rgbv[2]);
    }

    /**
     * The masks drop the alpha bits above bit 23.
     */
    static int[] getRGB(int pixel)    {
        int red = (pixel >> 16) & 0xff;
        int green = (pixel >> 8) & 0xff;
        int blue = (pixel) & 0xff;

        return new int [] { red , green, blue};
    }


    /**
     * Apply log transformation to image.
     * s = c *log(1+r)
     * @param imageFile
     * @return
     * @throws Exception
     */
    public static BufferedImage logTransform(File imageFile)  throws Exception   {

        BufferedImage img = UtilImageEnhancement.toRGBIfGray(ImageIO.read(imageFile));

        float min_gray = 0f;
        float max_gray = 0f;

        try {
            PixelGrabber grabber = new PixelGrabber(img, 0, 0, -1, -1,
                    false);

            if (grabber.grabPixels())  {

                Object o = grabber.getPixels();
                int[] mPixels = convertToGray(o);

                max_gray = UtilImageEnhancement.getMaximum(mPixels);
                // Scales so level max_gray maps to 255. With max 255, c is 255/log10(256), about
                // 105.9, so level 9 maps to (int)105.9 = 105. If every level is 0, c is Infinity
                // and each product is NaN, which the cast turns to 0.
                double c_Factor_MAX = _MAX_GRAY_LIMIT/Math.log10(1+max_gray);





                // s=c*log(1+r)
                int[] newPixels = new int[mPixels.length];
                for(int i=0;i<mPixels.length;i++){
                    int k=(int) (c_Factor_MAX*Math.log10(1+mPixels[i] ));
                    newPixels[i]= new Color(k,k,k ).getRGB();
                    System.out.println(mPixels[i]+"   "+newPixels[i]);
                }

                img.setRGB(0,0,img.getWidth(), img.getHeight(), newPixels, 0, img.getWidth());




            }


        } catch(Throwable t)    {
            t.printStackTrace();
        }

        return img;

    }
    /**
     * Log-transforms a fixed file and saves the result in that folder, named with the
     * log-transform prefix and a millisecond timestamp.
     */
    public static void main(String[] args) throws Exception {
        BufferedImage img = logTransform(new File("E:\\imgs","gball.jpg"));
        UtilImageEnhancement.saveImage(img,new File("E:\\imgs"),UtilImageEnhancement._INDEX_LOG_TRANSFORM);

    }
}
