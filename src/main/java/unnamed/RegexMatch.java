/*
 * Keeps a matcher together with the input it matched; groupValues builds a fresh MatchGroups over
 * that matcher on each call.
 */
package unnamed;

import java.util.regex.Matcher;

/** A successful match of a whole input. */
public final class RegexMatch {
    public final Matcher matcher;
    public final CharSequence input;

    public RegexMatch(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }

    public MatchGroups groupValues() {
        return new MatchGroups(matcher);
    }
}
