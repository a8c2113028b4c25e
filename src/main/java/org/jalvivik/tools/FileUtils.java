package org.jalvivik.tools;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Utility methods to make it easier to work effectively with files.
 */
public final class FileUtils {

	private static final Logger log = Logger.getLogger(FileUtils.class);
	private static final boolean DEBUG = log.isDebugEnabled();

	private FileUtils() {
		/* do nothing */
	}

	/**
	 * Returns true if a file already exists with the given name.
	 * Note: This method considers both files and folders!!
	 * @param path a path
	 * @return true if the path points to a currently existing file or folder
	 */
	public static boolean exists(String path) {
		return new File(path).exists();
	}

	/**
	 * Create a "path" string by concatenating all the elements together
	 * separated by the system file-separator character.
	 *
	 * The supplied elements are not modified in any way.
	 *
	 * @param elements path elements
	 * @return a string representation: all path elements, connected by the
	 *         system default file-separator character
	 */
	public static String makePathString(String... elements) {
		Util.guardNotNull(elements);
		if (elements.length == 0)
			return "";
		if (elements.length == 1)
			return elements[0];
		final StringBuilder result = new StringBuilder();
		for (int i = 0; i < elements.length; i++) {
			result.append(elements[i]);
			if (i < elements.length-1)
				result.append(File.separatorChar);
		}
		return result.toString();
	}

	/**
	 * Read the contents of the supplied stream and return a string.
	 *
	 * The supplied stream is closed afterwards.
	 *
	 * @param stream an input stream to read from
	 * @return the contents read in
	 * @throws IOException if a problem occurred
	 */
	public static String read(InputStream stream) throws IOException {
		return read(new InputStreamReader(stream));
	}

	/**
	 * Read the contents of the supplied file and return a string.
	 *
	 * The supplied file is not modified in any way.
	 *
	 * @param filename file to read
	 * @return the contents of the named file
	 * @throws IOException if a problem occurred
	 */
	public static String read(File filename) throws IOException {
		if (DEBUG)
			log.debug("Reading contents from " + filename.getAbsolutePath());
		return read(new FileReader(filename));
	}

	/**
	 * Read the contents of the supplied reader and return a string.
	 *
	 * The supplied reader is closed afterwards.
	 *
	 * @param reader the reader to read from
	 * @return the contents read in
	 * @throws IOException if a problem occurred
	 */
	public static String read(Reader reader) throws IOException {
		try {
			StringBuilder contents = new StringBuilder();
			char[] buf = new char[1024];
			int len;
			while((len = reader.read(buf)) > 0)
			    contents.append(buf, 0, len);
			return contents.toString();
		}
		finally {
			closeIgnoringException(reader);
		}
	}

	/**
	 * Read the contents of the supplied file as a list of strings.
	 *
	 * The supplied file is not modified in any way.
	 *
	 * @param filename text file to read
	 * @return the contents of the named file as a list of lines
	 * @throws IOException if a problem occurred
	 */
	public static List<String> readAsList(File filename) throws IOException {
		if (DEBUG)
			log.debug("Reading contents from " + filename.getAbsolutePath());
		BufferedReader reader = new BufferedReader(new FileReader(filename));
		try {
			List<String> contents = new ArrayList<>(100);
			while(reader.ready())
				contents.add(reader.readLine());
			return contents;
		}
		finally {
			closeIgnoringException(reader);
		}
	}

	/**
	 * Copy the contents of src to dest.
	 *
	 * The destination must not refer to a folder.
	 *
	 * @param src source of the copy
	 * @param dest destination of the copy
	 * @throws IOException things go wrong with reading or writing
	 */
	public static void copy(File src, File dest) throws IOException {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(src);
			// An empty source still creates or truncates dest
			if (!dest.exists() && !dest.createNewFile())
				throw new IOException("Couldn't create '" + dest + "'");
			out = new FileOutputStream(dest);
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) > 0)
				out.write(buf, 0, len);
		}
		finally {
			closeIgnoringException(in);
			closeIgnoringException(out);
		}
	}

	// close the supplied stuff, ignoring any exceptions that might get thrown
	private static final void closeIgnoringException(Closeable closeable) {
		if (closeable != null)
			try {closeable.close(); } catch (Exception e) {
				log.warn("Error closing resource: ", e);
			}
	}

	/**
	 * Write the supplied contents to the named file location.
	 * The existing contents will be overwritten.
	 *
	 * @param filename location to write to
	 * @param contents the contents to write
	 * @throws IOException if something goes wrong
	 */
	public static void write(File filename, String contents) throws IOException {
		if (DEBUG)
			log.debug("Writing contents to " + filename.getAbsolutePath());
		PrintWriter output = null;
		try {
			output = new PrintWriter(new FileOutputStream(filename), false);
			output.write(contents);
			// PrintWriter keeps its errors to itself until asked
			if (output.checkError())
				throw new IOException("Couldn't write '" + filename + "'");
		}
		finally {
			closeIgnoringException(output);
		}
	}

}
