/*
 * Immutable holder for two strings exposed through BaseStringPair's getters; the constructor
 * accepts nulls unchecked.
 */
package app.ads.client;

public final class StringPair extends BaseStringPair {
	public final String first;
	public final String second;

	public StringPair(String string, String string2) {
		first = string;
		second = string2;
	}

	@Override
	public final String getSecond() {
		return second;
	}

	@Override
	public final String getFirst() {
		return first;
	}
}
