package com.is.android.favorites.repository.local.domain;

/** A favourite line, whatever holds its line data. */
public interface IFavoriteLine<T> {
}
