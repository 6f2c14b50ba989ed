/*
 * Serializable holder for one placement_master row, built by AdDatabase.getPlacement; only the
 * placement id can be read back.
 */
package ads.store;

import java.io.Serializable;

public class PlacementEntry implements Serializable {

    String placementName;
    String placementId;

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementName(String placementName) {
        this.placementName = placementName;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }
}
