// Stand-in for android-wheel (copied into the bare package widget): told when a wheel's current item changes.
package widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
