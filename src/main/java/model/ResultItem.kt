package model

/** A header row of a list (shown by HeaderItemHolder). */
class ResultItem
