/*
 * Turns an image file into one bit plane of its gray levels. Each pixel's gray value is reduced to
 * the amount its chosen bit contributes and is written back as a gray colour. getBitContribution
 * tests the bit through the zero-padded string from toBinary, with bits numbered from 1 for the
 * least significant.
 */
package com.renrofen.ku.dip.demos;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.File;

import javax.imageio.ImageIO;

public class UtilimageSliceBitplane {
	public static void main(String[] args) throws Exception {
		BufferedImage i = getBitPlaneSlicde(new File("G:\\Documents\\Invited Lectures\\KU 2015\\March\\March 21\\images res\\l.jpg"), 5);
		ImageIO.write(i, "jpeg", new File("E:\\bitSlice.jpg"));
	}

	public static BufferedImage getBitPlaneSlicde( File imageFile, int bitNo ) throws Exception {
		BufferedImage img = UtilImageEnhancement.toRGBIfGray(ImageIO.read(imageFile));
		try {
			PixelGrabber grabber = new PixelGrabber( img, 0, 0, -1, -1, false );
			
			if( grabber.grabPixels() ) {
				Object pixels = grabber.getPixels();
				int[] mPixels = UtilImageContrast.convertToGray(pixels);
				int newPixels[] = new int[ mPixels.length];
				
				for ( int i = 0 ; i < mPixels.length ; i++  ) {
					// The result is 0 or 2^(bitNo-1); bit 5 gives 0 or 16, so low planes look
					// nearly black.
					int k  = getBitContribution(mPixels[i], bitNo);
					
					newPixels[i] = new Color(k,k,k).getRGB();
					
				}
				// newPixels is row-major with one scan line per image width, in the same order as
				// the grabbed pixels.
				img.setRGB(0, 0, img.getWidth(), img.getHeight(), newPixels, 0, img.getWidth());
			}else {
				return img;
			}
		} catch (Throwable t) {
			t.printStackTrace();
			return img;
		}
		return img;
	}
	
	private static boolean isBitSet( int x, int bitNo ) {
		int y = (x >>> (bitNo - 1)) & 1;
		if ( y == 1) {
			return true;
		}
		return false;
	}
	
	// binary string of x, left-padded with zeros to 8 digits
	static String toBinary( int x ) {
		String p = Integer.toBinaryString(x);
		int z = p.length();
		for (int i = 1; i <= 8- z; i++) {
			p = "0" + p;
		}
		return p;
	}
	// value contributed by the given bit (1 = least significant) of n
	static int 	getBitContribution( int n, int bit ) {
		String z = toBinary(n);
		// Index 8 - bit counts from the right: for 180 = 10110100 and bit 3 the index is 5, which
		// holds 1, so the result is 4.
		String y =  z.charAt( 8 - bit ) +"";
		return Integer.parseInt(y) * (int) Math.pow(2, bit-1);
	}
}
