package org.jalvivik.tools;

import java.io.File;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import junit.framework.TestCase;

import org.apache.log4j.Logger;
import org.jalvivik.tools.config.ConfigTool;
import org.jalvivik.tools.config.Environment;

/**
 * Code common to all SPIN Unit Test cases. The objective here is to
 * put common set-up code here.
 *
 * SPINUnitTests also have access to common logging support.
 *
 * Set-up switches the configuration to only use the classloader and
 * points the DB directory at ./target/db.
 */
public abstract class SPINUnitTest extends TestCase {

	// Logger that can be used to log messages
	protected final Logger log = Logger.getLogger(SPINUnitTest.class);
	// indicate if debug and info log messages should be logged or not
	protected final boolean DEBUG = log.isDebugEnabled();
	protected final boolean INFO = log.isInfoEnabled();

	// Lock around the set-up
	private static final Lock lock = new ReentrantLock();

	/**
	 * Perform any common setup for the unit tests cases. 
	 */
	@Override
	protected void setUp() throws Exception {
		super.setUp();
		if (DEBUG)
			log.debug("Setting up SPIN Unit Test");
		lock.lock();
		try {
			switchToTestMode();
			setDBDir();
		}
		finally {
			lock.unlock();
		}
	}

	// Switch to the default test-mode
	private static final void switchToTestMode() {
		// Note that it doesn't matter if this is called every time -- it is
		// guaranteed to happen on each test case
		ConfigTool.onlyUseClassloader(true);
	}

	// Set the top level directory the test cases will use
	private static final void setDBDir() {
		try {
			File dbDir = new File("./target/db").getCanonicalFile();
			// only change the DB directory if the paths differ
			if (!dbDir.equals(Environment.getDBDir()))
				Environment.setDBDir(dbDir);
		} catch (Exception e) {
			System.err.println(
					"Error setting DB path, this is bad, but we'll muddle on: " +
					e.getMessage());
			e.printStackTrace(System.err);
		}
	}
}
