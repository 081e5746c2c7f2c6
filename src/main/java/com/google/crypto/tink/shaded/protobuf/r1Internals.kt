/*
 * Converts between UTF-16 strings and UTF-8 bytes and checks UTF-8 bytes for validity, in two
 * variants chosen by the mode given to the constructor. The companion gathers static helpers that
 * do not touch that mode: serial descriptor builders, polymorphic serializer lookup, app shortcut
 * publishing with drawn icons, a once-only native loader delegate, lenient string formatting,
 * random UUID strings and a recursive JSON value reader. The decoders and encoders throw on
 * malformed input instead of substituting characters. Among the helpers, B draws its icons through
 * g, C rates the cut-off sequences found by isValidUtf8, and u must install the delegate before x
 * can load anything.
 */
package com.google.crypto.tink.shaded.protobuf

// The members of r1 that nothing on the app's own paths calls: copies of library internals on shrunk names (protobuf's UTF-8 codec, kotlinx.serialization descriptor builders, SoLoader's NativeLoader, Guava's lenientFormat, shortcut publishing, icon and drawable loading ...); left out of the build (README). ChatActivity calls WindowCompat.setDecorFitsSystemWindows itself.

import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.view.Window
import androidx.appcompat.widget.k2_2
import androidx.core.graphics.drawable.IconCompat
import channels.ScrollingState
import app.chat.merge.AppUtilsKt
import common.FileErrors
import database.FlowFunction
import decoding.SerializersModuleHolder
import descriptors.BuiltSerialDescriptor
import descriptor.DescriptorBuilder
import descriptor.EnumEntryKind
import descriptor.PrimitiveSerialKind
import display.SpeedFormatter
import flows.BlockFlow
import flows.FlowOperators
import internals.MissingFieldThrower
import internals.PolymorphicSerializerLookup
import internals.PrimitiveDescriptor
import app.serialization2.SerialDecoder
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.Arrays
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.logging.Level
import java.util.logging.Logger
import json.JsonValueReader
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder
import live.social.R
import live.vync.features.notifications.viewmodel.UnreadCountState
import live.vync.features.notifications.viewmodel.UnreadCountSuccess
import merging.MergedFlow
import nativeloader.NativeLoaderDelegate
import app.shortcut.QuickActions
import descriptor.EnumSerialKindBase
import shortcuts.ShortcutBuilder
import storage.StorageIOException
import text.StringBuilders
import utf8.Utf8Bytes

/**
 * Every instance method switches on a_3: 0 takes the branch that indexes the byte array directly,
 * and any other value takes the branch that goes through q1 by position.
 */
class r1Internals {
  /**
   * Set once in the constructor and never changed, so one instance always decodes, encodes and
   * validates with the same branch.
   */
  @JvmField
  val a_3: Int

  constructor(mode_: Int) {
    this.a_3 = mode_
  }

