// Stand-in for FTB Ranks' PermissionValue: a permission node's value, or none.
package dev.ftb.mods.ftbranks.api;

public class PermissionValue {
    private final Boolean value;

    PermissionValue(Boolean value) {
        this.value = value;
    }

    public boolean isEmpty() {
        return value == null;
    }

    public boolean asBooleanOrFalse() {
        return value != null && value;
    }
}
