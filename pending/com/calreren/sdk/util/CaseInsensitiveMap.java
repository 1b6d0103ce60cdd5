package com.calreren.sdk.util;

import java.util.ArrayList;
import java.util.TreeMap;

public final class CaseInsensitiveMap {
    public final TreeMap entries = new TreeMap<>(kotlin.text.n_2.V1());

    public CaseInsensitiveMap(ArrayList pairs) {
        kotlin.collections.a0_2.V1(pairs, entries);
    }
}
