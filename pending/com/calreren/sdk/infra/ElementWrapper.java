/*
 * Holds one b_2 element in a final field and exposes it as an ElementAccessor.
 */
package com.calreren.sdk.infra;

import org.jetbrains.annotations.NotNull;
import org.jsoup.nodes.b_2;

public final class ElementWrapper implements ElementAccessor {

    @NotNull
    public final b_2 element;

    public ElementWrapper(@NotNull b_2 element) {

        this.element = element;
    }

}
