/*
 * Describes a date-time style by a set of components. toICUSkeleton turns the set into a skeleton
 * string, and equality, hashing and printing all delegate to the set itself.
 */
package com.calreren.sdk.infra;

import java.util.Set;

public final class DateTimeComponents implements DateTimeStyle {
    public final Set components;
    
    public final String toICUSkeleton() {
        // Joins each component's String.valueOf form with no separator, prefix or suffix, in the
        // set's iteration order. The limit of -1 means the "..." truncation marker is never used.
        // For example, a set iterating "y", "M", "d" yields "yMd".
        return kotlin.collections.CollectionsKt.joinToString((Iterable)this.components, "", "", "", -1, "...", component -> String.valueOf(component));
    }
    
    @Override
    public boolean equals(Object it) {
        if (this == it) {
            return true;
        }
        
        if (!(it instanceof DateTimeComponents)) {
            return false;
        }
        
        final Set var2 = ((DateTimeComponents)it).components;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.components, var2)) {
            return false;
        }
        return true;
    }
    
    @Override
    public String toString() {
        return "Components(components=" + this.components + ")";
    }
    
    public DateTimeComponents(Set components) {
        super();
        
        this.components = components;
    }
    
    @Override
    public int hashCode() {
        return this.components.hashCode();
    }
    
}
