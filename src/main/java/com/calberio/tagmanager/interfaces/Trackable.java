package com.calberio.tagmanager.interfaces;

import com.calberio.sdk.models.ISTag;

import java.util.List;

/** A screen that names its own tracked events and gives their context tags. */
public interface Trackable {
    String getMapped(String eventName);

    List<ISTag> getContext(String identifier, String eventName);
}
