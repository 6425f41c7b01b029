// Stand-in for the unavailable ad SDK class: plain code, no network.
package com.mopub.mobileads;

/** How an ad unit's creatives behave. The stand-in's creatives have no options. */
public class CreativeExperienceSettings {
}
