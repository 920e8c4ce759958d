/*
 * Applies the power-law mapping s = c*r^gamma to the gray level of each pixel of an image file. It
 * reuses the contrast class's gray conversion and writes the result as opaque gray into the image
 * that was read, or into its RGB copy if the image is gray.
 */
package com.renrofen.ku.dip.demos;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.File;

import javax.imageio.ImageIO;

public class UtilImageGammaPowerLAw {
    public static void  main(String[] args) throws Exception  {
        BufferedImage i = UtilImageContrast.logTransform(new File("E:\\sssss.jpg"));
        ImageIO.write(i,"jpeg", new File("E:\\tttttt.jpg"));
    }


public static BufferedImage powerLawGammaTransform(File imageFile, float c, float gamma)  throws Exception   {

    BufferedImage img = UtilImageEnhancement.toRGBIfGray(ImageIO.read(imageFile));

    try {
        PixelGrabber grabber = new PixelGrabber(img, 0, 0, -1, -1,
                false);

        if (grabber.grabPixels())  {

            Object o = grabber.getPixels();
            int[] mPixels = UtilImageContrast.convertToGray(o);



            // s=c*r^gamma
            int[] newPixels = new int[mPixels.length];
            for(int i=0;i<mPixels.length;i++){
                // Nothing clamps k. With c 1 and gamma 2, level 16 gives 256, Color throws
                // IllegalArgumentException, the catch prints it, and the image is returned without
                // new pixels. With gamma 0.5, level 100 maps to 10.
                int k=(int) (c*Math.pow(mPixels[i],gamma));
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
}
