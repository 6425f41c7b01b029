package app.measurement;

/** An entry of a SettingsConfig; the app reads none of its fields. */
public final class SettingsEntry {
}
