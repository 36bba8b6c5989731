/*
 * Adds no members to PropertyHandle; TypeConverter reads arrays of it from SemanticsDelegates.
 */
package unnamed;

public interface ResultMarker extends PropertyHandle {}