  /**
   * Returns the text for bytes[offset, offset + length). A null array fails at bytes!!. Mode 0
   * decodes by hand into a char array of length chars and trims it to resultPos. That capacity is
   * enough because no UTF-8 sequence yields more chars than it has bytes, and a four-byte sequence
   * yields two chars. The method throws on bad bounds and on any malformed, overlong, surrogate or
   * out-of-range sequence.
   */
  fun decodeUtf8(
      bytes: ByteArray?, offset: Int, length: Int): String? = when (a_3) {
    0 -> {
        // Offset and length must be non-negative and stay within the array.
        if ((offset or length or (bytes!!.size - offset - length)) < 0) {
          throw ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d", bytes.size, offset, length))
          null
        } else {
          var offset_ = offset
          val limit = offset + length
          val resultArr = CharArray(length)

          // Fast path for a leading run of ASCII bytes.
          // This loop stops when we encounter a byte >= 0x80 (i.e. non-ASCII).
          var resultPos = 0
          while (offset_ < limit) {
            val b = bytes[offset_].toInt()
            // Bytes are signed, so any byte 0x80 or above reads as negative and ends the ASCII
            // run.
            if (b < 0) {
              break
            }
            offset_++
            resultArr[resultPos++] = b.toChar()
          }

          var byte1: Int
          var byte2: Int
          // The lead byte, read as a signed value, picks the form: 0..127 is ASCII, below -0x20 is
          // the two-byte form, -0x20..-0x11 is the three-byte form, and -0x10 upward is the
          // four-byte form. A stray continuation byte (-128..-65) lands in the two-byte branch,
          // where the -0x3E test rejects it.
          while (offset_ < limit) {
            byte1 = bytes[offset_++].toInt()
            if (byte1 >= 0) {
              resultArr[resultPos++] = byte1.toChar()
              // Copy the rest of an ASCII run without going through the multi-byte checks.
              while (offset_ < limit) {
                byte1 = bytes[offset_].toInt()
                if (byte1 < 0) {
                  break
                }
                offset_++
                resultArr[resultPos++] = byte1.toChar()
              }
            } else if (byte1 < -0x20) {
              // Two-byte form.
              if (offset_ >= limit) {
                throw e0_2.b()
              }
              byte2 = bytes[offset_++].toInt()
              // -0x3E is the signed value of 0xC2. Leads below it are continuation bytes or 0xC0
              // and 0xC1, which could only encode values under 0x80.
              if (byte1 < -0x3E || Utf8Bytes.isNotTrailingByte(byte2.toByte())) {
                // Overlong form or malformed trailing byte.
                throw e0_2.b()
              }
              // The lead gives 5 bits and the trailer gives 6. For example, 0xC3 0xA9 gives (0x03
              // shl 6) or 0x29 = 0xE9.
              resultArr[resultPos++] = ((byte1 and 0x1F shl 6) or (byte2 and 0x3F)).toChar()
            } else if (byte1 < -0x10) {
              // Three-byte form.
              if (offset_ >= limit - 1) {
                throw e0_2.b()
              }
              byte2 = bytes[offset_++].toInt()
              val byte3 = bytes[offset_++].toInt()
              // -0x20 is lead 0xE0, whose second byte must be at least 0xA0 (signed -0x60) to
              // avoid an overlong form. -0x13 is lead 0xED, whose second byte must stay below 0xA0
              // so the result does not land in the surrogate range 0xD800..0xDFFF.
              if ((Utf8Bytes.isNotTrailingByte(byte2.toByte()) || // Overlong form
                  (byte1 == -0x20 && byte2 < -0x60) || // Surrogate
                  (byte1 == -0x13 && byte2 >= -0x60) ||
                  Utf8Bytes.isNotTrailingByte(byte3.toByte()))
              ) {
                // Overlong form, surrogate or malformed trailing bytes.
                throw e0_2.b()
              }
              // Example: 0xE2 0x82 0xAC gives (2 shl 12) or (2 shl 6) or 0x2C = 0x20AC.
              resultArr[resultPos++] =
                  ((byte1 and 0x0F shl 12) or (byte2 and 0x3F shl 6) or (byte3 and 0x3F)).toChar()
            } else {
              // Four-byte form.
              if (offset_ >= limit - 2) {
                throw e0_2.b()
              }
              byte2 = bytes[offset_++].toInt()
              val byte3 = bytes[offset_++].toInt()
              val byte4 = bytes[offset_++].toInt()
              // The arithmetic keeps the code point within 0x10000..0x10FFFF. Lead 0xF0 (-16) with
              // second byte 0x90 (-112) gives 0 + 0, which passes, while 0x8F gives -1, an
              // overlong form. Lead 0xF4 with 0x8F gives 0x3FFFFFFF shr 30 = 0, which passes,
              // while 0x90 gives 0x40000000 shr 30 = 1, which is above 0x10FFFF. Leads 0xF5 and
              // higher fail as well.
              if (Utf8Bytes.isNotTrailingByte(byte2.toByte()) || // (byte1 << 28) + (byte2 - 0x10) must be between 0 and 0x3
                  (byte1 shl 28) + (byte2 + 0x70) shr 30 != 0 ||
                  Utf8Bytes.isNotTrailingByte(byte3.toByte()) ||
                  Utf8Bytes.isNotTrailingByte(byte4.toByte())
              ) {
                throw e0_2.b()
              }
              // Example: 0xF0 0x9F 0x98 0x80 gives code point 0x1F600. The split below turns it
              // into 0xD83D (0x7D + 55232) and 0xDE00 (0x200 + 56320).
              val codepoint = (byte1 and 0x07 shl 18
                  or (byte2 and 0x3F shl 12)
                  or (byte3 and 0x3F shl 6)
                  or (byte4 and 0x3F))

              // Split the supplementary code point into a high and a low surrogate.
              resultArr[resultPos++] = ((codepoint ushr 10) + 55232).toChar()
              resultArr[resultPos++] = ((codepoint and 0x3FF) + 56320).toChar()
            }
          }

          // Only the filled part is kept; the array is longer whenever multi-byte sequences were
          // present.
          String(resultArr, 0, resultPos)
        }
    }
    else -> {
        // This mode lets the String constructor decode with the c0_2.a charset, which substitutes
        // U+FFFD instead of failing.
        val decoded = String(bytes!!, offset, length, c0_2.a)
        // A U+FFFD in the result is only accepted if re-encoding gives back exactly the input
        // bytes, so only input that round-trips unchanged passes. Text without U+FFFD skips the
        // comparison entirely.
        if (decoded.contains("\uFFFD") &&
            !Arrays.equals(decoded.toByteArray(c0_2.a), Arrays.copyOfRange(bytes, offset, length + offset))
        ) {
            throw e0_2.b()
        }
        decoded
    }
  }

