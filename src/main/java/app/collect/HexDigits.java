package app.collect;

import java.util.Arrays;

public abstract class HexDigits {
  public static final byte[] hexDigitValues;

  // Maps ASCII '0'-'9' to 0-9 and 'A'-'Z' / 'a'-'z' to 10-35; every other character maps to -1.
  static {
    // The table covers ASCII 0-127 only; indexing it with a larger char code throws.
    byte[] values = new byte[128];
    Arrays.fill(values, (byte) -1);
    for (int digit = 0; digit < 10; digit++) {
      // '0' is ASCII 48, so '7' (55) maps to 7.
      values[digit + 48] = (byte) digit;
    }
    for (int letter = 0; letter < 26; letter++) {
      byte value = (byte) (letter + 10);
      values[letter + 65] = value;
      // 'A' is 65 and 'a' is 97, so both 'F' and 'f' map to 15.
      values[letter + 97] = value;
    }
    hexDigitValues = values;
  }
}
