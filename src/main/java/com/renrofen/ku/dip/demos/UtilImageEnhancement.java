package com.renrofen.ku.dip.demos;

import com.xeiam.xchart.BitmapEncoder;
import com.xeiam.xchart.Chart;
import com.xeiam.xchart.ChartBuilder;
import com.xeiam.xchart.StyleManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Histogram, grayscale, inversion and file-saving helpers, with a chart display.
 */
public class UtilImageEnhancement {


    /**
     * The order must match the _INDEX_ constants, because saveImage indexes this array by op.
     */
    private static final String[] _PREFIXES = { "Negative_", "GRAY_", "Contrasted_","LogTranformed_",
    "PowerLaw_", "BitPlaneSlicing_", "Blurred_", "Sharpened_", "HighBoosted_", "Sobel_",
    "Laplacian_", "Prewitt_"  };

    public static final int _INDEX_NEGATIVE = 0;
    public static final int _INDEX_GREY = 1;
    public static final int _INDEX_CONSTRAST = 2;
    public static final int _INDEX_LOG_TRANSFORM = 3;
    public static final int _INDEX_POWER_LAW = 4;
    public static final int _INDEX_SLICE_BITPLANE = 5;
    public static final int _INDEX_IMAGE_BLUR = 6;
    public static final int _INDEX_SHARPEN = 7;
    public static final int _INDEX_HIGH_BOOST = 8;
    public static final int _INDEX_SOBEL = 9;
    public static final int _INDEX_LAPLACIAN = 10;
    public static final int _INDEX_PREWITT = 11;


    public static void  main(String[] args) throws Exception  {
    }
    /**
     *
     * @param image
     * @param dir to save
     * @throws IOException
     */
    public static void saveImage(BufferedImage image, File dir, int op) throws IOException {

        // The name is prefix plus epoch milliseconds. Two saves with the same op in the same
        // millisecond write the same file, and an op outside 0..11 throws
        // ArrayIndexOutOfBoundsException.
        File outFile = new File(dir, _PREFIXES[op]+new Date().getTime()+".jpg");
        if (!ImageIO.write(image,"jpeg", outFile))
            throw new IOException("No JPEG writer for this image type: " + outFile);
    }

    /**
     *
     * @param inFile file select for image
     * @return converted image
     * @throws IOException
     */
    public static BufferedImage grayMyImage(File inFile)  throws IOException  {

        BufferedImage img = ImageIO.read(inFile);
        int w = img.getWidth();
        int h = img.getHeight();
        // Drawing onto a TYPE_BYTE_GRAY image lets Java2D do the color-to-gray conversion.
        BufferedImage image = new BufferedImage(w,h,
                BufferedImage.TYPE_BYTE_GRAY);
        Graphics g = image.getGraphics();
        g.drawImage(img, 0, 0, null);
        // Release the graphics context once drawing is done.
        g.dispose();

        return image;
    }


    /**
     * Shows the chart as a static image in a window of its own; closing it disposes only that
     * frame.
     */
    public static JFrame showChart(Chart chart, String title)    {


        JFrame jf = new JFrame(title);
        JLabel lbl = new JLabel();
        jf.getContentPane().add(lbl,BorderLayout.CENTER);
        jf.setSize(800,680);

        jf.setVisible(true);
        jf.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);



