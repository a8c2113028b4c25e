package org.jalvivik.tools;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

/**
 * Answers typed at a terminal: hands out one line per read and reports nothing available, so
 * each new reader that the wizard or keytool opens gets the next answer.
 */
public final class TypedInput extends InputStream {
	private final byte[] bytes;
	private int position = 0;

	public TypedInput(String... lines) {
		this.bytes = (String.join("\n", lines) + "\n").getBytes();
	}

	@Override
	public int read() {
		return position < bytes.length ? bytes[position++] & 0xff : -1;
	}

	@Override
	public int read(byte[] buffer, int offset, int length) {
		if (position >= bytes.length)
			return -1;
		int count = 0;
		while (count < length && position < bytes.length) {
			byte b = bytes[position++];
			buffer[offset + count++] = b;
			if (b == '\n')
				break;
		}
		return count;
	}

	@Override
	public int available() {
		return 0;
	}

	/**
	 * Runs the action with the answers on System.in and returns what it printed.
	 */
	public static String answer(Action action, String... lines) throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new TypedInput(lines));
		System.setOut(new PrintStream(printed, true));
		try {
			action.run();
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString();
	}

	public interface Action {
		void run() throws Exception;
	}
}
