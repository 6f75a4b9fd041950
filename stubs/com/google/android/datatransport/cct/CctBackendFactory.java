// Stand-in for com.google.android.datatransport.cct.CctBackendFactory, the factory of the "cct" transport
// backend that BackendRegistry.findFactory creates by reflection. No network.
package com.google.android.datatransport.cct;

/**
 * Unlike the real factory, this one implements no BackendFactory and creates no backend.
 */
public class CctBackendFactory {
}
