/*
 * Filters a gray copy of an image file with a convolution mask and returns the result as a
 * BufferedImage. The mean-mask builders make masks whose entries sum to one. The integer overload
 * of smoothen passes a flat mean mask to UtilImageFilter.applyMask. The matrix overload grabs the
 * pixels, converts them to gray, reshapes them into rows and columns, and writes each filtered
 * interior value back into the image it read.
 */
package com.renrofen.ku.dip.demos;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class UtilImageSmoothing {
	public static void main(String[] args) throws Exception {
		BufferedImage bi = smoothen(new File("H:\\eintein.jpg"), new float[][] {{-0.1f,-0.2f,-0.1f},{0f,0f,0f},{0.1f,0.2f,0.1f}});
		ImageIO.write(bi, "jpeg", new File("H:\\ein10.jpg"));
	}

	
/**
 * this generates a matrix mask which gives the mean of pixels
 * @param dimension 3 gives 3x3 , 5 gives 5x5 numbers
 */
public static float[][] generateMask( int dimension ) {
	// For dimension 3 each entry is 1/9, about 0.111, so the nine weights sum to 1 and the
	// weighted sum is the plain average.
	float maskVal = ( 1 / (float) ( dimension * dimension ) );
	float mask[][] = new float[dimension][dimension];
	for (int i = 0; i < mask.length; i++) {
		for (int j = 0; j < mask[i].length; j++) {
			mask[i][j] = maskVal;
		}
	}
	return mask;
}


public static float[] generateMeanMask( int dimension ) {
	float maskVal = ( 1 / (float) ( dimension * dimension ) );
	// Flat, row-major form of the same mean mask: dimension 3 gives nine entries of 1/9.
	float mask[] = new float[dimension*dimension];
	for (int i = 0; i < mask.length; i++) {
		mask[i] = maskVal;
	}
	return mask;
}
/**
 * this generates a dimension x dimension matrix mask with every entry set to maskVal
 */
public static float[][] generateMask( float maskVal, int dimension ) {
	float mask[][] = new float[dimension][dimension];
	for (int i = 0; i < mask.length; i++) {
		for (int j = 0; j < mask[i].length; j++) {
			mask[i][j] = maskVal;
		}
	}
	return mask;
}


public static BufferedImage smoothen( File imageFile, int dimension ) throws IOException {
	float mask[] = generateMeanMask(dimension);
	BufferedImage srcbimg = ImageIO.read(imageFile);
	return UtilImageFilter.applyMask(srcbimg, mask);
}

public static BufferedImage smoothen( File imageFile, float[][] mask  ) throws Exception {
	BufferedImage img = UtilImageEnhancement.toRGBIfGray(ImageIO.read(imageFile));
	final int width = img.getWidth();
	final int height = img.getHeight();
	// Half-width of the mask, taken from its row count; a 3x3 mask gives k = 1, so the loops skip
	// a one-pixel frame.
	final int k = mask.length / 2;
	try {
		// A width and height of -1 grab the whole image.
		PixelGrabber grabber = new PixelGrabber( img, 0, 0, -1, -1, false );
		
		if( grabber.grabPixels() ) {
			Object pixels = grabber.getPixels();
			int[] mPixels = UtilImageContrast.convertToGray(pixels);
			// Filtering reads from this matrix, which is built before the loop, so values already
			// written to img never feed into later neighbourhoods.
			int[][] pxls = UtilImageFilters.getPixelsAsMatrix( mPixels , height, width);
			int newPixels[][] = new int[height][width];
			
			// border pixels that the mask cannot fully cover are left unchanged
			for ( int i = k ; i < newPixels.length - k ; i++ ) {
				for (int j = k ; j < newPixels[i].length - k ; j++) {
					// Clipped to 0..255, as Color takes no other value.
					int v = Math.max(UtilImageContrast._MIN_GRAY_LIMIT, Math.min(UtilImageContrast._MAX_GRAY_LIMIT,
							UtilImageFilters.getFilteredValue(pxls, mask, i, j)));
					System.out.println(v);
					newPixels[i][j] =  new Color(v,v,v).getRGB();
					System.out.println(mPixels[i] + "   "+ newPixels[i] );
					img.setRGB(j, i, newPixels[i][j]);
				}
			}
		}else {
			// If the grab does not complete, the image comes back unfiltered.
			return img;
		}
	} catch (Throwable t) {
		// Any failure, including an interrupted grab, is printed, and the image is returned with
		// whatever pixels were already written.
		t.printStackTrace();
		return img;
	}
	return img;
}

}
