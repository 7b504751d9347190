/*
 * Takes numeric metric values keyed by an integer id, optionally with a text label.
 */
package unnamed;

public interface MetricsSink {
    void recordValue(int metricId, long value);
    void recordNamedValue(int metricId, long value, String label);
}
