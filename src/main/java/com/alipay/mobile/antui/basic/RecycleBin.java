package com.alipay.mobile.antui.basic;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;

import java.util.ArrayList;

/**
 * Keeps the active and scrapped child views of an AUHorizontalListView for reuse.
 */
final class RecycleBin {
	/**
	 * The owning list view. It supplies the children for fillActiveViews, detaches dropped views,
	 * and gives getScrapView the adapter's item view type.
	 */
	final AUHorizontalListView listView;
	private int                firstActivePosition;
	/**
	 * Starts empty so getActiveView and scrapActiveViews work before the first fillActiveViews
	 * call. Its length also caps each scrap pile in pruneScrapViews.
	 */
	private View[]             activeViews = new View[0];
	AUHorizontalListView.RecyclerListener recyclerListener;

	/**
	 * Null until setViewTypeCount runs. getScrapView and addScrapView index it, so
	 * setViewTypeCount must be called before views are added or fetched.
	 */
	private ArrayList<View>[]  scrapViewsByType;
	private ArrayList<View>    currentScrapViews;
	private int                viewTypeCount;
	/**
	 * Created lazily and keyed by adapter position. It holds views that still had transient state
	 * when they were scrapped.
	 */
	private SparseArrayCompat<View> transientStateViews;

	/*
	 * create with listView
	 * @param listView the owning AUHorizontalListView
	 */
	RecycleBin(AUHorizontalListView listView) {
		this.listView = listView;

	}

	/*
	 * set ViewTypeCount
	 */
	public final void setViewTypeCount(int viewTypeCount) {
		// A count below 1 throws IllegalArgumentException, so there is always at least pile 0.
		if (viewTypeCount < 1) {
			throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
		}
		@SuppressWarnings("unchecked")
		ArrayList<View>[] scrapViews = new ArrayList[viewTypeCount];
		for (int i = 0; i < viewTypeCount; i++) {
			scrapViews[i] = new ArrayList<View>();
		}
		// Calling this again replaces every pile, and views in the old piles are no longer held
		// here.
		this.viewTypeCount = viewTypeCount;
		// currentScrapViews is the same list as pile 0. That is why the single-type fast paths and
		// the loops over scrapViewsByType see the same views.
		currentScrapViews = scrapViews[0];
		scrapViewsByType = scrapViews;
	}
	
	/**
	 * force Layout Scrap Views
	 */
	public final void forceLayoutScrapViews() {
		// Fast path for one view type. It gives the same result as the loop below, because
		// currentScrapViews is pile 0.
		if (viewTypeCount == 1) {
			final ArrayList<View> scrap = this.currentScrapViews;
			final int scrapCount = scrap.size();
			for (int i = 0; i < scrapCount; i++) {
				scrap.get(i).forceLayout();
			}
		} else {
			final int typeCount = this.viewTypeCount;
			for (int i = 0; i < typeCount; i++) {
				final ArrayList<View> scrap = scrapViewsByType[i];
				final int scrapCount = scrap.size();
				for (int j = 0; j < scrapCount; j++) {
					scrap.get(j).forceLayout();
				}
			}
		}
		// Views kept aside for transient state are also forced to lay out, since
		// getTransientStateView can hand them back.
		if (transientStateViews != null) {
			final int count = transientStateViews.size();
			for (int i = 0; i < count; i++) {
				transientStateViews.valueAt(i).forceLayout();
			}
		}
	}
	
	/**
	 * Negative view types are never put into a scrap pile.
	 */
	private static boolean isValidViewType(int viewType) {
		return viewType>=0;
	}
	
	/**
	 * Clear the scrap view bin and detach the scrapped views from the list.
	 *
	 */
	final void clearScrap() {
		if (viewTypeCount == 1) {
			final ArrayList<View> scrap = this.currentScrapViews;
			final int scrapCount = scrap.size();
			for (int j = 0; j < scrapCount; j++) {
				// scrapCount - 1 - j is always the current last index, so nothing shifts. A pile
				// of 3 removes indices 2, 1, 0.
				listView.removeDetachedView(scrap.remove(scrapCount - 1 - j),
						false);
			}
		} else {
			final int typeCount = viewTypeCount;
			for (int i = 0; i < typeCount; i++) {
				final ArrayList<View> scrap = scrapViewsByType[i];
				final int scrapCount = scrap.size();
				for (int j = 0; j < scrapCount; j++) {
					listView.removeDetachedView(scrap.remove(scrapCount - 1 - j),
							false);
				}
			}
		}
		if (transientStateViews != null) {
			// Transient-state views are only dropped from the map here. They are not passed to
			// removeDetachedView.
			transientStateViews.clear();
		}
	}
	
