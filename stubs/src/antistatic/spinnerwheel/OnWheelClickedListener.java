package antistatic.spinnerwheel;

/** Stand-in for the android-spinnerwheel library (not served by any registry): a tap on a wheel row. */
public interface OnWheelClickedListener {
    void onItemClicked(AbstractWheel wheel, int itemIndex);
}
