/*
 * Immutable snapshot of one pointer's state for a single input event, with value equality, hashing
 * and a readable string. Positions, scroll delta, pan offset and original position are packed into
 * longs. These are compared, hashed and printed through OffsetValue and hash helpers rather than
 * read as raw numbers. All thirteen fields take part in equals, hashCode and toString.
 */
package unnamed;

import java.util.ArrayList;

public final class PointerInputEventData {
   public final long pointerId;
   public final long uptime;
   /**
    * Packed offset that is compared with OffsetValue.equalsPacked and printed with
    * OffsetValue.describe, not treated as a plain long.
    */
   public final long positionOnScreen;
   public final long position;
   public final boolean down;
   public final float pressure;
   public final int type;
   public final boolean activeHover;
   /**
    * Compared with ArrayList.equals, so two events match only if their historical lists hold equal
    * elements in the same order.
    */
   public final ArrayList historical;
   public final long scrollDelta;
   public final float scaleGestureFactor;
   public final long panGestureOffset;
   public final long originalEventPosition;

   public PointerInputEventData(long pointerId, long uptime, long positionOnScreen, long position, boolean down, float pressure, int type, boolean activeHover, ArrayList historical, long scrollDelta, float scaleGestureFactor, long pan, long originalEvent) {
      this.pointerId = pointerId;
      this.uptime = uptime;
      this.positionOnScreen = positionOnScreen;
      this.position = position;
      this.down = down;
      this.pressure = pressure;
      this.type = type;
      this.activeHover = activeHover;
      this.historical = historical;
      this.scrollDelta = scrollDelta;
      this.scaleGestureFactor = scaleGestureFactor;
      this.panGestureOffset = pan;
      this.originalEventPosition = originalEvent;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof PointerInputEventData) {
            PointerInputEventData otherEvent = (PointerInputEventData)other;
            // Floats are compared with Float.compare, so NaN equals NaN while 0.0 and -0.0 differ.
            // Pointer ids go through PointerIds.idsEqual, and packed offsets go through
            // OffsetValue.equalsPacked.
            if (PointerIds.idsEqual(this.pointerId, otherEvent.pointerId)
                    && this.uptime == otherEvent.uptime
                    && OffsetValue.equalsPacked(this.positionOnScreen, otherEvent.positionOnScreen)
                    && OffsetValue.equalsPacked(this.position, otherEvent.position)
                    && this.down == otherEvent.down
                    && Float.compare(this.pressure, otherEvent.pressure) == 0
                    && this.type == otherEvent.type
                    && this.activeHover == otherEvent.activeHover
                    && this.historical.equals(otherEvent.historical)
                    && OffsetValue.equalsPacked(this.scrollDelta, otherEvent.scrollDelta)
                    && Float.compare(this.scaleGestureFactor, otherEvent.scaleGestureFactor) == 0
                    && OffsetValue.equalsPacked(this.panGestureOffset, otherEvent.panGestureOffset)
                    && OffsetValue.equalsPacked(this.originalEventPosition, otherEvent.originalEventPosition)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      // Fields are folded in declaration order, with 31 passed to each helper. pointerId seeds the
      // chain as Long.hashCode times 31.
      int result = HashMixer.mixBoolean(HashMixer.mixLong(HashMixer.mixLong(HashMixer.mixLong(Long.hashCode(this.pointerId) * 31, 31, this.uptime), 31, this.positionOnScreen), 31, this.position), 31, this.down);
      result = HashCombiner.mixFloat(this.pressure, result, 31);
      result = HashMixer.mixBoolean(HashCombiner.mixInt(this.type, result, 31), 31, this.activeHover);
      // The historical list's own hashCode enters here, matching the list equality used in equals.
      result = HashMixer.mixLong((this.historical.hashCode() + result) * 31, 31, this.scrollDelta);
      result = HashMixer.mixLong(HashCombiner.mixFloat(this.scaleGestureFactor, result, 31), 31, this.panGestureOffset);
      // originalEventPosition's Long.hashCode is added last, with no further multiplier.
      return Long.hashCode(this.originalEventPosition) + result;
   }

   public String toString() {
      // The pointer id and type are rendered through their helpers rather than as raw numbers.
      String text = "PointerInputEventData(id=" + PointerIds.idToString(this.pointerId);
      text = text + ", uptime=" + this.uptime;
      text = text + ", positionOnScreen=" + OffsetValue.describe(this.positionOnScreen);
      text = text + ", position=" + OffsetValue.describe(this.position);
      text = text + ", down=" + this.down;
      text = text + ", pressure=" + this.pressure;
      text = text + ", type=" + PointerTypes.typeToString(this.type);
      text = text + ", activeHover=" + this.activeHover;
      text = text + ", historical=" + this.historical;
      text = text + ", scrollDelta=" + OffsetValue.describe(this.scrollDelta);
      text = text + ", scaleGestureFactor=" + this.scaleGestureFactor;
      text = text + ", panGestureOffset=" + OffsetValue.describe(this.panGestureOffset);
      text = text + ", originalEventPosition=" + OffsetValue.describe(this.originalEventPosition);
      return text + ")";
   }
}
