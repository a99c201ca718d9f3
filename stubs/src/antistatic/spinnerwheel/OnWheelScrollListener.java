package antistatic.spinnerwheel;

/** Stand-in for the android-spinnerwheel library (not served by any registry): drag start and end on a wheel. */
public interface OnWheelScrollListener {
    void onScrollingStarted(AbstractWheel wheel);

    void onScrollingFinished(AbstractWheel wheel);
}
