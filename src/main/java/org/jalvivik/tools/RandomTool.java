package org.jalvivik.tools;

import java.math.BigInteger;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.jalvivik.tools.config.ConfigTool;
import org.jalvivik.tools.config.EndpointConfig;
import org.jalvivik.tools.config.EndpointType;
import org.jalvivik.tools.crypto.signature.CertID;
import org.jalvivik.tools.crypto.signature.Identity;

/**
 * Utility for creating random test data of many different types.
 */
public final class RandomTool {

    /* shared random value generator */
    private static final class RandomGenerator {
        private static final Random value = new Random();
    }

    // normal static stuff.

    private static final Random random = new Random();

    private RandomTool() {
        // do nothing -- this is a stateless utility class
    }

    /**
     * Get a random string value. This method will return arbitrary
     * string values for different calls.
     * @return a non-empty random string
     */
    public static final String randomString() {
        return UUID.randomUUID().toString();
    }

	/**
	 * Get a random string of a given length.
	 * @param howLong how long the string should be
	 * @return a random string with the requested number of characters
	 */
	public static final String randomString(int howLong) {
		StringBuilder builder = new StringBuilder(howLong);
		for (int i : Util.range(howLong))
			builder.append(randomChar());
		return builder.toString();
	}

	/**
	 * Get a random boolean value.
	 * @return a random boolean
	 */
	public static final boolean randomBoolean() {
		return random.nextBoolean();
	}

	/**
	 * Get a random double value between 0 and 1.
	 * @return a double value
	 */
	public static final double randomDouble() {
		return random.nextDouble();
	}

	/**
	 * Get a random integer value. This value could be anything -- positive,
	 * negative or zero -- or anywhere within the range of the int class.
	 * It also makes no guarantees that the distribution of values is
	 * mathematically sound in any sense.
	 * @return a random integer
	 */
	public static final int randomInt() {
		return random.nextInt();
	}

	/**
	 * Get a random positive integer smaller than the supplied max value.
	 * The value must be a legal int value, and have a minimum of one.
	 * The distribution of values is mathematically sound(ish) -- see
	 * the Random.nextInt(int) method for more information.
	 * @param max maximum value that is allowed to be returned
	 * @return a random integer between 0 (inclusive) and max (exclusive)
	 * @throws IllegalArgumentException if the passed-in max value is
	 *         not greater than 0
	 */
	public static final int randomInt(int max) {
		return random.nextInt(max);
	}

	/**
	 * Get a random positive integer between the supplied minimum and maximum
	 * values. The values must be legal int values, and the max value must
	 * be at least one greater than the minimum value.
	 * The distribution of values is mathematically sound(ish) -- see
	 * the Random.nextInt(int) method for more information.
	 * @param min minimum value that is allowed to be returned
	 * @param max maximum value that is allowed to be returned
	 * @return a random integer between min (inclusive) and max (exclusive)
	 * @throws IllegalArgumentException if the passed-in max value is
	 *         not greater than the passed-in min value, or if the
	 *         maximum is not at least one more that the minimum value
	 */
	public static final int randomInt(int min, int max) {
		if (min >= max)
			throw new IllegalArgumentException(
				"max must be at least one greater than min");
		return min + random.nextInt(max-min);
	}

	/**
	 * Select a random entry from the supplied a list of instances.
	 *
	 * The distribution of results should be mathematically sound (feel free
	 * to run your chi^2 analysis on it :-) ).
	 *
	 * @param list a non-empty list
	 * @return a random list entry
	 * @param <T> the type of the list entries
	 * @throws IllegalArgumentException if the passed-in list is empty
	 */
	public static final <T> T randomEntry(List<T> list) {
		if (list.isEmpty())
			throw new IllegalArgumentException("Passed-in list must not be empty");
		return list.get(Math.abs(randomInt() % list.size()));
	}

	/* EndpointConfig-related methods */

	/**
	 * Create a random endpoint config.
	 * @return a new endpoint config
	 */
	public static final EndpointConfig randomEndpointConfig() {
		if (randomBoolean())
			return new EndpointConfig(EndpointType.Local, randomString());
		else
			return new EndpointConfig(EndpointType.SOAP, "http://" +
					ConfigTool.getHostName() + "/node-server/node");
	}

	/**
	 * Create a random network time.
	 * @return a new network time
	 */
	public static NetworkTime randomNetworkTime() {
		return new NetworkTime(randomCalendar());
	}

