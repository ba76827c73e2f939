/*
 * A shared instance scans an entity's ads in order and returns the first whose id matches; a null
 * entity, a null list or no match gives null.
 */
package core;

import com.wy.ad_sdk.model.AdEntity;

/** Looks up an ad of a position by its id. */
public class AdStrategyManager {
    private static final AdStrategyManager INSTANCE = new AdStrategyManager();

    public static AdStrategyManager getInstance() {
        return INSTANCE;
    }

    public AdEntity.AdInfo getAdInfo(AdEntity entity, int id) {
        if (entity == null || entity.ads == null) return null;
        for (AdEntity.AdInfo info : entity.ads) {
            if (info.id == id) return info;
        }
        return null;
    }
}
