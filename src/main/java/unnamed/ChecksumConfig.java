/*
 * Compiles the regex once when built; a malformed regex makes the constructor throw
 * PatternSyntaxException.
 */
package unnamed;

import java.util.regex.Pattern;

/** A compiled checksum pattern. */
public final class ChecksumConfig {
    public final Pattern pattern;

    public ChecksumConfig(String regex) {
        this.pattern = Pattern.compile(regex);
    }
}
