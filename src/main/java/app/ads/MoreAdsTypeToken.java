package app.ads;

import com.velvilin.downloadfasevideos.model.DetailMoreAdsModel;

import java.util.ArrayList;

/**
 * Captures the generic type ArrayList<DetailMoreAdsModel>.
 */
public final class MoreAdsTypeToken extends g.e.e.d0.a<ArrayList<DetailMoreAdsModel>> {
}
