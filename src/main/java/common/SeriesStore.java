package common;

import java.util.HashMap;

import models.SeasonData;

// SKELETON (issue 10)
public final class SeriesStore {
    public static HashMap<Integer, SeasonData> seasons = new HashMap<>();
}
