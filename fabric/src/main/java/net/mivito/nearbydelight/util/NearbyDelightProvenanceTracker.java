package net.mivito.nearbydelight.util;

import java.util.List;

/**
 * Records, per slot index, which positions supplied items, and returns those entries on request.
 */
public interface NearbyDelightProvenanceTracker {
    void nearbydelight$addProvenance(int slotIndex, List<ProvenanceEntry> entries);
    List<ProvenanceEntry> nearbydelight$takeProvenance(int slotIndex);
}