        lbl.setIcon(new ImageIcon(BitmapEncoder.getBufferedImage(chart)));
        return jf;
    }

    /**
     *
     * @param inImage input of RGB image
     * @return converted image
     * @throws IOException
     */
    public static BufferedImage grayMyImage(BufferedImage inImage)   throws IOException  {

        int w = inImage.getWidth();
        int h = inImage.getHeight();
        BufferedImage image = new BufferedImage(w,h,
                BufferedImage.TYPE_BYTE_GRAY);
        Graphics g = image.getGraphics();
        g.drawImage(inImage, 0, 0, null);
        g.dispose();

        return image;
    }


    /**
     * A gray image's colour model turns each level into another on getRGB and setRGB (50 is read
     * as 122), while drawing copies the levels as they are. So a gray image is drawn into an RGB
     * copy before its pixels are grabbed or set; any other image is returned as it is.
     */
    public static BufferedImage toRGBIfGray(BufferedImage img) {
        if (img.getColorModel().getColorSpace().getType() != ColorSpace.TYPE_GRAY) {
            return img;
        }
        BufferedImage rgb = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics g = rgb.getGraphics();
        g.drawImage(img, 0, 0, null);
        g.dispose();
        return rgb;
    }


    /**
     * Normalize histogram of image
     * @param imageFile type of image to be normalized
     * @return returned double array (histogram) of GS range
     * @throws Exception for IO or null ImageFile
     */
    public static double[] populateHistogramDataFromGrayImage(File imageFile) throws Exception    {

        BufferedImage img = toRGBIfGray(grayMyImage(imageFile));
        int w = img.getWidth();
        int h = img.getHeight();
        // The pixel count is used as the divisor when normalizing.
        float n = w * h;
        double[] histogramArray = null;

        try {
            PixelGrabber grabber = new PixelGrabber(img, 0, 0, -1, -1,
                    false);

            if (grabber.grabPixels())  {
                if (isGreyscaleImage(grabber)) {
                    // Populate array from Byte array
                    histogramArray = new double[256];
                    byte[] data = (byte[]) grabber.getPixels();
                    for (int i = 0; i < data.length; i++) {
                        // This maps a signed byte to 0..255, the same as & 0xff. For example, -1
                        // becomes 255.
                        int k = (256 + data[i]) % 256;
                        histogramArray[k]++;
                    }
                }
                else {
                    int[] data = (int[]) grabber.getPixels();
                    histogramArray = new double[256];
                    for (int i = 0; i < data.length; i++) {
                        // Only the low byte (blue) is counted. For a gray image R=G=B, so this is
                        // the gray level.
                        int k = (0x000000ff & data[i]);
                        histogramArray[k]++;
                    }
                }

            }

        } catch(Exception e)    {

            e.printStackTrace();
        }

        if( histogramArray!=null)   {
            // Divide by n to count all values in frame
            for(int i=0;i<histogramArray.length;i++)   {
                // The result is per mille: count / n * 1000. For example, 500 pixels of level 10
                // in a 100x100 image give 50, and all bins sum to 1000.
                histogramArray[i]/=n;
                histogramArray[i]*=1000;
            }
        }
        // null means the grab did not complete or threw.
        return histogramArray;
    }


    /**
     *
     * @param inFile
     * @return
     */
    public static BufferedImage invertImage(File inFile) throws IOException{

        BufferedImage img = toRGBIfGray(ImageIO.read(inFile));
        System.out.println (img.getWidth()+"   "+ img.getHeight());

        try {
            PixelGrabber grabber = new PixelGrabber(img, 0, 0, -1, -1, false);

            if (grabber.grabPixels())  {

                // Find out if the image is greyscale
                if(isGreyscaleImage(grabber))   {
                    byte[] data = (byte[]) grabber.getPixels();

                    System.out.println("It's a GEREYSCALE");

                    // Populate new array with inverted greys
                    int[] y = new int[data.length];
                    // MAX is the largest sample, so the brightest sample maps to 0.
                    int MAX = getMaximum(UtilImageContrast.convertToGray(data));
                    for(int i=0;i<data.length;i++){
                        int v = MAX - (data[i] & 0xff);
                        y[i]= new Color(v,v,v).getRGB();
                    }

                    System.out.println(data.length);

                    // The inverted levels are written as opaque gray RGB ints.
                    img.setRGB(0,0,img.getWidth(), img.getHeight(), y, 0, img.getWidth());
                    return img;
                }
                else    {

                    // Do the inversion on RGB
                    int data[] = (int[]) grabber.getPixels();

                    // Invert the pixels in place
                    // Each colour channel c becomes 255 - c; alpha is kept.
                    for(int i=0;i<data.length;i++){
                        data[i]=data[i] ^ 0x00ffffff;
                    }

                    System.out.println(data.length);

                    img.setRGB(0,0,img.getWidth(), img.getHeight(), data, 0, img.getWidth());
                    return img;



                }

            }
            else {
                // If the grab did not complete, the image is returned unchanged.
                return img;
            }
        }
        catch ( InterruptedException e )    {
            e.printStackTrace();
            // Callers must handle null after an interrupted grab.
            return null;
        }

    }


    /**
     *
     * @param o
     * @return
     */
    public static int getMaximum(Object o) {
        // Sorts a clone so the caller's array stays untouched. An empty array throws
        // ArrayIndexOutOfBoundsException, and any type other than int[] or byte[] throws
        // ClassCastException.
        if(o instanceof int[] ) {
            int[] z = (int[]) o;
            int[] t = z.clone();
            Arrays.sort(t);
            return t[t.length-1];

        }
        else  {
            byte[] z = (byte[]) o;
            byte[] t = z.clone();
            Arrays.sort(t);
            return t[t.length-1];
        }
    }


    /**
     *
     * @param o
     * @return
     */
    public static int getMinimum(Object o) {
        // Same rules as getMaximum, returning the smallest element instead.
        if(o instanceof int[] ) {
            int[] z = (int[]) o;
            int[] t = z.clone();
            Arrays.sort(t);
            return t[0];

        }
        else  {
            byte[] z = (byte[]) o;
            byte[] t = z.clone();
            Arrays.sort(t);
            return t[0];
        }
    }

    /**
     * Find out if image is black and white or RGB
     * @param grabber
     * @return
     */
    static boolean isGreyscaleImage(PixelGrabber grabber)    {

        // Valid only after a successful grabPixels; before that getPixels is null. The decision
        // rests only on whether the pixels arrive as byte[].
        Object o = grabber.getPixels();
        System.out.println(o.getClass().getName());
        return o instanceof byte[];
    }


    public static Chart createHistogram(BufferedImage image, int scaleFactoring) throws Exception  {

        double[] x = populateHistogramDataFromGrayImage(image);

        // array for x axis
        double[] xData = new double[256];
        // The x axis is 0..255, one entry for each histogram bin.
        for (int i = 0; i < xData.length; i++) {
            xData[i] = i;
        }
        // Create Chart


        Chart chart = new ChartBuilder().chartType(StyleManager.ChartType.Bar).width(800).height(600).title("Histogram of processed image").
                xAxisTitle("Grayscale range").yAxisTitle("Scaled up Pixels ratio").build();
        // Both series arrays have 256 entries, as the chart library requires equal lengths.
        chart.addSeries("test 1", xData, x);

        chart.getStyleManager().setLegendPosition(StyleManager.LegendPosition.InsideNW);


        return chart;
    }


    public static void saveHistogramAsText(File inImgFile, File outFile) throws IOException
    {
        BufferedImage image = ImageIO.read(inImgFile);
        // The returned counts are indexed by gray level.
        int[] hArray = populateHistogramForTextExport(image);
        FileOutputStream fos = new FileOutputStream(outFile);
        for(int i = 0; i<hArray.length; i++) {
            // Each line is "i<TAB>count" with CRLF, i being the gray level.
            String text = String.format("%d\t%d\r\n", i, hArray[i]);
            fos.write(text.getBytes());
        }
        fos.flush();
        fos.close();
    }


    //Generates integer histogram array int[0..255]
    public static int[] populateHistogramForTextExport(BufferedImage image) throws IOException{

        BufferedImage img = toRGBIfGray(grayMyImage(image));
        int[] histogramArray = null;

        try {
            PixelGrabber grabber = new PixelGrabber(img, 0, 0, -1, -1, false);

            if (grabber.grabPixels())  {
                if (isGreyscaleImage(grabber)) {
                    // Populate array from Byte array
                    histogramArray = new int[256];
                    byte[] data = (byte[]) grabber.getPixels();
                    System.err.println(data.length);
                    for (int i = 0; i < data.length; i++) {
                        // Mask to 0..255 so that negative bytes index the upper half of the bins.
                        int k = (0x000000ff & data[i]);
                        histogramArray[k]++;
                    }
                }
                else {
                    int[] data = (int[]) grabber.getPixels();
                    System.err.println(data.length);
                    histogramArray = new int[256];
                    for (int i = 0; i < data.length; i++) {
                        int k = (0x000000ff & data[i]);
                        histogramArray[k]++;
                    }
                }

            }

        } catch(Exception e)    {

            e.printStackTrace();
        }

        return histogramArray;
    }


    /**
     *
     * @param image
     * @return
     * @throws IOException
     */
    public static double[] populateHistogramDataFromGrayImage(BufferedImage image) throws IOException    {

        BufferedImage img = toRGBIfGray(grayMyImage(image));
        int w = img.getWidth();
        int h = img.getHeight();
        // w * h is multiplied as int before widening to float.
        float n = w * h;
        double[] histogramArray = null;

        try {
            PixelGrabber grabber = new PixelGrabber(img, 0, 0, -1, -1,
                    false);

            if (grabber.grabPixels())  {
                if (isGreyscaleImage(grabber)) {
                    // Populate array from Byte array
                    histogramArray = new double[256];
                    byte[] data = (byte[]) grabber.getPixels();
                    for (int i = 0; i < data.length; i++) {
                        int k = (0x000000ff & data[i]);
                        histogramArray[k]++;
                    }
                }
                else {
                    int[] data = (int[]) grabber.getPixels();
                    histogramArray = new double[256];
                    for (int i = 0; i < data.length; i++) {
                        int k = (0x000000ff & data[i]);
                        histogramArray[k]++;
                    }
                }

            }

        } catch(Exception e)    {

            e.printStackTrace();
        }

        if( histogramArray!=null)   {
            // Divide by n to count all values in frame
            for(int i=0;i<histogramArray.length;i++)   {
                histogramArray[i]/=n;
                // Same per-mille scaling as the File overload.
                histogramArray[i]*=1000;
            }
        }
        return histogramArray;
    }

    /**
     * Same chart as the BufferedImage overload, titled with the file name.
     */
    public static Chart createHistogram(File imageFile, int scaleFactoring) throws Exception  {

        double[] x = populateHistogramDataFromGrayImage(imageFile);

        // array for x axis
        double[] xData = new double[256];
        for (int i = 0; i < xData.length; i++) {
            xData[i] = i;
        }
        // Create Chart


        Chart chart = new ChartBuilder().chartType(StyleManager.ChartType.Bar).width(800).height(600).title("Histogram of "+imageFile.getName()).
                xAxisTitle("Grayscale range").yAxisTitle("Scaled up Pixels ratio").build();
        chart.addSeries("test 1", xData, x);

        chart.getStyleManager().setLegendPosition(StyleManager.LegendPosition.InsideNW);


        return chart;
    }

}//END
