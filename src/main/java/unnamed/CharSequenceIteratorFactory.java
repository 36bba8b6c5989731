/*
 * Single-method contract that returns an Iterator over a CharSequence, given a p91 holder.
 */
package unnamed;

import java.util.Iterator;

public interface CharSequenceIteratorFactory {
  Iterator iterate(p91 holder, CharSequence input);
}
