package unnamed;

import java.util.List;

/** The shared empty list (EmptyListValue's). */
public final class EmptyListHolder {
    public static final List INSTANCE = EmptyListValue.INSTANCE;

    private EmptyListHolder() {}
}
