/*
 * Static helpers that each build an exception message and throw it, so a call site can raise an
 * exception with one call. The message is the given prefix followed by the remaining arguments,
 * appended through StringBuilder in a fixed order. Every helper is declared void but never returns
 * normally. The class also implements Callback with an index given at construction, and its invoke
 * body is empty.
 */
package live.vync.core.network;

import callbacks.Callback;
import app.serialization.UnsupportedSerializationException;
import java.security.GeneralSecurityException;
import java.util.NoSuchElementException;

import live.vync.core.media.components.ComposeHelpers;

public final class ExceptionThrower implements Callback {
	/**
	 * Set once by the constructor and exposed as a public final field.
	 */
	public final int index;

	public ExceptionThrower(int index) {
		this.index = index;
	}

	@Override
	public void invoke() {
	}

	public static void throwNoSuchElement() {
		throw new NoSuchElementException();
	}

	/**
	 * ComposeHelpers.concatIntString builds the message from the index and the prefix text. The
	 * exception type must be unchecked, because the method declares no throws clause.
	 */
	public static void throwUnknownFieldIndex(int index) {
		throw new UnsupportedSerializationException(ComposeHelpers.concatIntString(index, "An unknown field for index "));
	}

	/**
	 * The index is appended directly after the message with no separator, so message "bad slot "
	 * with index 3 gives "bad slot 3".
	 */
	public static void throwIllegalStateWithIndex(int index, String message) {
		StringBuilder builder = new StringBuilder(message);
		builder.append(index);
		throw new IllegalStateException(builder.toString());
	}

	/**
	 * Appends first, second and third, then the character code cast to char. With message "x=",
	 * arguments 1, 2, 3 and character 59, the text is "x=123;".
	 */
	public static void throwIllegalArgumentWithTrailingChar(int character, String message, Object first, Object second, Object third) {
		StringBuilder builder = new StringBuilder(message);
		builder.append(first);
		builder.append(second);
		builder.append(third);
		builder.append((char) character);
		throw new IllegalArgumentException(builder.toString());
	}

	/**
	 * The parameter order differs from the other helpers: value, then character code, then
	 * message. Message "got " with value 5 and character 46 yields "got 5.".
	 */
	public static void throwIllegalArgumentWithChar(Object value, int character, String message) {
		StringBuilder builder = new StringBuilder(message);
		builder.append(value);
		builder.append((char) character);
		throw new IllegalArgumentException(builder.toString());
	}

	/**
	 * GeneralSecurityException is checked, so callers must declare it or catch it.
	 */
	public static void throwGeneralSecurity(Object value, String message) throws GeneralSecurityException {
		throw new GeneralSecurityException(new StringBuilder(message).append(value).toString());
	}

	public static void throwGeneralSecurityWithArgs(Object value, String message, Object other) throws GeneralSecurityException {
		throw new GeneralSecurityException(new StringBuilder(message).append(value).append(other).toString());
	}

	public static void throwRuntime(String message) {
		throw new RuntimeException(message);
	}

	public static void throwIllegalStateFormatted(String message, Object first, Object second, Object third) {
		StringBuilder builder = new StringBuilder(message);
		builder.append(first);
		builder.append(second);
		builder.append(third);
		throw new IllegalStateException(builder.toString());
	}

	/**
	 * Mutates the caller's builder. After the throw it still holds the appended value, so reusing
	 * that builder carries the text along.
	 */
	public static void throwIllegalArgumentAppended(StringBuilder builder, Object value) {
		builder.append(value);
		throw new IllegalArgumentException(builder.toString());
	}

	public static void throwIllegalArgumentPairAppended(StringBuilder builder, Object first, Object second) {
		builder.append(first);
		builder.append(second);
		throw new IllegalArgumentException(builder.toString());
	}

	/**
	 * The cause is wrapped unchanged, and the RuntimeException message becomes the cause's
	 * toString.
	 */
	public static void throwWrapped(Throwable cause) {
		throw new RuntimeException(cause);
	}

	/**
	 * Has the same layout as throwIllegalArgumentWithTrailingChar, with the char appended last.
	 */
	public static void throwIllegalArgumentWithArgs(int character, String message, Object first, Object second, Object third) {
		StringBuilder builder = new StringBuilder(message);
		builder.append(first);
		builder.append(second);
		builder.append(third);
		builder.append((char) character);
		throw new IllegalArgumentException(builder.toString());
	}

	public static void throwIllegalState(Object value, String message) {
		throw new IllegalStateException(new StringBuilder(message).append(value).toString());
	}

	public static void throwIndexOutOfBounds(String message) {
		throw new IndexOutOfBoundsException(message);
	}

	public static void throwIllegalStateConcat(String message, Object first, Object second, Object third) {
		throw new IllegalStateException(new StringBuilder(message).append(first).append(second).append(third).toString());
	}

	/**
	 * Like throwIllegalArgumentPairAppended, this writes both values into the caller's builder
	 * before throwing.
	 */
	public static void throwIllegalArgumentBuilder(StringBuilder builder, Object first, Object second) {
		builder.append(first);
		builder.append(second);
		throw new IllegalArgumentException(builder.toString());
	}

	public static void throwIllegalArgumentConcat(Object value, String message) {
		throw new IllegalArgumentException(new StringBuilder(message).append(value).toString());
	}

	public static void throwIllegalArgumentFormat(String message, Object first, Object second, Object third) {
		throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).append(third).toString());
	}
}
