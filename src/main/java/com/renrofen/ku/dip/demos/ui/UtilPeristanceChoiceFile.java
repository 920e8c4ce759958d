package com.renrofen.ku.dip.demos.ui;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Remembers the file last approved in the file chooser, in one small plain file under the user's
 * home folder, so that the chooser opens in that file's folder again after a restart.
 */
public class UtilPeristanceChoiceFile {

	/**
	 * @return the file last stored, or null when none has been stored yet
	 */
	public static File readConf() {
		File conf = new File(System.getProperty("user.home"), ".dip-demos-last-file");
		try {
			return new File(new String(Files.readAllBytes(conf.toPath()), StandardCharsets.UTF_8));
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * @param path absolute path of the file the user approved
	 */
	public static void saveConfLastFilePath(String path) {
		File conf = new File(System.getProperty("user.home"), ".dip-demos-last-file");
		try {
			Files.write(conf.toPath(), path.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