	/**
	 * Fill ActiveViews for active views will be recycled
	 *
	 */
	final void fillActiveViews(int childCount, int firstActivePosition) {
		// The array only grows. Child i is recorded as adapter position firstActivePosition + i.
		if (activeViews.length < childCount) {
			activeViews = new View[childCount];
		}
		this.firstActivePosition = firstActivePosition;

		final View[] activeViews = this.activeViews;
		for (int i = 0; i < childCount; i++) {
			View child = listView.getChildAt(i);
			activeViews[i] = child;
		}
	}

	/*
	 * get active view
	 * @param position
	 * @return the active view, or null
	 */
	final View getActiveView(int position) {
		// With firstActivePosition 10, position 12 maps to index 2. A negative index or one past
		// the array returns null.
		int index = position - firstActivePosition;
		final View[] activeViews = this.activeViews;
		if (index >= 0 && index < activeViews.length) {
			final View match = activeViews[index];
			// The slot is nulled so each active view is handed out once and is not scrapped later
			// by scrapActiveViews.
			activeViews[index] = null;
			return match;
		}
		return null;
	}

	final View getTransientStateView(int position) {
		if (transientStateViews != null) {
			final int index = transientStateViews.indexOfKey(position);
			if (index >= 0) {
				View result = transientStateViews.valueAt(index);
				// Removed on lookup, so a transient-state view is returned at most once.
				transientStateViews.removeAt(index);
				return result;
			}
		}
		return null;
	}

	final void clearTransientStateViews() {
		if (transientStateViews != null) {
			transientStateViews.clear();
		}
	}

	/*
	 * Get a scrap view which can be reuse
	 * @param position
	 * @return View which can be reused, or null
	 */
	final View getScrapView(int positon) {
		if (viewTypeCount == 1) {
			return retrieveFromScrap(currentScrapViews, positon);
		} else {
			// With several types, only the pile for the adapter's type at this position is
			// searched. A negative or out-of-range type returns null.
			final int whichScrap = listView.mAdapter.getItemViewType(positon);
			if (whichScrap >= 0 && whichScrap < scrapViewsByType.length) {
				return retrieveFromScrap(scrapViewsByType[whichScrap], positon);
			}
		}
		return null;
	}

