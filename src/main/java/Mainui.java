/*
 * A Swing window of image-processing demos in which every button except Generate Histogram first
 * asks for an image file, shows it on the left, runs the operation matching the clicked button and
 * shows the result on the right. The fields inFile, img and saveDirFile are shared by the main
 * handler, the listeners inside its option dialogs and the histogram listener. The option dialogs
 * are modal, so the main handler waits until the user closes them and only then records the
 * operation and, if the checkbox is ticked, saves whatever image the dialog last produced.
 */
import com.renrofen.ku.dip.demos.UtilHighBooster;
import com.renrofen.ku.dip.demos.UtilImageContrast;
import com.renrofen.ku.dip.demos.UtilImageEnhancement;
import com.renrofen.ku.dip.demos.UtilImageGammaPowerLAw;
import com.renrofen.ku.dip.demos.UtilImageSmoothing;
import com.renrofen.ku.dip.demos.UtilLapacianEdges;
import com.renrofen.ku.dip.demos.UtilPrewitt;
import com.renrofen.ku.dip.demos.UtilSharpenImage;
import com.renrofen.ku.dip.demos.UtilSobelOperation;
import com.renrofen.ku.dip.demos.ui.BitPlaneFrame;
import com.renrofen.ku.dip.demos.ui.UtilPeristanceChoiceFile;
import com.xeiam.xchart.Chart;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Mainui extends JFrame implements ActionListener

