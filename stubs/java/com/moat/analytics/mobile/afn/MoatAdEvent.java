// Stand-in for the Moat viewability SDK: a video ad event at a playhead position in ms.
package com.moat.analytics.mobile.afn;

public class MoatAdEvent {
    public static final Double VOLUME_MUTED = 0.0;
    public static final Double VOLUME_UNMUTED = 1.0;

    final MoatAdEventType eventType;
    final Integer adPlayhead;

    public MoatAdEvent(MoatAdEventType eventType, Integer adPlayhead) {
        this.eventType = eventType;
        this.adPlayhead = adPlayhead;
    }
}
