/*
 * Keeps logged events in a plain list, in the order they were added.
 */
package app.script;

import app.measurement.Event;

import java.util.ArrayList;
import java.util.List;

/** Collects the events that scripts log. */
public final class EventSink {
    public final List<Event> entries = new ArrayList<>();
}
