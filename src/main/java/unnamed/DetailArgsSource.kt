package unnamed

/** What hands the detail view its wallpapers, position, tag and category: the detail screen's presenter. */
interface DetailArgsSource