	/**
	 * Add a view as a scrap. Views with transient state are kept aside
	 * by position instead.
	 * 
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	final void addScrapView(View scrap, int position) {
		// A view without LayoutParams is ignored. The cast requires
		// AUHorizontalListView.LayoutParams.
		AUHorizontalListView.LayoutParams lp = (AUHorizontalListView.LayoutParams) scrap.getLayoutParams();
		if (lp == null) {
			return;
		}

		// The position is recorded so retrieveFromScrap can give this view back to the same
		// position first.
		lp.scrappedFromPosition = position;
		final int viewType = lp.viewType;
		final boolean scrapHasTransientState = ViewCompat.hasTransientState(scrap);
		// A view with transient state goes to the position map instead of a pile. A view with a
		// negative type is simply not kept. Neither is detached here.
		if (!isValidViewType(viewType) || scrapHasTransientState) {
			if (scrapHasTransientState) {
				if (transientStateViews == null) {
					transientStateViews = new SparseArrayCompat<View>();
				}
				transientStateViews.put(position, scrap);
			}
			return;
		}

		if (viewTypeCount == 1) {
			this.currentScrapViews.add(scrap);
		} else {
			// viewType must be below viewTypeCount, otherwise the array index throws.
			scrapViewsByType[viewType].add(scrap);
		}

		// setAccessibilityDelegate exists from API 14. Clearing it keeps an earlier item's
		// delegate off the reused view.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			scrap.setAccessibilityDelegate(null);
		}

		if (recyclerListener != null) {
			recyclerListener.onMovedToScrapHeap(scrap);
		}
	}

	/**
	 * Moves all remaining active views to the scrap heap.
	 * 
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	final void scrapActiveViews() {
		final View[] activeViews = this.activeViews;
		final boolean multipleScraps = viewTypeCount > 1;

		ArrayList<View> scrapViews = currentScrapViews;
		final int count = activeViews.length;
		// Runs from last to first. Child i stands for position firstActivePosition + i.
		for (int i = count - 1; i >= 0; i--) {
			final View victim = activeViews[i];
			if (victim != null) {
				AUHorizontalListView.LayoutParams lp = (AUHorizontalListView.LayoutParams) victim
						.getLayoutParams();
				// lp is read without a null check, so every active view must carry
				// AUHorizontalListView.LayoutParams.
				int whichScrap = lp.viewType;

				// The slot is cleared before branching, so it is emptied even when the view is set
				// aside or dropped.
				activeViews[i] = null;

				final boolean scrapHasTransientState = ViewCompat.hasTransientState(victim);
				if (!isValidViewType(whichScrap) || scrapHasTransientState) {
					if (scrapHasTransientState) {
						// A transient-state view is detached, then kept under its position for
						// getTransientStateView.
						listView.removeDetachedView(victim, false);
						if (transientStateViews == null) {
							transientStateViews = new SparseArrayCompat<View>();
						}
						transientStateViews.put(firstActivePosition + i, victim);
					}
					continue;
				}

				if (multipleScraps) {
					// With one type, scrapViews stays pile 0 for the whole loop.
					scrapViews = scrapViewsByType[whichScrap];
				}
				lp.scrappedFromPosition = firstActivePosition + i;
				scrapViews.add(victim);

				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					victim.setAccessibilityDelegate(null);
				}

				if (recyclerListener != null) {
					recyclerListener.onMovedToScrapHeap(victim);
				}

			}
		}

		pruneScrapViews();
	}  

	/**
	 * Makes sure that the size of each scrap pile does not exceed the size of
	 * activeViews, and drops kept views that no longer have transient state.
	 * 
	 */
	private void pruneScrapViews() {
		// Each pile may hold at most activeViews.length views. With a limit of 5 and a pile of 7,
		// extras is 2, and indices 6 and 5 are removed and detached.
		final int maxViews = activeViews.length;
		final int viewCount = viewTypeCount; 
		final ArrayList<View>[] scrapViews = scrapViewsByType;
		for (int i = 0; i < viewCount; ++i) {
			final ArrayList<View> scrapPile = scrapViews[i];
			int size = scrapPile.size();
			// When extras is zero or negative, the loop below does nothing.
			final int extras = size - maxViews;
			size--;
			for (int j = 0; j < extras; j++) {
				listView.removeDetachedView(scrapPile.remove(size--), false);
			}
		}

		if (transientStateViews != null) {
			for (int i = 0; i < transientStateViews.size(); i++) {
				if (!ViewCompat.hasTransientState(transientStateViews.valueAt(i))) {
					transientStateViews.removeAt(i);
					// removeAt shifts later entries down by one, so i is stepped back to recheck
					// the same index.
					i--;
				}
			}
		}
	}

	/**
	 * Takes a view out of the scrap list: the one last used at the given
	 * position if there is one, else the last one. Returns null if the list is empty.
	 */
	private static View retrieveFromScrap(ArrayList<View> scrapViews,
			int position) {
		int size = scrapViews.size();
		if (size > 0) {
			// See if we still have a view for this position.
			for (int i = 0; i < size; i++) {
				View view = scrapViews.get(i);
				// An exact position match is preferred, so an item tends to get back the view it
				// had before.
				if (((AUHorizontalListView.LayoutParams) view.getLayoutParams())
						.scrappedFromPosition == position) {
					scrapViews.remove(i);
					return view;
				}
			}
			// With no match, the last view is taken, since removing from the end of an ArrayList
			// shifts nothing.
			return scrapViews.remove(size - 1);
		} else {
			return null;
		}
	}

}