  /**
   * Writes sequence as UTF-8 into bytes from offset, with at most length bytes allowed. Returns
   * the index just past the last byte written, not a byte count: encoding "hé" at offset 4 writes
   * 3 bytes and returns 7. An unpaired surrogate throws s1. With an empty sequence and valid
   * bounds nothing is written and offset is returned.
   */
  fun encodeUtf8(sequence: String, bytes: ByteArray, offset: Int, length: Int): Int {

      when (a_3) {
          0 -> {
              val utf16Length = sequence.length
              // j is the write index and limit the first index past the allowed output.
              var j = offset
              val limit = offset + length

              // Fast path while everything is ASCII and fits into the output.
              var i = 0
              // Stops at the first non-ASCII char or when the output is full; in both cases the
              // general loop takes over from i.
              while (i < utf16Length && i + j < limit) {
                  val c = sequence[i]
                  if (c.code >= 0x80) {
                      break
                  }
                  bytes[j + i] = c.code.toByte()
                  i++
              }
              // Every char was ASCII and fitted, so the end index is offset plus the char count.
              if (i == utf16Length) {
                  return j + utf16Length
              }
              j += i
              while (i < utf16Length) {
                  val c = sequence[i]
                  if (c.code < 0x80 && j < limit) {
                      bytes[j++] = c.code.toByte()
                  } else if (c.code < 0x800 && j <= limit - 2) { // 11 bits, two UTF-8 bytes
                      // 0xF shl 6 is 0x3C0, and toByte keeps only the low 8 bits, so the lead is
                      // 0xC0 plus the top 5 bits of the char. 'é' (0xE9) becomes 0xC3 0xA9.
                      bytes[j++] = (0xF shl 6 or (c.code ushr 6)).toByte()
                      bytes[j++] = (0x80 or (0x3F and c.code)).toByte()
                  } else if ((c.code < Character.MIN_SURROGATE.code ||
                      Character.MAX_SURROGATE.code < c.code) && j <= limit - 3
                  ) {
                      // Maximum single-char code point is 0xFFFF, 16 bits, three UTF-8 bytes
                      bytes[j++] = (0xF shl 5 or (c.code ushr 12)).toByte()
                      // The lead above used 0xF shl 5, which toByte cuts to 0xE0 plus the top 4
                      // bits. '€' (0x20AC) becomes 0xE2 0x82 0xAC.
                      bytes[j++] = (0x80 or (0x3F and (c.code ushr 6))).toByte()
                      bytes[j++] = (0x80 or (0x3F and c.code)).toByte()
                  } else if (j <= limit - 4) {
                      // A supplementary code point, four UTF-8 bytes.
                      if (i + 1 == utf16Length) {
                          throw s1(i - 1, utf16Length)
                      }
                      val low = sequence[i + 1]
                      // The pair must be a high surrogate followed by a low one. A lone low
                      // surrogate, or a high one followed by anything else, is rejected.
                      if (!Character.isSurrogatePair(c, low)) {
                          throw s1(i, utf16Length)
                      }
                      val codePoint: Int = Character.toCodePoint(c, low)
                      // 0xF shl 4 is 0xF0, the four-byte lead; U+1F600 is written as 0xF0 0x9F
                      // 0x98 0x80.
                      bytes[j++] = (0xF shl 4 or (codePoint ushr 18)).toByte()
                      bytes[j++] = (0x80 or (0x3F and (codePoint ushr 12))).toByte()
                      bytes[j++] = (0x80 or (0x3F and (codePoint ushr 6))).toByte()
                      bytes[j++] = (0x80 or (0x3F and codePoint)).toByte()
                      // Skips the low surrogate here; the i++ at the loop end then moves past it
                      // to the next char.
                      i++
                  } else {
                      // An unpaired surrogate is reported before the lack of space.
                      if (Character.MIN_SURROGATE.code <= c.code &&
                          c.code <= Character.MAX_SURROGATE.code &&
                          (i + 1 == utf16Length || !Character.isSurrogatePair(c, sequence[i + 1]))
                      ) {
                          throw s1(i, utf16Length)
                      }
                      // Any char that reaches this point did not fit in the remaining space, and
                      // mode 0 throws rather than writing part of it.
                      throw ArrayIndexOutOfBoundsException("Failed writing $c at index $j")
                      return 0
                  }
                  i++
              }
              return j
          }
          else -> {
              // Positions are tracked as Long for the q1 writes, and the result is converted back
              // to Int.
              var position = offset.toLong()
              val limit = position + length

              val utf16Length = sequence.length

              // Invalid bounds are reported without writing anything.
              if (utf16Length > length || bytes.size - length < offset) {
                  val x = sequence[utf16Length - 1]
                  com.google.android.material.internal.j_2.b(x, offset + length)
                  return 0
              }

              var i = 0
              while (i < utf16Length) {
                  val c = sequence[i]
                  if (c.code >= 0x80) {
                      break
                  }
                  // This ASCII run does not test limit: there are no more chars than bytes, so
                  // ASCII alone cannot overflow.
                  q1.k(bytes, position, c.code.toByte())
                  i++
                  position++
              }
              if (i == utf16Length) {
                  return position.toInt()
              }
              // From the first non-ASCII char on, each case checks the space it needs against
              // limit, as in mode 0.
              while (i < utf16Length) {
                  val c = sequence[i]
                  if (c.code < 0x80 && position < limit) {
                      q1.k(bytes, position++, c.code.toByte())
                  } else if (c.code < 0x800 && position <= limit - 2) { // 11 bits, two UTF-8 bytes
                      q1.k(bytes, position++, (0xF shl 6 or (c.code ushr 6)).toByte())
                      q1.k(bytes, position++, (0x80 or (0x3F and c.code)).toByte())
                  } else if ((c.code < Character.MIN_SURROGATE.code ||
                      Character.MAX_SURROGATE.code < c.code) && position <= limit - 3
                  ) {
                      // Maximum single-char code point is 0xFFFF, 16 bits, three UTF-8 bytes
                      q1.k(bytes, position++, (0xF shl 5 or (c.code ushr 12)).toByte())
                      q1.k(bytes, position++, (0x80 or (0x3F and (c.code ushr 6))).toByte())
                      q1.k(bytes, position++, (0x80 or (0x3F and c.code)).toByte())
                  } else if (position <= limit - 4) {
                      // A supplementary code point, four UTF-8 bytes.
                      if (i + 1 == utf16Length) {
                          throw s1(i - 1, utf16Length)
                      }
                      val low = sequence[i + 1]
                      if (!Character.isSurrogatePair(c, low)) {
                          throw s1(i, utf16Length)
                      }
                      val codePoint: Int = Character.toCodePoint(c, low)
                      q1.k(bytes, position++, (0xF shl 4 or (codePoint ushr 18)).toByte())
                      q1.k(bytes, position++, (0x80 or (0x3F and (codePoint ushr 12))).toByte())
                      q1.k(bytes, position++, (0x80 or (0x3F and (codePoint ushr 6))).toByte())
                      q1.k(bytes, position++, (0x80 or (0x3F and codePoint)).toByte())
                      i++
                  } else {
                      // An unpaired surrogate is reported before the lack of space.
                      if (Character.MIN_SURROGATE.code <= c.code &&
                          c.code <= Character.MAX_SURROGATE.code &&
                          (i + 1 == utf16Length || !Character.isSurrogatePair(c, sequence[i + 1]))
                      ) {
                          throw s1(i, utf16Length)
                      }
                      // When space runs out, this mode passes the char and position to j_2.e and
                      // returns 0 instead of an end index.
                      com.google.android.material.internal.j_2.e(c, position)
                      return 0
                  }
                  i++
              }
              return position.toInt()
          }
      }
  }

