/*
 * Implemented by types that can supply a MessageInfo describing them.
 */
package app.measurement;

public interface HasMessageInfo {
    MessageInfo getMessageInfo();
}
