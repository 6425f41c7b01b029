/*
 * Maps a script Value to an EvaluationContext through a single method.
 */
package app.measurement;

import app.script.EvaluationContext;

public interface ValueFactory {
  EvaluationContext apply(Value value);
}
