/*
 * Shows the eight bit planes of one image file side by side, one button icon per plane from bit 1
 * upward. They are laid out in a 3x3 grid that leaves the ninth cell empty.
 */
package com.renrofen.ku.dip.demos.ui;

import com.renrofen.ku.dip.demos.UtilimageSliceBitplane;

import java.awt.GridLayout;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;

public class BitPlaneFrame extends JFrame {

	
	JButton btns[] = new JButton[8];
	File inFile;
	
	public BitPlaneFrame( File inFile  ) throws Exception {
		super( "Bit Planes of "+  inFile.getAbsolutePath() );
		this.inFile = inFile;
		getContentPane().setLayout( new GridLayout(3, 3, 1, 1) );
		
		for (int i = 0; i < btns.length; i++) {
			// Each plane re-reads and re-slices the file from disk.
			btns[i] = new JButton(new ImageIcon(UtilimageSliceBitplane.getBitPlaneSlicde(inFile, i+1))); 
			getContentPane().add(btns[i]);
		}
		
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(912, 600);
		setVisible(true);
	}
	
}
