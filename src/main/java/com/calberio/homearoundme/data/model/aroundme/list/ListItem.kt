package com.calberio.homearoundme.data.model.aroundme.list

/** A row of the around-me list. */
interface ListItem
