/*
 * Holds an encapsulated object's MIME type, filename, description and payload bytes, and compares,
 * hashes and prints them by value.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

// ID3 "GEOB" frame.
public final class GeneralEncapsulatedObjectFrame extends Id3Frame {

  public final String mimeType;
  public final String filename;
  public final String description;
  public final byte[] data;

  public GeneralEncapsulatedObjectFrame(
      String mimeType, String filename, String description, byte[] data) {
    super("GEOB");
    this.mimeType = mimeType;
    this.filename = filename;
    this.description = description;
    this.data = data;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Uses an exact class comparison, not instanceof.
    if (obj == null || GeneralEncapsulatedObjectFrame.class != obj.getClass()) {
      return false;
    }
    GeneralEncapsulatedObjectFrame other = (GeneralEncapsulatedObjectFrame) obj;
    // mimeType may be null and is compared null-safely; data is compared by content, not by array
    // identity.
    return Objects.equals(mimeType, other.mimeType)
        && filename.equals(other.filename)
        && description.equals(other.description)
        && Arrays.equals(data, other.data);
  }

  @Override
  public final int hashCode() {
    // The hash starts from 527 (17 × 31), and a null mimeType adds 0. HashUtils.mix then folds in
    // filename and description with multiplier 31, and the data hash is added last.
    int result = (527 + (mimeType != null ? mimeType.hashCode() : 0)) * 31;
    result = HashUtils.mix(filename, result, 31);
    result = HashUtils.mix(description, result, 31);
    return Arrays.hashCode(data) + result;
  }

  @Override
  public final String toString() {
    // The payload bytes are left out of the text.
    return id + ": mimeType=" + mimeType + ", filename=" + filename + ", description=" + description;
  }
}
