package org.jalvivik.tools.filter;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

import org.jalvivik.tools.Util;

/**
 * Finds files under a folder.
 */
public final class FileFilterTool {
	private FileFilterTool() {
		// do nothing -- this is a stateless utility class
	}

	/**
	 * The files under the folder, subfolders included, that the filter accepts.
	 */
	public static List<File> recursiveFilter(File folder, FileFilter filter) {
		List<File> result = Util.makeArrayList();
		File[] files = folder.listFiles();
		if (files == null)
			return result;
		for (File file : files) {
			if (file.isDirectory())
				result.addAll(recursiveFilter(file, filter));
			else if (filter.accept(file))
				result.add(file);
		}
		return result;
	}
}