  /**
   * Reports whether bytes[offset, limit) is complete, well-formed UTF-8. The second argument is an
   * end index, not a length. A sequence cut off at the end gives a nonzero state and so fails just
   * like a malformed one.
   */
  fun isValidUtf8(bytes: ByteArray, offset: Int, limit: Int): Boolean {
      // 0 means complete and valid, -1 malformed, anything else an incomplete sequence.
      val state: Int = when (a_3) {
          0 -> run scan@{
              var index = offset
              // Leading ASCII is skipped with no other checks, so an empty or all-ASCII range ends
              // in state 0.
              while (index < limit && bytes[index] >= 0) {
                  index++
              }
              while (index < limit) {
                  val next = index + 1
                  val byte1 = bytes[index].toInt()
                  if (byte1 < 0) {
                      if (byte1 < -32) {
                          if (next >= limit) {
                              // The lead itself is negative and so nonzero, which marks a two-byte
                              // sequence missing its trailer.
                              return@scan byte1
                          }
                          if (byte1 >= -62) {
                              index += 2
                              // A trailing byte must be 0x80..0xBF, which as a signed value is at
                              // most -65. index has already moved past the pair, but a bad trailer
                              // still ends at -1.
                              if (bytes[next] <= -65) {
                                  continue
                              }
                          }
                      } else if (byte1 < -16) {
                          if (next >= limit - 1) {
                              // Fewer than two bytes follow the lead, so the state comes from t1.a
                              // over the bytes that remain.
                              return@scan t1.a(bytes, next, limit)
                          }
                          val third = index + 2
                          val byte2 = bytes[next].toInt()
                          // Same rules as in decodeUtf8: after 0xE0 the second byte must be at
                          // least 0xA0 (-96), and after 0xED it must be below 0xA0.
                          if (byte2 <= -65 && (byte1 != -32 || byte2 >= -96) && (byte1 != -19 || byte2 < -96)) {
                              index += 3
                              if (bytes[third] <= -65) {
                                  continue
                              }
                          }
                      } else {
                          if (next >= limit - 2) {
                              return@scan t1.a(bytes, next, limit)
                          }
                          val third = index + 2
                          val byte2 = bytes[next].toInt()
                          // Same range test as the four-byte decode: only leads 0xF0..0xF4 with a
                          // fitting second byte give 0 after the shift.
                          if (byte2 <= -65 && (byte2 + 112 + (byte1 shl 28)) shr 30 == 0) {
                              val fourth = index + 3
                              if (bytes[third] <= -65) {
                                  index += 4
                                  if (bytes[fourth] <= -65) {
                                      continue
                                  }
                              }
                          }
                      }
                      // Each valid sequence ends in continue, so every failed check falls through
                      // to here.
                      return@scan -1
                  }
                  index = next
              }
              0
          }
          else -> run scan@{
              // A negative offset or limit, or a limit past the array end, throws instead of
              // returning a state.
              if ((offset or limit or (bytes.size - limit)) >= 0) {
                  val address = offset.toLong()
                  val remaining = (limit - address).toInt()
                  var asciiCount: Int
                  // Ranges shorter than 16 bytes go straight to the byte loop below.
                  if (remaining >= 16) {
                      // Skip ASCII bytes up to an 8-byte boundary, then a word at a time.
                      val unaligned = 8 - (address.toInt() and 7)
                      var cursor = address
                      asciiCount = 0
                      ascii@ while (true) {
                          if (asciiCount >= unaligned) {
                              while (true) {
                                  val next = asciiCount + 8
                                  if (next > remaining) {
                                      break
                                  }
                                  // The mask sets the top bit of each of the 8 bytes, so a nonzero
                                  // result means at least one of them is non-ASCII. The word loop
                                  // then stops, and the byte loop finds that byte.
                                  if ((q1.c.h(q1.f + cursor, bytes) and 0x8080808080808080UL.toLong()) != 0L) {
                                      break
                                  }
                                  cursor += 8L
                                  asciiCount = next
                              }
                              while (asciiCount < remaining) {
                                  if (q1.g(cursor, bytes) < 0) {
                                      break@ascii
                                  }
                                  asciiCount++
                                  cursor++
                              }
                              // No non-ASCII byte was found, so the whole range counts as ASCII.
                              asciiCount = remaining
                              break
                          }
                          // A non-ASCII byte before the alignment point ends the skip early, with
                          // asciiCount pointing at it.
                          if (q1.g(cursor, bytes) < 0) {
                              break
                          }
                          asciiCount++
                          cursor++
                      }
                  } else {
                      asciiCount = 0
                  }
                  // left counts the bytes not yet checked, and current is the next position to
                  // read.
                  var left = remaining - asciiCount
                  var current = address + asciiCount
                  while (true) {
                      var byte1 = 0
                      while (left > 0) {
                          // left counts down only for ASCII bytes, so after the break it still
                          // includes the lead byte just read.
                          byte1 = q1.g(current++, bytes).toInt()
                          if (byte1 < 0) {
                              break
                          }
                          left--
                      }
                      // Everything was consumed with no pending sequence, so the state is 0.
                      if (left == 0) {
                          break
                      }
                      val afterLead = left - 1
                      if (byte1 < -32) {
                          if (afterLead == 0) {
                              return@scan byte1
                          }
                          // left drops by the whole sequence length before the checks, since a
                          // failed check returns -1 anyway.
                          left -= 2
                          if (byte1 >= -62) {
                              if (q1.g(current, bytes) <= -65) {
                                  current++
                                  continue
                              }
                          }
                      } else if (byte1 < -16) {
                          if (afterLead < 2) {
                              // The range ends inside the sequence, so C rates it from the lead
                              // and the bytes that do exist.
                              return@scan C(current, bytes, byte1, afterLead)
                          }
                          left -= 3
                          val third = current + 1
                          val byte2 = q1.g(current, bytes).toInt()
                          if (byte2 <= -65 && (byte1 != -32 || byte2 >= -96) && (byte1 != -19 || byte2 < -96)) {
                              // current moves past the second byte; the third was already noted in
                              // third.
                              current += 2
                              if (q1.g(third, bytes) <= -65) {
                                  continue
                              }
                          }
                      } else {
                          if (afterLead < 3) {
                              return@scan C(current, bytes, byte1, afterLead)
                          }
                          left -= 4
                          val third = current + 1
                          val byte2 = q1.g(current, bytes).toInt()
                          if (byte2 <= -65 && (byte2 + 112 + (byte1 shl 28)) shr 30 == 0) {
                              val fourth = current + 2
                              if (q1.g(third, bytes) <= -65) {
                                  current += 3
                                  if (q1.g(fourth, bytes) <= -65) {
                                      continue
                                  }
                              }
                          }
                      }
                      return@scan -1
                  }
              } else {
                  throw ArrayIndexOutOfBoundsException(String.format("Array length=%d, index=%d, limit=%d", bytes.size, offset, limit))
              }
              0
          }
      }
      // Any nonzero state, malformed or incomplete, gives false.
      return state == 0
  }

