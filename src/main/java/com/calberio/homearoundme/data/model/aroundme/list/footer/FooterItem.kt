package com.calberio.homearoundme.data.model.aroundme.list.footer

import com.calberio.homearoundme.data.model.aroundme.list.ListItem

/** The last row of the around-me list. */
object FooterItem : ListItem
