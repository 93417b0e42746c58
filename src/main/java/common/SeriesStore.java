package common;

import java.util.HashMap;

import models.SeasonData;

// The seasons of the series last loaded by the episodes screen, by season number.
public final class SeriesStore {
    public static HashMap<Integer, SeasonData> seasons = new HashMap<>();
}
