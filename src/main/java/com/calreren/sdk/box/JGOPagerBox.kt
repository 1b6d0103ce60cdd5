package com.calreren.sdk.box

import com.calreren.sdk.box.params.JGONodeAttributeKey

/**
 * A pager: the page shown ([currentPageIndex]), how pages change ([transition]) and whether the
 * last page leads back to the first ([loop]). The values come from the definition's attributes.
 */
public class JGOPagerBox(context: BoxContext) : ContainerBox(context) {
    public val currentPageIndex: TypedAttribute<Any?> = typed(JGONodeAttributeKey.PAGERBOX_CURRENT_PAGE_INDEX)
    public val transition: TypedAttribute<Any?> = typed(JGONodeAttributeKey.PAGERBOX_TRANSITION)
    public val loop: TypedAttribute<Boolean> = typed(JGONodeAttributeKey.BOX_LOOP)

    private fun <T> typed(key: JGONodeAttributeKey): TypedAttribute<T> = TypedAttribute(findAttribute(key)!!)

    /** How the pager moves between pages. */
    public enum class Transition {
        SLIDE_HORIZONTAL,
        SLIDE_VERTICAL,
        FADE,
    }
}
