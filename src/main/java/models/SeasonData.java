package models;

import java.util.ArrayList;

// SKELETON (issue 10)
public final class SeasonData {
    public ArrayList<Episode> episodes = new ArrayList<>();

    public static final class Episode {
        public String streamId;
        public String containerExtension;
        public int episodeNum;
    }
}
