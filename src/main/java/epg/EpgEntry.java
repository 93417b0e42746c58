package epg;

/**
 * One programme of a channel's guide; start and end are "yyyy-MM-dd HH:mm:ss" texts.
 */
public final class EpgEntry {
    public final String title;
    public final String startTime;
    public final String endTime;

    public EpgEntry(String title, String startTime, String endTime) {
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
