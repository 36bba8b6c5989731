/*
 * Holds a position, a k81 state and a backward flag, extending qx3.
 */
package unnamed;

public final class SuspendedWalkState extends qx3 {
    public long position;
    public k81 state;
    public boolean isBackward;
}
