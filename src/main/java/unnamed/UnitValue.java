package unnamed;

import kotlin.Unit;

/** Kotlin's Unit under the names the Java code reads it by. */
public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;
    public static final Unit VALUE = Unit.INSTANCE;

    private UnitValue() {}
}
