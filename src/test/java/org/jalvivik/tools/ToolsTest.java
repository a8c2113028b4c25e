/*
 * Unit tests for small utilities. They cover FileUtils reading, writing and copying in a temporary
 * folder, and RandomTool generators checked against patterns and ranges. They also cover
 * AbstractObservable notification, Version's fallback when no manifest is present, and StringTools
 * and Durations values. Each test stands alone; the TemporaryFolder rule gives each test a fresh
 * folder that JUnit deletes afterwards.
 */
package org.jalvivik.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.StringReader;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import org.jalvivik.tools.config.EndpointConfig;
import org.jalvivik.tools.config.EndpointType;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ToolsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void fileUtilsReadWriteAndCopy() throws Exception {
		File file = new File(folder.getRoot(), "lines.txt");
		assertFalse(FileUtils.exists(file.getPath()));
		FileUtils.write(file, "one\ntwo\n");
		assertTrue(FileUtils.exists(file.getPath()));
		assertEquals("one\ntwo\n", FileUtils.read(file));
		assertEquals(Arrays.asList("one", "two"), FileUtils.readAsList(file));
		File copy = new File(folder.getRoot(), "copy.txt");
		FileUtils.copy(file, copy);
		assertEquals("one\ntwo\n", FileUtils.read(copy));
		// Copying an empty file over copy.txt must leave it empty, so copy has to replace the
		// target's contents rather than add to them.
		FileUtils.copy(folder.newFile("empty.txt"), copy);
		assertEquals("", FileUtils.read(copy));
		assertEquals("abc", FileUtils.read(new ByteArrayInputStream("abc".getBytes())));
		assertEquals("abc", FileUtils.read(new StringReader("abc")));
		assertEquals("a" + File.separator + "b" + File.separator + "c", FileUtils.makePathString("a", "b", "c"));
		// With no parts the result is the empty string, with no separator at all.
		assertEquals("", FileUtils.makePathString());
	}

	@Test
	public void randomToolMakesDataOfEachKind() {
		assertEquals(7, RandomTool.randomString(7).length());
		assertTrue(RandomTool.randomString().length() > 0);
		assertTrue(RandomTool.randomMRN().matches("MRN[a-zA-Z]{3}[0-9]{4}"));
		assertTrue(RandomTool.random4DigitZip().matches("[0-9]{4}"));
		assertTrue(RandomTool.random6DigitZip().matches("[0-9]{6}"));
		assertTrue(Character.isLetter(RandomTool.randomChar()));
		// Only value is really bounded here; i just counts the 100 draws. randomInt(3, 5) must
		// give 3 or 4, because the upper bound is excluded.
		for (int i : Util.range(100)) {
			int value = RandomTool.randomInt(3, 5);
			assertTrue(i >= 0 && value >= 3 && value < 5);
		}
		List<String> entries = Arrays.asList("a", "b");
		assertTrue(entries.contains(RandomTool.randomEntry(entries)));
		assertTrue(RandomTool.randomSentence(5).endsWith("."));
		assertTrue(RandomTool.randomParagraph(2).length() > 0);
		EndpointConfig endpoint = RandomTool.randomEndpointConfig();
		assertTrue(endpoint.getEndpointType().isValidAddress(endpoint.getAddress()));
		assertTrue(EndpointType.SOAP.isValidAddress("https://node.example/node"));
		assertFalse(EndpointType.SOAP.isValidAddress("node"));
		// Random calendars must fall in the years 1950 to 2006 inclusive.
		int year = RandomTool.randomCalendar().get(GregorianCalendar.YEAR);
		assertTrue(year >= 1950 && year < 2007);
		assertTrue(RandomTool.randomNetworkTime() != null);
		assertFalse(RandomTool.randomCertID().equals(RandomTool.randomCertID()));
		assertTrue(RandomTool.randomIdentity() != null);
	}

	@Test
	public void observersAreInformedUntilRemoved() {
		// A one-element array lets the anonymous Observer raise a count declared in the method,
		// since captured locals must be effectively final.
		final int[] informed = new int[1];
		Observer observer = new Observer() {
			@Override
			public void inform() {
				informed[0]++;
			}

			@Override
			public void stopObserving() {
			}
		};
		AbstractObservable observable = new AbstractObservable() {
		};
		observable.observedBy(observer);
		observable.informObservers();
		observable.informObservers();
		observable.noLongerObservedBy(observer);
		observable.informObservers();
		// Two informs reach the observer before it is removed, and the third reaches no one, so
		// the count is 2, not 3.
		assertEquals(2, informed[0]);
	}

	@Test
	public void versionWithoutAManifestIsDevelopment() {
		// Run from the compiled classes there is no jar manifest, so both lookups fall back to
		// "development"; VersionIT covers the jar case.
		assertEquals("development", Version.getVersion(Version.class));
		assertEquals("development", Version.getModule(this));
	}

	@Test
	public void stringToolsAndDurations() {
		assertEquals("a1true", StringTools.concatenate("a", 1, true));
		assertEquals(System.getProperty("line.separator"), StringTools.crlf());
		// One week is 7 × 24 × 60 × 60 × 1000 = 604,800,000 milliseconds.
		assertEquals(7 * 24 * 60 * 60 * 1000L, Durations.InMilliseconds.oneWeek);
	}
}
