package model

/** A summary row of a list (shown by SimpleItemHolder). */
class SummaryItem
