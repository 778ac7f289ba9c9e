// Stand-in for com.external.swipe.adapters.BaseSwipeAdapter, the app's copy of daimajia's BaseSwipeAdapter: the
// served com.daimajia.swipe.adapters.BaseSwipeAdapter (1.2.0) under this name. Subclasses give the swipe layout's
// id (getSwipeLayoutResourceId), make a row (generateView) and fill it (fillValues); one row is open at a time.
package com.external.swipe.adapters;

public abstract class BaseSwipeAdapter extends com.daimajia.swipe.adapters.BaseSwipeAdapter {
}
