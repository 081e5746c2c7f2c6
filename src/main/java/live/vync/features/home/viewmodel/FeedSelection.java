package live.vync.features.home.viewmodel;

/**
 * Base type for feed selection; ClearSelection is one subtype.
 */
public abstract class FeedSelection {}