  companion object {
    /**
     * The delegate shared by u and x; both touch it only while holding the lock on r1::class.java.
     */
    @JvmField
    var b: NativeLoaderDelegate? = null

      /**
       * Publishes one shortcut per quick action, in list order. The list index becomes the rank,
       * the id is "quick_action_" plus the action id, labels come from string resources and the
       * icon is drawn by g. An exception while building any action skips publishing for all of
       * them, and it is caught and reported.
       */
      @JvmStatic
      fun B(context: Context) {
          try {
              val shortcuts = EnumSerialKindBase.getQuickActions(context).mapIndexed { rank, action ->
                  val builder = ShortcutBuilder().apply {
                      this.context = context
                      id = "quick_action_${action.id}"
                      shortLabel = context.getString(action.shortLabelRes)
                      longLabel = context.getString(action.longLabelRes)
                      this.rank = rank
                      icon = g(context, action.iconRes)
                      intents = arrayOf(QuickActions.createIntent(context, action.id, false))
                  }
                  // TextUtils.isEmpty catches null and the empty string but not whitespace. The
                  // exception escapes mapIndexed, so the whole list is abandoned.
                  if (TextUtils.isEmpty(builder.shortLabel)) {
                      throw IllegalArgumentException("Shortcut must have a non-empty label")
                  }
                  val intents = builder.intents
                  if (intents == null || intents.isEmpty()) {
                      throw IllegalArgumentException("Shortcut must have an intent")
                  }
                  builder
              }
              EnumSerialKindBase.publishShortcuts(context, shortcuts)
          } catch (t: Exception) {
              Timber.tag("HomeQuickActionShortcuts")
              ErrorReporter.reportError()
          }
      }

      // State of a multi-byte sequence cut off after `remaining` trailing bytes.
      @JvmStatic
      fun C(address: Long, bytes: ByteArray, byte1: Int, remaining: Int): Int {
          return when (remaining) {
              // With no trailing bytes, a lead above -12 (0xF5..0xFF) can never start a valid
              // sequence and gives -1. Other leads return themselves as the nonzero incomplete
              // state.
              0 -> if (byte1 > -12) -1 else byte1
              1 -> t1.c(byte1, q1.g(address, bytes))
              2 -> t1.d(byte1, q1.g(address, bytes), q1.g(address + 1L, bytes))
              else -> {
                  io.sentry.android.core.cache.a_2.o()
                  0
              }
          }
      }

      /**
       * A blank name, meaning empty or only whitespace, throws IllegalArgumentException before
       * SerialDecoder.create is reached.
       */
      @JvmStatic
      fun a(serialName: String, kind: PrimitiveSerialKind): PrimitiveDescriptor? {
          if (serialName.isBlank()) {
              throw IllegalArgumentException("Blank serial names are prohibited")
              return null
          }
          return SerialDecoder.create(serialName, kind)
      }

      /**
       * Runs block and passes its result through. A StorageIOException is rethrown unchanged. Any
       * other IOException goes to FileErrors.wrap with the file, and the exception returned from
       * that is thrown. Non-IO exceptions, cancellation included, pass through untouched.
       */
      @JvmStatic
      suspend fun b(file: File, block: suspend () -> Any?): Any? {
          try {
              return block()
          } catch (e: IOException) {
              if (e is StorageIOException) {
                  throw e
              }
              throw FileErrors.wrap(file, e)
          }
      }

      /**
       * Only an UnreadCountSuccess yields its count; null and every other state give default.
       */
      @JvmStatic
      fun c(state: UnreadCountState?, default: Int): Int {
          return if (state is UnreadCountSuccess) state.count else default
      }

      /**
       * Builds a descriptor of kind EnumEntryKind.FIRST whose builder gets nothing added here, so
       * the element count is whatever a fresh DescriptorBuilder reports. The type parameters are
       * copied into a list.
       */
      @JvmStatic
      fun d(serialName: String, typeParameters: Array<SerialDescriptor>): BuiltSerialDescriptor? {
          if (serialName.isBlank()) {
              throw IllegalArgumentException("Blank serial names are prohibited")
              return null
          }
          val sdBuilder = DescriptorBuilder(serialName)
          return BuiltSerialDescriptor(serialName, EnumEntryKind.FIRST, sdBuilder.elementNames.size, typeParameters.toList(), sdBuilder)
      }

      /**
       * Like f, but builderAction runs on the builder first, so the element count passed on
       * includes whatever the action added. EnumEntryKind.FIRST is refused; d is the helper here
       * that builds that kind.
       */
      @JvmStatic
      fun e(serialName: String, kind: EnumSerialKindBase, typeParameters: Array<SerialDescriptor>, builderAction: (DescriptorBuilder) -> Unit): BuiltSerialDescriptor? {
          if (serialName.isBlank()) {
              throw IllegalArgumentException("Blank serial names are prohibited")
              return null
          }
          // Checked before the builder exists, so a refused kind never runs builderAction.
          if (kind != EnumEntryKind.FIRST) {
              val sdBuilder = DescriptorBuilder(serialName)
              builderAction(sdBuilder)
              return BuiltSerialDescriptor(serialName, kind, sdBuilder.elementNames.size, typeParameters.toList(), sdBuilder)
          } else {
              throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
              return null
          }
      }

      /**
       * Same checks and result as e, without a builder action.
       */
      @JvmStatic
      fun f(serialName: String, kind: EnumSerialKindBase, typeParameters: Array<SerialDescriptor>): BuiltSerialDescriptor? {
          if (serialName.isBlank()) {
              throw IllegalArgumentException("Blank serial names are prohibited")
              return null
          }
          if (kind != EnumEntryKind.FIRST) {
              val sdBuilder = DescriptorBuilder(serialName)
              return BuiltSerialDescriptor(serialName, kind, sdBuilder.elementNames.size, typeParameters.toList(), sdBuilder)
          } else {
              throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
              return null
          }
      }

      /**
       * Draws a 108-pixel square filled with the primary300 color, with the given drawable tinted
       * white on top. The drawable is inset by (108 * 0.26f).toInt() = 28 pixels per side, so the
       * glyph spans 28..80, a 52-pixel square. If anything throws, the error is reported and the
       * icon from IconCompat.d for the same resource id is returned.
       */
      @JvmStatic
      fun g(context: Context, iconRes: Int): IconCompat {
          return try {
              val size = 108
              val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
              val canvas = Canvas(bitmap)
              canvas.drawColor(context.getColor(R.color.primary300))

              // mutate() gives this drawable its own state so the white tint does not reach other
              // users of the resource. A missing drawable (null) leaves a plain colored square.
              context.getDrawable(iconRes)?.mutate()?.apply {
                  setTint(Color.WHITE)
                  val padding = (size * 0.26f).toInt()
                  setBounds(padding, padding, size - padding, size - padding)
                  draw(canvas)
              }
              // Type 5 is an adaptive bitmap icon.
              IconCompat(5).apply { b = bitmap }
          } catch (t: Exception) {
              Timber.tag("HomeQuickActionShortcuts")
              ErrorReporter.reportError()
              IconCompat.d(context.resources, context.packageName, iconRes)
          }
      }

      /**
       * Cancels the channel with cause itself when it is already a CancellationException. Any
       * other cause, or null, goes to AppUtilsKt.newCancellation with the message first.
       */
      @JvmStatic
      fun h(
          channel: ScrollingState,
          cause: Throwable?) = channel.cancel(cause as? CancellationException ?: AppUtilsKt.newCancellation(
              "Channel was consumed, consumer had failed", cause))

      /**
       * require throws IllegalArgumentException for a negative value: i(-1, "count") gives "count
       * (-1) must be >= 0". Zero passes.
       */
      @JvmStatic
      fun i(value: Long, name: String?) {
          require(value >= 0) { "$name ($value) must be >= 0" }
      }

      /**
       * Returns normally when condition is true and throws ArithmeticException otherwise.
       */
      @JvmStatic
      fun j(condition: Boolean) {
          if (!condition) {
              throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
          }
      }

      /**
       * An IntArray is widened element by element into a new LongArray. A LongArray is returned as
       * the same instance, so changing the result changes the argument. Null and every other type
       * give null.
       */
      @JvmStatic
      fun k(`object`: Serializable?): LongArray? = when (`object`) {
          is IntArray -> LongArray(`object`.size) { index ->
              `object`[index].toLong()
          }
          is LongArray -> `object`
          else -> null
      }

      /**
       * Resolves the copied table names through tracker.g into names and ids and builds an
       * invalidation flow for them. If invalidationTracker.j is non-null and its a call returns a
       * flow for the same names, the two flows are merged. The signal is buffered and handed to
       * FlowFunction together with db, inTransaction and block.
       */
      @JvmStatic
      fun l(
          db: androidx.room.s0_2,
          inTransaction: Boolean,
          tableNames: Array<String>,
          block: suspend () -> Any?
      ): FlowFunction {
          val invalidationTracker = db.invalidationTracker
          // A copy, so later changes to the caller's array cannot alter the names resolved here.
          val tableNamesCopy = tableNames.copyOf()
          val tracker = invalidationTracker.c
          val (resolvedTableNames, tableIds) = tracker.g(tableNamesCopy)
          val invalidationFlow = BlockFlow(androidx.room.q1(tracker, tableIds, resolvedTableNames, null))
          val multiInstanceFlow = invalidationTracker.j?.a(resolvedTableNames)
          val signal = if (multiInstanceFlow != null) {
              MergedFlow(arrayOf(invalidationFlow, multiInstanceFlow).asIterable())
          } else {
              invalidationFlow
          }
          return FlowFunction(FlowOperators.buffer(signal, -1), db, inTransaction, block)
      }

      @JvmStatic
      suspend fun p(connection: androidx.room.d0_2, sql: String) {
          // Passes sql to connection.b with a new e_2(3) value and returns nothing.
          connection.b(sql, androidx.compose.ui.text.e_2(3))
      }

      /**
       * Finds the serializer registered for className under the lookup. If none exists,
       * MissingFieldThrower.throwForName receives the name and the base class, and its result
       * stands in the elvis position.
       */
      @JvmStatic
      fun q(
          lookup: PolymorphicSerializerLookup,
          decoder: SerializersModuleHolder,
          className: String
      ): KSerializer<*> = lookup.findByName(decoder, className)
          ?: MissingFieldThrower.throwForName(className, lookup.baseClass())

      /**
       * Same as q for encoding, keyed by the runtime class of value.
       */
      @JvmStatic
      fun r(
          lookup: PolymorphicSerializerLookup,
          encoder: Encoder,
          value: Any
      ): KSerializer<*> = lookup.findForValue(encoder, value)
          ?: MissingFieldThrower.throwForClass(value::class, lookup.baseClass())

      /**
       * Makes a random version 4 UUID from 16 random bytes. Byte 6 keeps its low nibble and gets
       * 0x4 on top, so 0xAB becomes 0x4B. Byte 8 keeps its low 6 bits and gets the variant bits
       * 10, so 0xFF becomes 0xBF. The result goes through io.sentry.util.o.b to form the returned
       * string.
       */
      @JvmStatic
      fun s(): String {
          val random = io.sentry.util.l_2.a()
          val bytes = ByteArray(16)
          random.b(bytes)
          bytes[6] = ((bytes[6].toInt() and 0x0F) or 0x40).toByte()
          bytes[8] = ((bytes[8].toInt() and 0x3F) or 0x80).toByte()

          var most = 0L
          for (i in 0..7) {
              // Masking with 0xFF stops a negative byte from sign-extending into the upper bits;
              // bytes 0..7 fill the high half big-endian.
              most = (most shl 8) or (bytes[i].toLong() and 0xFFL)
          }

          var least = 0L
          for (i in 8..15) {
              least = (least shl 8) or (bytes[i].toLong() and 0xFFL)
          }

          return io.sentry.util.o.b(UUID(most, least))
      }

      @JvmStatic
      fun t(context: Context, id: Int): Drawable? {
          return k2_2.c().d(context, id)
      }

      // Installs the delegate unless one is already set.
      @JvmStatic
      fun u(delegate: NativeLoaderDelegate) {
          // The first block only reads b under the lock. If another thread installs a delegate
          // between the two blocks, check throws IllegalStateException. If a delegate is already
          // set, the new one is ignored without error.
          val initialized = synchronized(r1::class.java) { b != null }
          if (!initialized) {
              synchronized(r1::class.java) {
                  check(b == null) { "Cannot re-initialize NativeLoader." }
                  b = delegate
              }
          }
      }

      /**
       * Substitutes args into each %s of template in order. A null template becomes "null" and
       * null args print as "null". An arg whose toString throws an Exception is logged and shown
       * as <class@hash threw ExceptionName>. Unused placeholders stay as written: ("a %s b %s", 1)
       * gives "a 1 b %s". Extra args are appended: ("x %s", 1, 2) gives "x 1 [2]".
       */
      @JvmStatic
      fun lenientFormat(
          template: String?, vararg args: Any?): String {
        val template = template.toString()

        // Replace each argument by its string form, in place.
        @Suppress("UNCHECKED_CAST")
        val argArray = args as Array<Any?>
        // args is overwritten with the string forms, so the loops below only ever append strings.
        for (index in argArray.indices) {
          val arg = argArray[index]
          argArray[index] = if (arg == null) {
            "null"
          } else {
            try {
              arg.toString()
            } catch (e: Exception) {
              val objectToString = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
              Logger.getLogger("com.google.common.base.Strings")
                  .log(Level.WARNING, "Exception during lenientFormat for " + objectToString, e)
              StringBuilders.builderOf("<", objectToString, " threw ").append(e.javaClass.name).append(">").toString()
            }
          }
        }

        // start substituting the arguments into the '%s' placeholders
        val builder = StringBuilder(
            template.length + 16 * args.size)
        var templateStart = 0
        var i = 0
        while (i < args.size) {
          val placeholderStart =
              template.indexOf("%s", templateStart)
          if (placeholderStart == -1) {
            break
          }
          builder.append(template, templateStart, placeholderStart)
          builder.append(args[i])
          // The search resumes just after the two-char placeholder.
          templateStart = placeholderStart + 2
          i++
        }
        builder.append(template, templateStart, template.length)

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.size) {
          builder.append(" [")
          builder.append(args[i++])
          while (i < args.size) {
            builder.append(", ")
            builder.append(args[i++])
          }
          builder.append(']')
        }

        return builder.toString()
      }

