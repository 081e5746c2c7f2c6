/*
 * Checks AuthInputParser.parseContact, which turns the raw field text and a dial code into an
 * Email, a PhoneE164 or an error value, and also checks EmailValidator.isValidEmail. Error results
 * are compared with assertSame, so each is expected to be one shared instance.
 */
package live.vync.features.auth

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the sign-in and register forms rest on: one field takes an email or a phone number. */
class AuthInputParserTest {
    @Test
    fun emailIsTrimmedAndLowerCased() {
        assertEquals(Email("ann@example.com"), AuthInputParser.parseContact("  Ann@Example.COM ", "+44"))
        assertSame(InvalidInput.invalidFormat, AuthInputParser.parseContact("ann@example", "+44"))
    }

    @Test
    fun localNumberTakesTheCountryCode() {
        assertEquals(PhoneE164("+447911123456"), AuthInputParser.parseContact("7911123456", "+44"))
        // A local number with a leading zero is refused rather than stripped.
        assertSame(InvalidInput.leadingZero, AuthInputParser.parseContact("07911123456", "+44"))
        // A blank dial code leaves a local number with no prefix to take.
        assertSame(InvalidInput.missingCountryCode, AuthInputParser.parseContact("7911123456", " "))
    }

    @Test
    fun fullNumberKeepsItsOwnPrefix() {
        assertEquals(PhoneE164("+15551234567"), AuthInputParser.parseContact("+15551234567", "+44"))
        assertSame(InvalidInput.invalidPhone, AuthInputParser.parseContact("+0123", "+44"))
        // Input of whitespace only counts as empty.
        assertSame(EmptyInput.empty, AuthInputParser.parseContact("   ", "+44"))
    }

    @Test
    fun emailNeedsOneAtAndADottedDomain() {
        assertTrue(EmailValidator.isValidEmail("ann@mail.example.com"))
        assertFalse(EmailValidator.isValidEmail("ann@@example.com"))
        assertFalse(EmailValidator.isValidEmail("ann@example."))
        assertFalse(EmailValidator.isValidEmail("ann smith@example.com"))
        assertFalse(EmailValidator.isValidEmail("@example.com"))
    }
}
