/*
 * Evaluates one of six content measurements of an owning Box, chosen by the id given at
 * construction; each evaluate call asks the owner again with the caller's parse context.
 */
package com.calreren.sdk.box;

import com.calreren.sdk.box.params.Evaluable;
import com.calreren.sdk.parsers.ParseContext;

public final class ContentSizeResolver implements Evaluable {
    // Selects which content size and which axis of the owner is evaluated.
    public final int $id;
    public final Box owner;

    public ContentSizeResolver(Box box, int id) {
        this.$id = id;
        this.owner = box;
    }

    @Override
    public final Object evaluate(ParseContext parseContext) {
        // Ids go in pairs, width then height: 0 and 1 are min, 2 and 3 are max, 4 is fit width,
        // and any other id, such as 5 or a negative value, falls to fit height.
        switch (this.$id) {
            case 0:
                return this.owner.contentWidth(JGOContentSize.MIN, parseContext);
            case 1:
                return this.owner.contentHeight(JGOContentSize.MIN, parseContext);
            case 2:
                return this.owner.contentWidth(JGOContentSize.MAX, parseContext);
            case 3:
                return this.owner.contentHeight(JGOContentSize.MAX, parseContext);
            case 4:
                return this.owner.contentWidth(JGOContentSize.FIT, parseContext);
            default:
                return this.owner.contentHeight(JGOContentSize.FIT, parseContext);
        }
    }
}
