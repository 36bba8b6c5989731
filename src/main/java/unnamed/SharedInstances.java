/*
 * Holds one shared PrimaryInstance and one SecondaryInstance, created when the class loads.
 */
package unnamed;

public abstract class SharedInstances {
    public static final PrimaryInstance primaryInstance = new PrimaryInstance();
    public static final SecondaryInstance secondaryInstance = new SecondaryInstance();
}