	/**
	 * Create a random calendar
	 * @return a new calendar
	 */
	public static GregorianCalendar randomCalendar() {
		Random rand = RandomGenerator.value;
		return new GregorianCalendar((1950 + rand.nextInt(57)),
				rand.nextInt(12), 1 + rand.nextInt(28));
	}

	/**
	 * Create a random UUID.
	 * @return a new UUID
	 */
	public static UUID randomUUID() {
		return UUID.randomUUID();
	}


	/* String-related methods */


	/**
	 * Creates a random character in the given range.
	 * IMPORTANT NOTE: The range is inclusive.
	 *
	 * Note: The ranges may give bad results if one of the extremes is not in 32..127
	 * @param start the start of the range, inclusive
	 * @param end the end of the range, inclusive
	 * @return a random character in the given range
	 */
	public static char randomChar(char start, char end) {
		char result = (char)randomInt(start, end+1);

		if (randomBoolean())
			result = Character.toUpperCase(result);

		return result;
	}

	/**
	 * Creates a random, but "readable," character. In this case, "readable"
	 * is [a-zA-Z]. This is to be used merely to create semi-readable
	 * data so that we can be more visually verify correctness rather than
	 * staring at blobs of encoded text.
	 *
	 * @return a random "readable" character.
	 */
	public static char randomChar() {
		// 'a' -> 'z' includes the case because we'll flip the coin after
		// we receive our number...use the ASCII table to see the details :) ...
		return randomChar('a', 'z');
	}

	/**
	 * Creates a random MRN (Medical Record Number). It looks
	 * like this:
	 *
	 *    MRN[3 random letters][4 random digits]
	 *
	 * @return a random MRN
	 */
	public static String randomMRN() {
		return "MRN" + randomString(3) + randomIntegerString(4);
	}

	/**
	 * Creates a string of random decimal digits.
	 * @param numDigits the number of digits
	 * @return a random string of numDigits digits
	 */
	public static String randomIntegerString(int numDigits) {
		StringBuffer result = new StringBuffer();

		for (int i = 0; i < numDigits; i++)
			result.append(randomChar('0','9'));

		return result.toString();
	}

	/**
	 * Gives a random 4 digit zip code.
	 *
	 * NOTE: This could actually have leading zeros.
	 *
	 * @return a random 4 digit zip code
	 */
	public static String random4DigitZip() {
		return randomIntegerString(4);
	}

	/**
	 * Gives a random 6 digit zip code.
	 *
	 * NOTE: This could actually have leading zeros.
	 *
	 * @return a random 6 digit zip code
	 */
	public static String random6DigitZip() {
		return randomIntegerString(6);
	}

	/**
	 * Creates a "paragraph" of sentences.
	 * @param numSentences the number of sentences
	 * @return a "paragraph" of sentences
	 */
	public static String randomParagraph(int numSentences) {
		StringBuffer paragraph = new StringBuffer();

		for(int i = 0; i < numSentences; i++)
			paragraph.append(" ")
				.append(randomSentence(randomInt(2, 30)));

		return paragraph.toString();
	}

	/**
	 * Creates a "sentence" where each word will be randomly sized
	 * between 1 (inclusive) and maxWordLength (exclusive).
	 * @param maxWordLength upper bound (exclusive) of the word length
	 * @return a sentence based on the provided params
	 */
	public static String randomSentence(int maxWordLength) {

		StringBuffer sentence = new StringBuffer();

		for (int i = 0, words = randomInt(1,20); i < words; i++) {
			sentence.append(randomString(randomInt(1, maxWordLength)));
			sentence.append(" ");

			if (i % 3 == 0)
				sentence.append("/");
			if (i % 4 == 0)
				sentence.append("-");
			if(i % 5 == 0)
				sentence.append(",");
			if(i % 6 == 0)
				sentence.append(":");
		}

		sentence.append(".");

		return sentence.toString();
	}

	public static final BigInteger randomBigInteger() {
		Integer value = randomInt(1, Integer.MAX_VALUE);
		return new BigInteger(value.toString());
	}

	public static final CertID randomCertID() {
		return new CertID(randomBigInteger(), randomString());
	}

	public static final Identity randomIdentity() {
		return randomIdentity("domain_" + randomString(),
							  "user_" + randomString());
	}

	public static final Identity randomIdentity(String domain, String username) {
		Identity result = new Identity(domain, username);

		for (int i : Util.range(randomInt(1, 3)))
			result.addAssertion("assertion_" + i + "_" + randomString());

		return result;
	}

}
