/*
 * Turns a SHA-256 digest written as 64 hex characters, with the "sha256:" prefix either required
 * or optional, into 32 bytes, and gives null for any input that does not match.
 */
package unnamed;

import java.util.regex.Matcher;

public final class Sha256Hex {
  public static final ChecksumConfig STRICT_SHA256_PATTERN =
      new ChecksumConfig("^sha256:([a-fA-F0-9]{64})$");

  public static final ChecksumConfig OPTIONAL_PREFIX_SHA256_PATTERN =
      new ChecksumConfig("^(?:sha256:)?([a-fA-F0-9]{64})$");

  public static byte[] parseSha256Hex(String value, boolean requireSha256Prefix) {
    ChecksumConfig regex =
        requireSha256Prefix ? STRICT_SHA256_PATTERN : OPTIONAL_PREFIX_SHA256_PATTERN;
    // Whitespace around the value is trimmed before the anchored full match.
    String trimmed = StringUtils.trim(value).toString();

    Matcher matcher = regex.pattern.matcher(trimmed);
    RegexMatch match = matcher.matches() ? new RegexMatch(matcher, trimmed) : null;
    if (match == null) return null;

    String hashHex = match.groupValues().get(1);
    if (hashHex == null) return null;

    // The pattern only accepts 64 hex digits, so count is always 32.
    int count = hashHex.length() / 2;
    byte[] out = new byte[count];

    for (int i = 0; i < count; i++) {
      int high = CharUtils.hexValue(hashHex.charAt(i * 2));
      int low = CharUtils.hexValue(hashHex.charAt(i * 2 + 1));
      // Example: "ff" gives (15 << 4) + 15 = 255, which is stored as -1.
      out[i] = (byte) ((high << 4) + low); // signed byte like Kotlin Byte
    }
    return out;
  }
}
