// Stand-in for the unavailable ad SDK class: plain code, no network.
package com.mopub.common;

/** What a click on an ad may do with its URL. The stand-in opens no URLs, so there are none. */
public enum UrlAction {
}
