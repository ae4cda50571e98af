package com.is.android.favorites.repository.local.domain;

import com.calberio.model.core.data.transport.Modes;

/** A favourite line, whatever holds its line data. */
public interface IFavoriteLine<T> {
    String getId();

    Modes getMode();

    String getsName();

    String getlName();

    String getColor();

    String getTextColor();

    String getImageTimestamp();

    String getImageName();

    String getSubnetworkName();
}
