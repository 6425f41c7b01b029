/*
 * Names each sound with an id: PAUSE_ALL uses 999, apart from 0 to 5.
 */
package app.ui;

public enum SoundType {
    PAUSE_ALL(999), CORRECT(0), WRONG(1), HURRY(2), BTN_CLICK(3), TYPE_WRITER(4), LEVEL_COMPLETED(5);
    public final int soundId;
    SoundType(int soundId) {
        this.soundId = soundId;
    }
}
