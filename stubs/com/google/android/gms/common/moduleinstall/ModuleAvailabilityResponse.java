// Stand-in for Play services' module availability answer.
package com.google.android.gms.common.moduleinstall;

/**
 * Both values are public fields set once by the constructor, whereas Play services exposes them
 * through areModulesAvailable() and getAvailabilityStatus().
 */
public class ModuleAvailabilityResponse {
    public final boolean modulesAvailable;
    public final int availabilityStatus;

    public ModuleAvailabilityResponse(boolean modulesAvailable, int availabilityStatus) {
        this.modulesAvailable = modulesAvailable;
        this.availabilityStatus = availabilityStatus;
    }
}
