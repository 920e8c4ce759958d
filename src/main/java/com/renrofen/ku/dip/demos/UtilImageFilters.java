package com.renrofen.ku.dip.demos;

/**
 * Manual mask filtering on int pixel matrices, one output value at a time.
 */
public class UtilImageFilters {



    public static void main(String[] args) {

        int pixels[][] =  {

                {1,2,3,45,6,7,78,8,8,5,5,5,4},
                {34,5,67,88,7,8,0,9,3,3,3,3,3},
                {2,4,5,6,3,45,4,4,42,2,1,1,1},
                {5,6,7,8,9,1,2,3,4,5,5,5,6},
                {34,5,67,88,7,8,0,9,3,3,3,3,3},
                {34,5,67,88,7,8,0,9,3,3,3,3,3},

        };


        float mask[][] = {
                {10,10,10},
                {1,1,1},
                {2,2,2}

        };

        // The window rows 1..3 and columns 7..9, weighted 10, 1 and 2 per row, give 150 + 48 + 24
        // = 222.
        System.out.println( getFilteredValue(pixels,mask,2,8));



    }



    /**
     * Weighted sum of the mask over the window centered at row x, column y. The mask is not
     * flipped, and the fraction is truncated toward zero.
     */
    static int getFilteredValue(int[][] pixels, float[][] mask,int x, int y )   {

        // Store output values of filtration
        float tempResult = 0f;


        int[][] subPixels = cropMaskSizeArrayFromPixels(pixels,x,y,mask);




        for(int i=0;i< subPixels.length;i++)   {
            for(int j=0;j<subPixels[i].length;j++)  {

                tempResult+= subPixels[i][j]  * mask[i][j];
            }

        }



        return (int)tempResult;
    }


    static void printArray(int s[][])  {

        for(int i=0;i< s.length;i++)   {
            for(int j=0;j<s[i].length;j++)  {
                System.out.print(s[i][j]+",");
            }
            System.out.println();

        }
    }

    /**
     * This method works on image pixel array
     * @param p
     * @param mask
     * @param x
     * @param y
     */
    public static int getFilteredValue(int[] p,float[][] mask,int x, int y, int width, int height)     {

        int pixels[][] = getPixelsAsMatrix(p ,width, height);


        return getFilteredValue(pixels, mask, x, y);


    }

    /**
     * Converts System indexed pixels and return them as size of the image
     * @param pixels
     * @param width
     * @param height
     * @return
     */
    public static int[][] getPixelsAsMatrix(int[] pixels, int width, int height)    {

        // The first index has width entries, each filled with height consecutive pixels. p needs
        // at least width*height elements.
        int res[][] = new int[width][height];
        int k=0;
        for(int i=0;i<res.length;i++)   {
            for(int j=0;j<res[i].length;j++)  {

                res[i][j] = pixels[k];
                k++;
            }
        }
        return res;
    }


    /**
     *
     * @param pixels 2d array of imagepixels
     * @param x
     * @param y
     * @param mask
     * @return
     */
    public static int[][] cropMaskSizeArrayFromPixels(int[][]pixels, int x, int y, float[][] mask)  {



        // The mask is taken as square and odd-sized. The window needs r/2 cells on every side of
        // (x,y); there is no padding, so positions near the border throw
        // ArrayIndexOutOfBoundsException.
        int r = mask.length;
        int rowBegin = x-r/2;
        int colBegin=y-r/2;


        int result[][] = new int[r][r];
        for(int i=rowBegin; i<= x+r/2;i++)  {
            for(int j=colBegin;j<=y+r/2;j++)    {
                result[i-rowBegin][j-colBegin] = pixels[i][j];

            }
        }

        return result;

    }
}
