package history;

public class ProgressCalculator {
    // A zero total throws; the caller then leaves the bar empty.
    public int getProgressPercentage(long total, long played) {
        return (int) (played * 100 / total);
    }
}
