package org.jalvivik.tools.filter;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the files whose names end with "." and the given extension, e.g. "cer".
 */
public final class CustomFileFilter implements FileFilter {
	private final String extension;

	public CustomFileFilter(String extension) {
		this.extension = extension;
	}

	@Override
	public boolean accept(File file) {
		return file.isFile() && file.getName().endsWith("." + this.extension);
	}
}
