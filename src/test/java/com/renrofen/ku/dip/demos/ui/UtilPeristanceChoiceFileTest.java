/*
 * Points user.home at a fresh temporary folder, checks that nothing is read back before anything
 * is saved, then that the saved absolute path reads back as the same file.
 */
package com.renrofen.ku.dip.demos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilPeristanceChoiceFileTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The real home is captured when the test object is made, before any test changes it, and
     * restored after each test so that later tests in the same JVM see it.
     */
    private final String home = System.getProperty("user.home");

    @After
    public void restoreHome() {
        System.setProperty("user.home", home);
    }

    @Test
    public void lastChosenFileIsRememberedUnderTheHomeFolder() throws Exception {
        System.setProperty("user.home", tmp.newFolder("home").getPath());
        assertNull(UtilPeristanceChoiceFile.readConf());
        File chosen = new File(tmp.getRoot(), "pics/a.jpg");
        UtilPeristanceChoiceFile.saveConfLastFilePath(chosen.getAbsolutePath());
        assertEquals(chosen.getAbsoluteFile(), UtilPeristanceChoiceFile.readConf());
    }
}
