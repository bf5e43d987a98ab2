// Stand-in for android-wheel (bare package widget): the numbers min..max as wheel items,
// shown through the format when one is given.
package widget;

public class NumericWheelAdapter {
    final int minValue, maxValue;
    final String format;

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public int getItemCount() {
        return maxValue - minValue + 1;
    }

    public int getItemValue(int index) {
        return minValue + index;
    }

    String getItem(int index) {
        // No range check; android-wheel returns null outside 0..count-1.
        return format == null || format.isEmpty() ? String.valueOf(getItemValue(index)) : String.format(format, getItemValue(index));
    }
}
