package com.is.android.favorites.repository.local.domain;

/** A favourite journey search, whatever holds its journey data. */
public interface IFavoriteSearch<T> {
}