      /**
       * Loads libName through the installed delegate and returns its answer. If u has not run, it
       * throws IllegalStateException with setup advice. The lock is held only to read b, so
       * loadLibrary runs without it.
       */
      @JvmStatic
      fun x(libName: String): Boolean {
          val delegate: NativeLoaderDelegate
          synchronized(r1::class.java) {
              delegate = checkNotNull(b) {
                  "NativeLoader has not been initialized.  To use standard native library loading, call NativeLoader.init(new SystemDelegate())."
              }
          }
          return delegate.loadLibrary(libName)
      }

      /**
       * Interleaves the two strings char by char, starting with chiperPart1. chiperPart1 must be
       * equal in length to chiperPart2 or exactly one char longer. ("ace", "bd") gives "abcde".
       * ("ab", "abc") is rejected because the difference is -1.
       */
      @JvmStatic
      fun y(chiperPart1: String, chiperPart2: String): String? {
          if (chiperPart1.length - chiperPart2.length !in 0..1)  {
              throw IllegalArgumentException("Invalid input received")
              return null
          }
          val res = StringBuilder(chiperPart1.length + chiperPart2.length)
          for (it in chiperPart1.indices) {
              res.append(chiperPart1[it])
              // When chiperPart1 is one longer, its last char is appended without a partner.
              if (chiperPart2.length>it) {
                  res.append(chiperPart2[it])
              }
          }
          return res.toString()
      }

