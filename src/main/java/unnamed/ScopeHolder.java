/*
 * Holds one scoped object reference, which clear resets to null.
 */
package unnamed;

public final class ScopeHolder extends ResettableBase {
	public ScopedObject scope;

	@Override
	public final void clear() {
		this.scope = null;
	}
}
