package app.ads;

import com.google.gson.reflect.TypeToken;
import com.velvilin.downloadfasevideos.model.DetailMoreAdsModel;

import java.util.ArrayList;

/**
 * Captures the generic type ArrayList<DetailMoreAdsModel>.
 */
public final class MoreAdsTypeToken extends TypeToken<ArrayList<DetailMoreAdsModel>> {
}