      // Token ordinals: 0 array, 2 object, 5 string, 6 and 7 number, 8 boolean, 9 null.
      @JvmStatic
      fun z(reader: JsonValueReader): Any? {
          // Reads one JSON value recursively into plain values. Arrays become an ArrayList and
          // objects a LinkedHashMap in document order; a repeated name keeps its first position
          // but takes the last value. Strings, booleans and null map directly.
          val ct = reader.peek()
          when (ct.ordinal) {
              0 -> {
                  reader.beginArray()
                  val list = ArrayList<Any?>()
                  while (reader.hasNext()) list.add(z(reader))
                  reader.endArray()
                  return list
              }
              2 -> {
                  reader.beginObject()
                  val map = LinkedHashMap<Any?, Any?>()
                  while (reader.hasNext()) map[reader.nextName()] = z(reader)
                  reader.endObject()
                  return map
              }
              5 -> return reader.nextString()
              // Numbers try Int, then Long, then Double, then nextNumber, each fallback running
              // after the previous read throws. This relies on a failed read leaving the token
              // unconsumed.
              6, 7 -> return try { reader.nextInt() } catch (_: Exception) { try {
                  reader.nextLong() } catch (_: Exception) { try {
                      reader.nextDouble() } catch (_: Exception) { reader.nextNumber() } }
              }
              8 -> return reader.nextBoolean()
              9 -> { reader.nextNull(); return null }
              else -> {
                  // Any other token, such as an end marker, is passed with a message to a_2.A and
                  // yields null.
                  io.sentry.android.core.cache.a_2.A(ct, "unknown token ")
                  return null
              }
          }
      }

  }
}
