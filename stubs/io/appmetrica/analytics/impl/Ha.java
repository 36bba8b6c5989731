package io.appmetrica.analytics.impl;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for an analytics SDK's internal class (its served version has no such member): it
 * keeps the codes it is handed, in order, and sends nothing.
 */
public final class Ha {
    public final List<Integer> codes = new ArrayList<>();

    public static void a(Ha ha, int code) {
        ha.codes.add(code);
    }
}