{
	public static void main(String[] args)
	{
		new Mainui();
	}

	// DIP demo JButtons
	JButton btnPrewitt = new JButton("Prewitt");
	JButton btnLaplacian = new JButton("Laplacian");
	JButton btnBlurImage = new JButton("Blur Image");
	// save the processed image choice
	JCheckBox chckbxSaveProcessedImage = new JCheckBox("Save Processed Image?");

	// JLabels to hold the images
	// histogram JButton
	JButton btnExportHistogram = new JButton("Export Histogram");
	/**
	 * The two image labels sit inside the left and right panels, and each click replaces their
	 * icons.
	 */
	JLabel originalImageLabel = new JLabel();
	JLabel processedImageLabel = new JLabel();
	JLabel originalImageHistogram = new JLabel();
	JLabel processedImageHistogram = new JLabel();
	// histogram button
	JButton btnGenerateHistogram = new JButton("Generate Histogram");
	private JButton invertButton;
	private JButton grayButton;
	JButton btnBitplaneSlicing = new JButton("Bit Plane Slice");
	JButton btnPowerLaw = new JButton("Power Law Tranform");
	// directory of the last chosen file, used for saving processed images
	private static File saveDirFile;
	private JPanel processedImagePanel;
	// for display original image
	JPanel originalImagePanel = new JPanel();
	/**
	 * Set anew by each click of the main handler and read later by the histogram listener and the
	 * dialog listeners, which see the file chosen at that click.
	 */
	private File inFile;
	JButton btnSharpenImage = new JButton("Sharpen Image");
	private JButton btnEnhanceConstrast;
	JButton btnLogTransform = new JButton("Log Transform");
	JButton btnBoostAndSharpen = new JButton("Boost and Sharpen");

	public Mainui()
	{
		super("Image Processing Tool Java");
		setTitle("Alex's Image Processing Tool Java");
		setIconImage(Toolkit
				.getDefaultToolkit()
				.getImage(
						Mainui.class
								.getResource("/imgs/alex1.png")));
		// With a null layout nothing is sized for us, so every component below needs its own
		// setBounds call or it has zero size and does not appear.
		getContentPane().setLayout(null);

		// for the processed image
		processedImagePanel = new JPanel();

		invertButton = new JButton("Invert Image");
		invertButton.setBounds(25, 10, 156, 23);
		getContentPane().add(invertButton);

		grayButton = new JButton("Gray Image");
		grayButton.setBounds(191, 10, 173, 23);
		getContentPane().add(grayButton);

		originalImagePanel.add(originalImageLabel);
		processedImagePanel.add(processedImageLabel);

		// Stays disabled until the main handler has chosen a file, which makes sure inFile is set
		// before this listener reads it.
		btnGenerateHistogram.setEnabled(false);
		btnGenerateHistogram.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				// Any failure while building or showing either chart is printed and the window
				// carries on.
				try
				{
					Chart hist = UtilImageEnhancement
							.createHistogram(inFile, 10);
					UtilImageEnhancement.showChart(hist, "Histogram of " + inFile.getName());
					// img holds what the most recent click produced; after a branch that makes no
					// image, or fails, it is null and only the first chart is shown.
					Chart dest = UtilImageEnhancement.createHistogram(img, 10);
					UtilImageEnhancement.showChart(dest,
							"Histogram after  processing... "
									+ inFile.getAbsolutePath());
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
		btnGenerateHistogram.setBounds(374, 10, 129, 23);
		getContentPane().add(btnGenerateHistogram);
		originalImagePanel.setBounds(25, 106, 264, 401);

		getContentPane().add(originalImagePanel);
		// This panel holds no components; it fills the middle column between the original panel (x
		// 25 to 289) and the processed panel (x 599 to 858).
		JPanel panel_1 = new JPanel();
		panel_1.setBounds(320, 106, 259, 401);
		getContentPane().add(panel_1);
		processedImagePanel.setBounds(599, 106, 259, 401);
		getContentPane().add(processedImagePanel);

		chckbxSaveProcessedImage.setFont(new Font("Tahoma", Font.PLAIN, 17));
		chckbxSaveProcessedImage.setForeground(Color.BLUE);
		chckbxSaveProcessedImage.setBounds(509, 7, 201, 23);
		getContentPane().add(chckbxSaveProcessedImage);

		btnEnhanceConstrast = new JButton("Enhance Constrast");
		btnEnhanceConstrast.addActionListener(this);
		btnEnhanceConstrast.setBounds(25, 41, 156, 23);
		getContentPane().add(btnEnhanceConstrast);

		btnLogTransform.setBounds(191, 41, 173, 23);
		getContentPane().add(btnLogTransform);
		btnPowerLaw.setBounds(191, 72, 173, 23);
		getContentPane().add(btnPowerLaw);
		btnPowerLaw.addActionListener(this);

		btnBitplaneSlicing.setBounds(374, 44, 130, 23);
		getContentPane().add(btnBitplaneSlicing);

		btnBlurImage.setBounds(374, 72, 129, 23);
		getContentPane().add(btnBlurImage);

		btnExportHistogram.setBounds(25, 72, 123, 23);
		getContentPane().add(btnExportHistogram);

		btnSharpenImage.setBounds(509, 41, 139, 23);
		getContentPane().add(btnSharpenImage);

		btnBoostAndSharpen.setBounds(509, 72, 141, 23);
		btnBoostAndSharpen.addActionListener(this);
		getContentPane().add(btnBoostAndSharpen);

		// btnSobelOperation is declared further down, but field initialisers run before the
		// constructor body, so it already exists here.
		btnSobelOperation.setBounds(735, 10, 123, 23);
		btnSobelOperation.addActionListener(this);
		getContentPane().add(btnSobelOperation);

		btnLaplacian.setBounds(654, 41, 89, 23);
		getContentPane().add(btnLaplacian);
		btnLaplacian.addActionListener(this);

		btnPrewitt.setBounds(756, 41, 89, 23);
		getContentPane().add(btnPrewitt);
		btnPrewitt.addActionListener(this);

		btnSharpenImage.addActionListener(this);

		btnExportHistogram.addActionListener(this);
		btnBlurImage.addActionListener(this);
		btnBitplaneSlicing.addActionListener(this);
		btnLogTransform.addActionListener(this);
		// you can implement what to do with the button
		invertButton.addActionListener(this);
		grayButton.addActionListener(this);
		// Closing this frame ends the whole JVM, including any windows the operations opened.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(912, 600);
		// Made visible only after every component has been added and placed.
		setVisible(true);
	}

	// chooses the file
	private static File getFileFromChooser()
	{
		// read the configuration
		File lastFile = UtilPeristanceChoiceFile.readConf();
		// When a path from an earlier run has been stored, the chooser opens at that location; if
		// it is a file rather than a directory, JFileChooser uses its parent directory.
		JFileChooser chooser = null;
		// build the file Chooser
		if (lastFile == null)
			chooser = new JFileChooser();
		else
			chooser = new JFileChooser(lastFile);

		int choice = chooser.showOpenDialog(null);
		// if you user selected a file
		if (choice == JFileChooser.APPROVE_OPTION)
		{
			File selectedFile = chooser.getSelectedFile();
			// Only an approved choice updates the save directory, so a cancelled dialog leaves the
			// earlier value in place.
			saveDirFile = new File(selectedFile.getParent());
			// write the last configuration of thefile
			UtilPeristanceChoiceFile
					.saveConfLastFilePath(selectedFile.getAbsolutePath());
			return selectedFile;
		}
		// Returns null when the user cancels or closes the dialog, so callers must check for it.
		return null;
	}

	// choose the file for saving
	private static File getFileFromChooserForSave()
	{
		// build the file Chooser
		JFileChooser chooser = new JFileChooser();

		// Opens with no remembered start directory, and the chosen file may not exist yet.
		int choice = chooser.showSaveDialog(null);
		// if you user selected a file
		if (choice == JFileChooser.APPROVE_OPTION)
		{
			return chooser.getSelectedFile();
		}
		return null;
	}

	/**
	 * Shared result slot. It is cleared at each click of the main handler, written by the
	 * operations and by the listeners inside the option dialogs, and read by the histogram and
	 * save steps.
	 */
	BufferedImage img = null;
	/**
	 * It is final and initialised here, so the constructor can place it even though the
	 * declaration comes later in the class.
	 */
	private final JButton btnSobelOperation = new JButton("Sobel Operation");

	/**
	 * The one handler shared by all operation buttons: it picks the input file, resets the result,
	 * runs the branch for the event source inside modal dialogs where one is needed, and then
	 * saves the result if asked.
	 */
	@Override
	public void actionPerformed(final ActionEvent ae)
	{
		// choose input file using the File Chooser
		inFile = getFileFromChooser();
		// if no file was chosen in th end
		if (inFile == null)
			return;
		// a variable to store which operation was done
		int op = -1;
		// Clearing the slot here keeps a result from an earlier click out of this click's save
		// step and histogram.
		img = null;
		// Enabled as soon as a file is chosen, even if the file later turns out not to be an
		// image.
		btnGenerateHistogram.setEnabled(true);
		try
		{
			// ImageIO.read returns null when no installed reader recognises the file, so that case
			// must be caught before any operation runs.
			BufferedImage original = ImageIO.read(inFile);
			if (original == null)
			{
				JOptionPane.showMessageDialog(this, "Not a readable image: " + inFile.getName());
				return;
			}
			originalImageLabel.setIcon(new ImageIcon(original));
			// These are separate if blocks, not else-if; only one matches because the event has a
			// single source.
			if (ae.getSource() == invertButton)
			{
				// do the actual image processing
				img = UtilImageEnhancement.invertImage(inFile);
				// set this image as a icon
				processedImageLabel.setIcon(new ImageIcon(img));
				// op records which operation produced img and is passed to saveImage at the end.
				op = UtilImageEnhancement._INDEX_NEGATIVE;
			}
			if (ae.getSource() == grayButton)
			{
				img = UtilImageEnhancement.grayMyImage(inFile);
				processedImageLabel.setIcon(new ImageIcon(img));
				op = UtilImageEnhancement._INDEX_GREY;
			}

			if (ae.getSource() == btnEnhanceConstrast)
			{
				// When the operation throws, img stays null and op stays -1, so the save step
				// below is skipped.
				try
				{

					img = UtilImageContrast.getHighContrastImage(inFile);
					processedImageLabel.setIcon(new ImageIcon(img));
					op = UtilImageEnhancement._INDEX_CONSTRAST;
				} catch (Exception e1)
				{
					e1.printStackTrace();
				}

			}

			if (ae.getSource() == btnLogTransform)
			{
				try
				{
					img = UtilImageContrast.logTransform(inFile);
					processedImageLabel.setIcon(new ImageIcon(img));
					op = UtilImageEnhancement._INDEX_LOG_TRANSFORM;
				} catch (Exception e1)
				{
					e1.printStackTrace();
				}

			}

			// Example: constant 1 and gamma 0.5 are parsed to 1.0f and 0.5f before the call.
			if (ae.getSource() == btnPowerLaw)
			{
				// input gamma and constant c
				float c, gamma;
				try
				{
					String cString = JOptionPane
							.showInputDialog("Enter Value of Constant");
					String gammaString = JOptionPane
							.showInputDialog("Enter Value of Gamma");
					// Both prompts are shown before parsing, and a cancelled prompt returns null;
					// parseFloat then throws, which is caught below and leaves img null.
					c = Float.parseFloat(cString);
					gamma = Float.parseFloat(gammaString);
					img = UtilImageGammaPowerLAw.powerLawGammaTransform(inFile,
							c, gamma);
					processedImageLabel.setIcon(new ImageIcon(img));
					op = UtilImageEnhancement._INDEX_POWER_LAW;
				} catch (Exception e1)
				{
					e1.printStackTrace();
				}

			}

			if (ae.getSource() == btnBitplaneSlicing)
			{

				try
				{
					// Bit-plane slicing opens its own frame and sets no img, so nothing is saved
					// and the histogram shows only the first chart.
					new BitPlaneFrame(inFile);
					op = UtilImageEnhancement._INDEX_SLICE_BITPLANE;
				} catch (Throwable e1)
				{
					e1.printStackTrace();
				}
			}

			if (ae.getSource() == btnBlurImage)
			{
				// enter the maks dimension
				int dimension;

				try
				{
					String dimensionString = JOptionPane
							.showInputDialog("Enter Dimension of Mask (Odd)");
					// Non-numeric text or a cancelled prompt throws NumberFormatException, which
					// is caught below. A 3 passes the odd check, while a 4 gives 4 % 2 == 0 and is
					// turned away.
					dimension = Integer.parseInt(dimensionString);
					if (dimension % 2 == 0)
					{
						JOptionPane.showMessageDialog(this,
								"Only Odd Numbers can be used!");
						// Returning here also skips the save step.
						return;
					}
					img = UtilImageSmoothing.smoothen(inFile, dimension);
					processedImageLabel.setIcon(new ImageIcon(img));
					op = UtilImageEnhancement._INDEX_IMAGE_BLUR;

				} catch (Exception e1)
				{
					e1.printStackTrace();
				}

			}

			// for exporting histograms
			if (ae.getSource() == btnExportHistogram)
			{
				// histogram output file
				File outHistogramTxtFile = getFileFromChooserForSave();
				if (outHistogramTxtFile != null)
				{
					try
					{
						UtilImageEnhancement.saveHistogramAsText(inFile,
								outHistogramTxtFile);
					} catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}

			// for image sharpening
			if (btnSharpenImage == ae.getSource())
			{
				// Each of the two mask buttons reruns the operation on the input file and
				// overwrites img, so the last one clicked before closing is the one saved.
				JDialog jp = new JDialog();
				JPanel panel = new JPanel();
				panel.setLayout(new GridLayout(2, 2));
				final JButton jb1, jb2;
				panel.add(jb1 = new JButton(new ImageIcon(getClass()
						.getResource("/imgs/m1.jpg"))));
				panel.add(jb2 = new JButton(new ImageIcon(getClass()
						.getResource("/imgs/m2.jpg"))));
				panel.setSize(200, 200);
				jb1.addActionListener(new ActionListener()
				{

					@Override
					public void actionPerformed(ActionEvent ae)
					{
						// finally call the operation on the image
						try
						{
							img = UtilSharpenImage.shapenImage(inFile,
									UtilSharpenImage.maskPlain);
							processedImageLabel.setIcon(new ImageIcon(img));
						} catch (IOException e)
						{
							e.printStackTrace();
						}
					}
				});

				jb2.addActionListener(new ActionListener()
				{

					@Override
					public void actionPerformed(ActionEvent ae)
					{
						// finally call the operation on the image
						try
						{
							img = UtilSharpenImage.shapenImage(inFile,
									UtilSharpenImage.maskComposite);
							processedImageLabel.setIcon(new ImageIcon(img));
						} catch (IOException e)
						{
							e.printStackTrace();
						}
					}
				});
				jp.getContentPane().add(panel);
				jp.setTitle("Choose the Sharpening mask");
				jp.setSize(300, 300);
				jp.setResizable(false);
				// A modal dialog makes show() block until the user closes it, so the lines after
				// it run only once the user has finished choosing.
				jp.setModal(true);
				jp.show();
				// Frees the dialog's window resources once it has closed.
				jp.dispose();
				// op is set even if no mask was clicked; img is then still null and the save step
				// skips.
				op = UtilImageEnhancement._INDEX_SHARPEN;
			}

			// for High Boost Filtering
			if (ae.getSource() == btnBoostAndSharpen)
			{
				JDialog jp = new JDialog();
				JPanel panel = new JPanel();
				panel.setLayout(new FlowLayout());
				panel.add(new JLabel("Enter Boost Factor"));
				// Declared final so the anonymous listener below can read its text at click time.
				final JTextField tfBoost = new JTextField(10);
				panel.add(tfBoost);
				final JButton jb = new JButton("Try this Factor");
				panel.add(jb);
				jb.addActionListener(new ActionListener()
				{

					@Override
					public void actionPerformed(ActionEvent arg0)
					{
						try
						{
							// Each click parses the field again, so a factor of 1.5 can be tried
							// and then replaced. Empty or non-numeric text throws and is caught,
							// leaving img with the last successful result.
							img = UtilHighBooster.boostImage(inFile,
									Float.parseFloat(tfBoost.getText()));
							processedImageLabel.setIcon(new ImageIcon(img));
						} catch (NumberFormatException | IOException e)
						{
							e.printStackTrace();
						}
					}
				});
				panel.add(new JLabel());
				jp.getContentPane().add(panel);
				jp.setTitle("Choose the Boost Factor");
				jp.setSize(200, 200);
				jp.setResizable(false);
				jp.setModal(true);
				jp.show();
				jp.dispose();
				op = UtilImageEnhancement._INDEX_HIGH_BOOST;
			}

			// for Sobel Operations
			if (ae.getSource() == btnSobelOperation)
			{
				JDialog jp = new JDialog();
				JPanel panel = new JPanel();
				panel.setLayout(new FlowLayout());
				// The horizontal button passes true to getSobelledImage and the vertical button
				// passes false.
				final JButton bVert = new JButton("Vertical Gardient"), bHorz = new JButton(
						"Horizontal Gardient");
				panel.add(bHorz);
				panel.add(bVert);
				bHorz.addActionListener(new ActionListener()
				{

					@Override
					public void actionPerformed(ActionEvent ae)
					{
						try
						{
							img = UtilSobelOperation.getSobelledImage(inFile,
									true);
							// show the image in the GUI
							processedImageLabel.setIcon(new ImageIcon(img));
						} catch (IOException e)
						{
							e.printStackTrace();
						}

					}
				});

				bVert.addActionListener(new ActionListener()
				{

					@Override
					public void actionPerformed(ActionEvent ae)
					{
						try
						{
							img = UtilSobelOperation
									.getSobelledImage(inFile, false);
							// show the image in the GUI
							processedImageLabel.setIcon(new ImageIcon(img));
						} catch (IOException e)
						{
							e.printStackTrace();
						}
					}
				});
				jp.getContentPane().add(panel);
				jp.setTitle("Which Direction Gradient ");
				jp.setSize(200, 200);
				jp.setResizable(false);
				jp.setModal(true);
				jp.show();
				jp.dispose();
				op = UtilImageEnhancement._INDEX_SOBEL;

			}

			// for edge detection by LAplacian
			if (ae.getSource() == btnLaplacian)
			{
				JDialog jp = new JDialog();
				JPanel panel = new JPanel();
				panel.setLayout(new FlowLayout());
				// The negative button passes true to getLaplaician and the positive button passes
				// false.
				final JButton bPositive = new JButton("Positive Laplacian"), bNegative = new JButton(
						"Negative Laplacian");
				panel.add(bNegative);
				panel.add(bPositive);
				bNegative.addActionListener(new ActionListener()
				{

					@Override
					public void actionPerformed(ActionEvent ae)
					{
						try
						{
							img = UtilLapacianEdges.getLaplaician(inFile, true);
							// show the image in the GUI
							processedImageLabel.setIcon(new ImageIcon(img));
						} catch (IOException e)
						{
							e.printStackTrace();
						}

					}
				});
				bPositive.addActionListener(new ActionListener()
				{

					@Override
					public void actionPerformed(ActionEvent ae)
					{
						try
						{
							img = UtilLapacianEdges
									.getLaplaician(inFile, false);
							// show the image in the GUI
							processedImageLabel.setIcon(new ImageIcon(img));
						} catch (IOException e)
						{
							e.printStackTrace();
						}

					}
				});
				jp.getContentPane().add(panel);
				jp.setTitle("Laplacian Edges : ");
				jp.setSize(200, 200);
				jp.setResizable(false);
				jp.setModal(true);
				jp.show();
				jp.dispose();
				op = UtilImageEnhancement._INDEX_LAPLACIAN;

			}

			// for edge detection by Prewitt
			if (ae.getSource() == btnPrewitt)
			{
				JDialog jp = new JDialog();
				JPanel panel = new JPanel();
				panel.setLayout(new FlowLayout());
				// Horizontal passes true to getPrewitt, vertical passes false.
				final JButton bHorz = new JButton("Horizaontal Laplacian"), bVert = new JButton(
						"Vertical Laplacian");
				// The vertical button is added first, so it sits on the left of the flow layout.
				panel.add(bVert);
				panel.add(bHorz);
				bVert.addActionListener(new ActionListener()
				{

					@Override
					public void actionPerformed(ActionEvent ae)
					{
						try
						{
							img = UtilPrewitt.getPrewitt(inFile, false);
							// show the image in the GUI
							processedImageLabel.setIcon(new ImageIcon(img));
						} catch (IOException e)
						{
							e.printStackTrace();
						}

					}
				});
				bHorz.addActionListener(new ActionListener()
				{

					@Override
					public void actionPerformed(ActionEvent ae)
					{
						try
						{
							img = UtilPrewitt.getPrewitt(inFile, true);
							// show the image in the GUI
							processedImageLabel.setIcon(new ImageIcon(img));
						} catch (IOException e)
						{
							e.printStackTrace();
						}

					}
				});
				jp.getContentPane().add(panel);
				jp.setTitle("Prewitt Edges : ");
				jp.setSize(200, 200);
				jp.setResizable(false);
				jp.setModal(true);
				jp.show();
				jp.dispose();
				op = UtilImageEnhancement._INDEX_PREWITT;

			}

			// Runs after whichever branch ran, including after a modal dialog has closed. It uses
			// this click's directory and op, and saves only an image that this click produced.
			if (chckbxSaveProcessedImage.isSelected() && img != null)
			{
				// Save the processed image to somewhere
				UtilImageEnhancement.saveImage(img, saveDirFile, op);
				// The message names the directory, not the file that saveImage wrote.
				JOptionPane.showMessageDialog(null, "Saved to "
						+ saveDirFile.getAbsolutePath());
			}

		} catch (IOException e)
		{
			// Reached when the input file cannot be read; the stack trace is printed and nothing
			// is shown or saved.
			e.printStackTrace();
		}

	}
}
