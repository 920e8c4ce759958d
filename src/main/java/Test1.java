/*
 * A console harness for the same image utilities. Its entry point asks for a file, prints the
 * gray-level counts returned by the enhancement class and plots them as a bar chart over levels 0
 * to 255. The other static helpers do gray conversion, colour negation through a pixel grabber, an
 * array maximum and a byte-versus-int pixel test; these are called by each other or from outside,
 * not from main.
 */
import com.renrofen.ku.dip.demos.UtilImageEnhancement;
import com.xeiam.xchart.Chart;
import com.xeiam.xchart.ChartBuilder;
import com.xeiam.xchart.StyleManager;
import com.xeiam.xchart.SwingWrapper;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;

public class Test1 {
    public static void main(String[] args) throws Exception {

        File file = chooseImageFile();
        // addSeries pairs yData[i] with xData[i], so this array is expected to hold 256 counts,
        // one per gray level.
        double yData[] = UtilImageEnhancement.populateHistogramDataFromGrayImage(file);
        for (int i = 0; i < yData.length; i++) {
            System.out.print(yData[i] + "  ");

        }

        // The x values are simply the gray levels 0, 1, …, 255.
        double[] xData = new double[256];
        for (int i = 0; i < xData.length; i++) {
            xData[i] = i;
        }
        // Create Chart
        Chart chart = new ChartBuilder().chartType(StyleManager.ChartType.Bar)
                .width(800).height(600).title("Score Histogram").xAxisTitle("Score")
                .yAxisTitle("Number").build();

        // Series
        chart.addSeries("test 1", xData, yData);


        // Places the legend inside the plot area in its top-left corner.
        chart.getStyleManager().setLegendPosition(StyleManager.LegendPosition.InsideNW);

        // Show it
        new SwingWrapper(chart).displayChart();
    }

    // file chooser using swing
    static File chooseImageFile() {

        // build the file Chooser
        JFileChooser jfc = new JFileChooser();

        // Returns null when the dialog is cancelled.
        int x = jfc.showOpenDialog(null);
        // if you user selected a file
        if (x == JFileChooser.APPROVE_OPTION) {

            return jfc.getSelectedFile();
        } else {
            return null;
        }
    }

    /**
     * Same dialog as chooseImageFile but returns the absolute path, or null on cancel.
     */
    private static String chooseFile() {

        // build the file Chooser
        JFileChooser jfc = new JFileChooser();

        int x = jfc.showOpenDialog(null);
        // if you user selected a file
        if (x == JFileChooser.APPROVE_OPTION) {

            return jfc.getSelectedFile().getAbsolutePath();
        } else {
            return null;
        }
    }

    /**
     * Overwrites each pixel in place with a weighted sum of its channels and writes the result as
     * a JPEG to a fixed path.
     */
    static void greyMyImage(String inFile) throws IOException {

        // read the image
        BufferedImage img = ImageIO.read(new File(inFile));
        // width of image
        int w = img.getWidth();
        // height of image
        int h = img.getHeight();
        int r, g, b;
        Color c, newColor;
        int red, green, blue;
        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                int rgb = img.getRGB(j, i);

                c = new Color(rgb);

                r = c.getRed();
                g = c.getGreen();
                b = c.getBlue();

                System.out.println(r + "  " + g + " " + b);
                // Each term is truncated before summing: (100,150,200) gives 29 + 88 + 22 = 139,
                // and pure white gives 76 + 149 + 29 = 254, so the sum never goes past 255 and the
                // Color constructor accepts it.
                red = (int) (c.getRed() * 0.2989);
                green = (int) (c.getGreen() * 0.5870);
                blue = (int) (c.getBlue() * 0.1141);

                newColor = new Color(red + green + blue, red + green + blue, red + green + blue);

                img.setRGB(j, i, newColor.getRGB());


            }

        }
        ImageIO.write(img, "jpeg", new File("D:\\gscale.jpg"));


    }

    public static void processImage(String inFile) throws IOException {
        // read the image
        BufferedImage img = UtilImageEnhancement.toRGBIfGray(ImageIO.read(new File(inFile)));
        System.out.println(img.getWidth() + "   " + img.getHeight());
        try {
            // Widths of -1 grab the whole image, and forceRGB false keeps the native colour model,
            // which is why the pixels may come back as int[] or byte[].
            PixelGrabber grabber = new PixelGrabber(img, 0, 0, -1, -1, false);
            if (grabber.grabPixels()) {
                if (!isGreyscaleImage(grabber)) {
                    // pixel array
                    int[] data = (int[]) grabber.getPixels();
                    // Each colour channel c becomes 255 - c; alpha is kept, so 0xFF102030 becomes
                    // 0xFFEFDFCF.
                    for (int i = 0; i < data.length; i++) {
                        data[i] = data[i] ^ 0x00ffffff;
                    }
                    System.out.println(data.length);
                    // Writes the full array back row by row, with scanline stride equal to the
                    // image width.
                    img.setRGB(0, 0, img.getWidth(), img.getHeight(), data, 0, img.getWidth());
                    ImageIO.write(img, "jpeg", new File("D:\\negative.jpg"));

                } else {
                    // pixel array
                    byte[] data = (byte[]) grabber.getPixels();
                    System.out.println("It's a GEREYSCALE");
                }


            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }


    }

    /**
     * Sorts a clone so the caller's array keeps its order, then returns the last, largest element;
     * an empty array throws ArrayIndexOutOfBoundsException.
     */
    private static int getMaximum(int[] z) {
        int[] t = z.clone();
        Arrays.sort(t);
        return t[t.length - 1];

    }

    public static void getImageFromArray(int[] pixels, int width, int height)
            throws IOException {


    }

    private static boolean isGreyscaleImage(PixelGrabber grabber) {
        Object o = grabber.getPixels();
        // Some GreyScale images are of TYPE_INT , some of BYTE
        System.out.println(o.getClass().getName());
        // True only when the grabbed pixels are a byte array; int pixel arrays count as colour.
        return o instanceof byte[];
    }

}
