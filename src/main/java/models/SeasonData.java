package models;

import java.util.ArrayList;

// One season of a series: its episodes in the panel's order.
public final class SeasonData {
    public ArrayList<Episode> episodes = new ArrayList<>();

    public static final class Episode {
        public String streamId;
        public String containerExtension;
        public int episodeNum;
    }
}
