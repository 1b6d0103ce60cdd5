/*
 * Tracks the known properties by code and which one is active. It restores the active choice from
 * global settings at startup and saves it on every change. The constructor builds the
 * code-to-property map, reads the saved code and ends by calling setActiveProperty, which
 * publishes the new active property and writes its code back. Lookups by code, the active-property
 * getters and the setter synchronize on the instance.
 */
package com.calreren.sdk.property;

import com.calreren.sdk.infra.AppContext;
import com.calreren.sdk.property.PropertyCode;

import kotlin.jvm.internal.Intrinsics;
import com.calreren.sdk.persistent.GlobalSettings;
import com.calreren.sdk.persistent.PersistentGlobalSettings;
import com.calreren.sdk.util.MutableObservable;
import com.calreren.sdk.util.Observable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import com.calreren.sdk.network.models.ExpressionEntry;

public final class JGOPropertyManager {
    public final GlobalSettings globalSettings;
    public final JGOProperty initialProperty;
    public final HashMap<PropertyCode, JGOProperty> properties;
    public JGOProperty activeProperty;
    public final MutableObservable propertyChanges;

    public JGOPropertyManager(GlobalSettings globalSettings, AppContext app) {
        Intrinsics.checkNotNullParameter(globalSettings, "globalSettings");
        Intrinsics.checkNotNullParameter(app, "app");
        this.globalSettings = globalSettings;
        this.initialProperty = app.initialProperty;
        this.properties = new HashMap<>();
        // Gives the field a value before the saved choice is resolved, and setActiveProperty below
        // overwrites it.
        this.activeProperty = this.initialProperty;
        this.propertyChanges = new MutableObservable();
        // The initial property is registered first, and a list entry is added only when its code
        // is absent, so on duplicate codes the initial property wins, then the earliest list
        // entry.
        this.properties.put(this.initialProperty.getPropertyCode(), this.initialProperty);
        List propertyList = app.properties;
        Iterator it = propertyList.iterator();
        while (it.hasNext()) {
            JGOProperty jGOProperty = (JGOProperty) it.next();
            HashMap hashMap = this.properties;
            Object obj = hashMap.get(jGOProperty.getPropertyCode());
            if (obj == null) {
                hashMap.put(jGOProperty.getPropertyCode(), jGOProperty);
            }
        }
        // Global settings must be a PersistentGlobalSettings, and the saved code is an
        // ExpressionEntry whose value is turned into a PropertyCode through toString.
        ExpressionEntry expressionEntry = (ExpressionEntry)
            ((PersistentGlobalSettings) this.globalSettings).store.get("activePropertyCode");
        Object value = expressionEntry == null ? null : expressionEntry.value;
        String str = value == null ? null : value.toString();
        PropertyCode propertyCode = str != null ? new PropertyCode(str) : null;
        JGOProperty jGOProperty2 = null;
        if (propertyCode != null) {
            // The saved code is matched against app.properties only, not the map, and with no
            // match or nothing saved the initial property is used. If the matching list entry
            // shares its code with the initial property, that list object becomes active while the
            // map keeps the initial one.
            Iterator it2 = propertyList.iterator();
            Object obj2 = null;
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                Object next = it2.next();
                if (Intrinsics.areEqual(((JGOProperty) next).getPropertyCode(), propertyCode)) {
                    obj2 = next;
                    break;
                }
            }
            JGOProperty jGOProperty3 = (JGOProperty) obj2;
            if (jGOProperty3 != null) {
                jGOProperty2 = jGOProperty3;
            }
        }
        if (jGOProperty2 == null) {
            jGOProperty2 = this.initialProperty;
        }
        // This publishes and saves even during construction, so the stored code is rewritten every
        // time a manager is built.
        setActiveProperty(jGOProperty2);
    }

    public final synchronized JGOProperty getActiveProperty() {
        return this.activeProperty;
    }

    public final synchronized PropertyCode getActivePropertyCode() {
        return getActiveProperty().getPropertyCode();
    }

    public final JGOProperty getInitialProperty() {
        return this.initialProperty;
    }

    public final Set<PropertyCode> getProperties() {
        // Returns the map's live key view, so codes added later by setActiveProperty appear in it.
        Set<PropertyCode> set = this.properties.keySet();
        Intrinsics.checkNotNullExpressionValue(set, "<get-keys>(...)");
        return set;
    }

    public final synchronized JGOProperty getProperty(PropertyCode propCode) {
        Intrinsics.checkNotNullParameter(propCode, "propCode");
        return (JGOProperty) this.properties.get(propCode);
    }

    public final Observable getPropertyChanges() {
        return this.propertyChanges;
    }

    public final boolean hasProperty(PropertyCode propCode) {
        Intrinsics.checkNotNullParameter(propCode, "propCode");
        return getProperty(propCode) != null;
    }

    public final synchronized void setActiveProperty(JGOProperty aProperty) {
        Intrinsics.checkNotNullParameter(aProperty, "aProperty");
        HashMap hashMap = this.properties;
        PropertyCode propertyCode = aProperty.getPropertyCode();
        Object obj = hashMap.get(propertyCode);
        if (obj == null) {
            // A property not yet known is added to the map, and an existing entry with the same
            // code is kept rather than replaced.
            hashMap.put(propertyCode, aProperty);
        }
        this.activeProperty = aProperty;
        // publish is called while the instance lock is still held.
        this.propertyChanges.publish(aProperty);
        GlobalSettings globalSettings = this.globalSettings;
        PropertyCode propertyCode2 = aProperty.getPropertyCode();
        PersistentGlobalSettings persistentGlobalSettings = (PersistentGlobalSettings) globalSettings;
        persistentGlobalSettings.getClass();
        ExpressionEntry entry = new ExpressionEntry(propertyCode2 != null ? propertyCode2.code : null);
        // Saves the code under "activePropertyCode", the key the constructor reads back.
        persistentGlobalSettings.store.put(entry, "activePropertyCode");
    }
}
